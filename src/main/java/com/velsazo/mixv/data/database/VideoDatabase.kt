package com.velsazo.mixv.data.database

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters

import com.velsazo.mixv.data.dao.VideoDao
import com.velsazo.mixv.data.vo.Clip
import com.velsazo.mixv.data.vo.Timeline
import com.velsazo.mixv.data.vo.Transition

/**
 * Version 1 with exportSchema false means no schema file is written, and any change to an entity
 * needs a new version and a migration.
 */
@Database(
    entities = [
        Timeline::class,
        Clip::class,
        Transition::class],
    version = 1, exportSchema = false)
/**
 * The converter list is empty, so every entity field must be a type Room stores natively.
 */
@TypeConverters(value = [])
abstract class VideoDatabase : RoomDatabase() {
    abstract fun videoDao(): VideoDao
}
