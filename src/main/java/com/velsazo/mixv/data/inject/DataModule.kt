/*
 * Provides Room-backed singletons to Dagger: a file database, a named in-memory database, the
 * video DAO and a transaction runner.
 */
package com.velsazo.mixv.data.inject

import android.app.Application
import android.arch.persistence.room.Room

import com.velsazo.mixv.data.dao.VideoDao
import com.velsazo.mixv.data.database.TransactionRunner
import com.velsazo.mixv.data.database.VideoDatabase

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class DataModule {

    @Singleton
    @Provides
    @JvmName("provideVideoDatabase\$data_release")
    internal fun provideVideoDatabase(app: Application): VideoDatabase {
        // Stores the database in the app's databases directory as video.db; @Singleton makes every
        // injection share this one instance.
        return Room.databaseBuilder(
            app, VideoDatabase::class.java, "video.db"
        ).build()
    }

    @Singleton
    @Provides
    @Named("inMemoryVideoDatabase")
    @JvmName("provideInMemoryVideoDatabase\$data_release")
    internal fun provideInMemoryVideoDatabase(app: Application): VideoDatabase {
        // This data lives only in memory and is lost when the instance goes away; callers get it
        // only by asking for the inMemoryVideoDatabase name.
        return Room.inMemoryDatabaseBuilder(
            app, VideoDatabase::class.java).build()
    }

    @Singleton
    @Provides
    @JvmName("provideFaceDao\$data_release")
    internal fun provideFaceDao(database: VideoDatabase): VideoDao {
        return database.videoDao()
    }

    /**
     * The unqualified VideoDatabase is injected here, so the runner wraps the file database and
     * not the in-memory one.
     */
    @Singleton
    @Named("videoTransactionRunner")
    @Provides
    @JvmName("provideVideoDatabaseTransactionRunner\$data_release")
    internal fun provideVideoDatabaseTransactionRunner(database: VideoDatabase): TransactionRunner {
        return TransactionRunner(database)
    }

}
