/*
 * Builds the module's Room database, stored in the file "operation.db", and derives its DAO and a
 * TransactionRunner from it. All three are singleton-scoped, so every DAO user and the runner
 * share one database instance for the component's lifetime.
 */
package com.velsazo.mixv.operation.inject

import android.app.Application
import android.arch.persistence.room.Room

import com.velsazo.mixv.operation.dao.OperationDao
import com.velsazo.mixv.operation.database.OperationDatabase
import com.velsazo.mixv.operation.database.TransactionRunner

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class OperationDataModule {

  @Provides
  @Singleton
  @JvmName("provideOperationDatabase\$operation_release")
  internal fun provideOperationDatabase(app: Application): OperationDatabase {
    return Room.databaseBuilder(app, OperationDatabase::class.java, "operation.db").build()
  }

  @Provides
  @Singleton
  @JvmName("provideOperationDao\$operation_release")
  internal fun provideOperationDao(database: OperationDatabase): OperationDao = database.operationDao()

  @Provides
  @Singleton
  @Named("videoTransactionRunner")
  @JvmName("provideVideoDatabaseTransactionRunner\$operation_release")
  internal fun provideVideoDatabaseTransactionRunner(database: OperationDatabase): TransactionRunner {
    return TransactionRunner(database)
  }

}
