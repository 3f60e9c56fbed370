/*
 * Declares the Room queries for the share_config table: it reads every row, or the row for one
 * effect id, as observable LiveData; it inserts a list with replacement; and it deletes every row.
 */
package com.velsazo.mixv.operation.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.RoomDatabase

import com.velsazo.mixv.operation.database.TransactionRunner
import com.velsazo.mixv.operation.vo.ShareConfigEntity

import javax.inject.Inject

@Dao
abstract class OperationDao(private val database: RoomDatabase) {
    @Inject
    internal lateinit var videoTransactionRunner: TransactionRunner

    /**
     * WHERE 1 is always true, so this returns every row.
     */
    @Query("SELECT * FROM `share_config` WHERE 1;")
    abstract fun getShareConfigs(): LiveData<List<ShareConfigEntity>>

    /**
     * Emits null while no row has the given effect id.
     */
    @Query("SELECT * FROM `share_config` WHERE `effect_id` =:effectId;")
    abstract fun getShareConfigsByEffectId(effectId: String): LiveData<ShareConfigEntity?>

    /**
     * An entity that conflicts with a stored row replaces that row instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveShareConfigs(shareConfigs: List<ShareConfigEntity>)

    /**
     * Empties the table, for example before saving a fresh list.
     */
    @Query("DELETE FROM `share_config` WHERE 1;")
    abstract fun clearShareConfigs()
}
