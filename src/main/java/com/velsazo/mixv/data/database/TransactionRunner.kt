/*
 * Wraps a Room database so callers can run a Runnable or a Callable inside one database
 * transaction and get the Callable's result back.
 */
package com.velsazo.mixv.data.database

import android.arch.persistence.room.RoomDatabase
import android.support.annotation.WorkerThread

import java.util.concurrent.Callable

class TransactionRunner(private val database: RoomDatabase) {

    @WorkerThread
    fun runInTransaction(body: Runnable) {
        database.runInTransaction(body)
    }

    @WorkerThread
    fun <V> runInTransaction(body: Callable<V>): V {
        return database.runInTransaction(body)
    }

}
