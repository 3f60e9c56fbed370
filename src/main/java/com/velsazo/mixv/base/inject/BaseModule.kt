/*
 * Dagger module providing the application Context, default SharedPreferences and a set of named
 * directories. Singleton providers resolve the base cache and file directories, preferring
 * external storage and falling back to internal storage. Unscoped providers derive subdirectories
 * from the "cache" and "file" roots and create them whenever they are missing. The saved-video
 * directory is chosen by device checks in SaveUtils.
 */
package com.velsazo.mixv.base.inject

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.preference.PreferenceManager
import com.velsazo.mixv.base.utils.SaveUtils
import com.velsazo.mixv.common.inject.CommonModule
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Named
import javax.inject.Singleton

/**
 * App 全局 Module
 * 配置一些全局组件
 */
@Module(includes = [CommonModule::class, AnalyticsModule::class, NetworkModule::class])
open class BaseModule {

    /**
     * Singleton, so every injected Context is the application context and never an activity.
     */
    @Provides
    @Singleton
    fun provideContext(application: Application): Context {
        return application.applicationContext
    }

    @Provides
    @Named("default")
    @Singleton
    fun provideAppPreferences(application: Application): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(application)
    }

    @Provides
    @Named("internal-cache")
    @Singleton
    fun provideInternalCacheDir(application: Application): File {
        return application.cacheDir
    }

    @Provides
    @Named("external-cache")
    @Singleton
    fun provideExternalCacheDir(application: Application): File {
        // externalCacheDir can be null when external storage is unavailable; the internal cache
        // dir is returned then, since this return is non-null.
        return application.externalCacheDir ?: application.cacheDir
    }

    /**
     * Unlike external-cache, this also rejects an external directory that is not writable. For
     * example, external storage that is present but read-only yields the internal cacheDir.
     */
    @Provides
    @Named("cache")
    @Singleton
    fun provideCacheDir(application: Application): File {
        return application.externalCacheDir?.takeIf { it.canWrite() } ?: application.cacheDir
    }

    @Provides
    @Named("internal-file")
    @Singleton
    fun provideInternalFileDir(application: Application): File {
        return application.filesDir
    }

    @Provides
    @Named("external-file")
    @Singleton
    fun provideExternalFileDir(application: Application): File {
        // getExternalFilesDir can return null when external storage is unavailable; internal files are used then.
        return application.getExternalFilesDir(null) ?: application.filesDir
    }

    /**
     * Follows the same rule as the "cache" root: the external files dir is used only when it is
     * present and writable, otherwise the internal filesDir.
     */
    @Provides
    @Named("file")
    @Singleton
    fun provideFileDir(application: Application): File {
        return application.getExternalFilesDir(null)?.takeIf { it.canWrite() } ?: application.filesDir
    }

    /**
     * Unscoped, so each injection re-checks the directory and calls mkdirs when it is absent. A
     * mkdirs failure is not reported, so the returned File may not exist.
     */
    @Provides
    @Named("video-cache")
    fun provideVideoCacheDir(@Named("cache") cacheDir: File): File {
        return File(cacheDir, "video-cache").also { if (!it.exists()) it.mkdirs() }
    }

    @Provides
    @Named("video_first_frame")
    fun provideVideoFirstFrameCacheDir(@Named("cache") cacheDir: File): File {
        return File(cacheDir, "video_first_frame").also { if (!it.exists()) it.mkdirs() }
    }

    /**
     * Meizu is checked first: Meizu devices, or any device where SaveUtils reports a gallery
     * error, get the Meizu path. Vivo devices get the Vivo path, and all others get the default.
     */
    @Provides
    @Named("saved_video")
    fun providerSavedVideoDir(context: Context): File {
        return when {
            SaveUtils.isMeizuDevice || SaveUtils.isMeizuMediaGalleryError(context) -> SaveUtils.meizuVideoSavePath
            SaveUtils.isVivoDevice -> SaveUtils.vivoVideoSavePath
            else -> SaveUtils.defaultSavePath
        }
    }

    /**
     * The music directory sits under the "file" root with Environment.DIRECTORY_MUSIC as its
     * folder name, so it follows that root's external or internal choice.
     */
    @Provides
    @Named("internal_music")
    fun providerInternalMusicDir(@Named("file") fileDir: File): File {
        return File(fileDir, Environment.DIRECTORY_MUSIC).also { if (!it.exists()) it.mkdirs() }
    }

    /**
     * The effects, theme and subtitle directories follow the same create-if-missing pattern under
     * the "file" root.
     */
    @Provides
    @Named("effects_file")
    fun providerEffectsDir(@Named("file") fileDir: File): File {
        return File(fileDir, "effects").also { if (!it.exists()) it.mkdirs() }
    }

    @Provides
    @Named("theme_file")
    fun providerThemeDir(@Named("file") fileDir: File): File {
        return File(fileDir, "theme").also { if (!it.exists()) it.mkdirs() }
    }

    @Provides
    @Named("subtitle_file")
    fun providerSubtitleDir(@Named("file") fileDir: File): File {
        return File(fileDir, "subtitle").also { if (!it.exists()) it.mkdirs() }
    }

}
