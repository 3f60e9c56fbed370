/*
 * Declares the Room database at schema version 1, with a single share config table, and exposes
 * its DAO through an accessor that Room implements.
 */
package com.velsazo.mixv.operation.database

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase

import com.velsazo.mixv.operation.dao.OperationDao
import com.velsazo.mixv.operation.vo.ShareConfigEntity

@Database(entities = [(ShareConfigEntity::class)], version = 1)
abstract class OperationDatabase : RoomDatabase() {
    abstract fun operationDao(): OperationDao
}
