/*
 * Reads timelines, their clips and their transitions from Room. Each query comes in two forms: a
 * LiveData variant that Room re-runs and re-emits when the queried tables change, and a
 * synchronous fetch variant marked for worker threads. Clips and transitions are keyed by timeline
 * id, so a caller first gets a timeline and then queries its children with that id.
 */
package com.velsazo.mixv.data.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query
import android.arch.persistence.room.RoomDatabase
import android.support.annotation.WorkerThread

import com.velsazo.mixv.data.database.TransactionRunner
import com.velsazo.mixv.data.vo.Clip
import com.velsazo.mixv.data.vo.Timeline
import com.velsazo.mixv.data.vo.Transition

import javax.inject.Inject

@Dao
abstract class VideoDao(private val database: RoomDatabase) {

    @Inject
    internal lateinit var videoTransactionRunner: TransactionRunner

    /**
     * The newest timeline is the one with the highest id; when the table is empty the LiveData
     * emits null.
     */
    @Query("SELECT * FROM `timeline` ORDER BY `id` DESC LIMIT 1")
    abstract fun getTimeline(): LiveData<Timeline>

    @Query("SELECT * FROM `timeline` ORDER BY `id` DESC LIMIT 1")
    @WorkerThread
    abstract fun fetchTimeline(): Timeline

    /**
     * Filtering by id already yields at most one row, so the ordering and limit do not change the
     * result.
     */
    @Query("SELECT * FROM `timeline` WHERE `id` = :tid ORDER BY `id` DESC LIMIT 1")
    abstract fun getTimeline(tid: Long): LiveData<Timeline>

    @Query("SELECT * FROM `timeline` WHERE `id` = :tid ORDER BY `id` DESC LIMIT 1")
    @WorkerThread
    abstract fun fetchTimeline(tid: Long): Timeline

    /**
     * Rows whose deleted column is 1 are left out; rows with any other non-null value are returned
     * in order of the order column.
     */
    @Query("SELECT * FROM `clip` WHERE `timeline_id` = :tid AND deleted != 1 ORDER BY `order` ASC")
    abstract fun getClips(tid: Long): LiveData<List<Clip>>

    @Query("SELECT * FROM `clip` WHERE `timeline_id` = :tid AND deleted != 1 ORDER BY `order` ASC")
    @WorkerThread
    abstract fun fetchClips(tid: Long): List<Clip>

    @Query("SELECT * FROM `transition` WHERE `timeline_id` = :tid ORDER BY `transition_order` ASC")
    abstract fun getTransitions(tid: Long): LiveData<List<Transition>>

    @Query("SELECT * FROM `transition` WHERE `timeline_id` = :tid ORDER BY `transition_order` ASC")
    @WorkerThread
    abstract fun fetchTransitions(tid: Long): List<Transition>

}
