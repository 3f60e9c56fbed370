/*
 * Wraps a RoomDatabase so callers can run a Runnable or a Callable in one transaction; the
 * Callable form returns the body's result.
 */
package com.velsazo.mixv.operation.database

import android.arch.persistence.room.RoomDatabase
import android.support.annotation.WorkerThread

import java.util.concurrent.Callable

class TransactionRunner(private val database: RoomDatabase) {

    /**
     * Marked for worker threads because the transaction blocks until the body ends.
     */
    @WorkerThread
    fun runInTransaction(body: Runnable) {
        this.database.runInTransaction(body)
    }

    @WorkerThread
    fun <V> runInTransaction(body: Callable<V>): V {
        return this.database.runInTransaction(body)
    }
}
