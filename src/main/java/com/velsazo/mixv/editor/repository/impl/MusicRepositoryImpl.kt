/*
 * Supplies music lists for the editor from two sources: a paged list built on
 * LocalMusicDataSource, and four category lists read from audio files bundled in assets. Each
 * category LiveData is created lazily on first request and filled once on the disk I/O executor
 * from the asset files' metadata. Every built entity points at a path under the internal music
 * directory, where the file may not exist yet. copyMusicToSDCard copies the asset to that path
 * before it is used, recovering the asset location from the path's last two segments.
 */
package com.velsazo.mixv.editor.repository.impl

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import android.content.Context
import android.media.MediaMetadataRetriever
import com.velsazo.mixv.common.executor.AppTaskExecutor
import com.velsazo.mixv.editor.entities.MusicEntity
import com.velsazo.mixv.editor.repository.MusicRepository
import com.velsazo.mixv.editor.repository.datasource.LocalMusicDataSource
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import kotlin.io.copyTo
import kotlin.io.use
import timber.log.Timber

class MusicRepositoryImpl @Inject constructor(
        private val mContext: Context,
        private val mAppTaskExecutor: AppTaskExecutor,
        @param:Named("internal_music") private val mMusicDir: File) : MusicRepository {

    /**
     * Because of lazy, loadMusicsInfoTo runs only on the first getComfortableMusics() call, and
     * later calls get the same LiveData without reloading. The category numbers 1 to 4 are fixed
     * by these four properties.
     */
    private val mComfortableMusicsLiveData: MutableLiveData<List<MusicEntity>> by lazy {
        val liveData = MutableLiveData<List<MusicEntity>>()
        loadMusicsInfoTo(1, COMFORTABLE_MUSIC_ASSETS_DIR, liveData)
        liveData
    }

    private val mLivelyMusicsLiveData: MutableLiveData<List<MusicEntity>> by lazy {
        val liveData = MutableLiveData<List<MusicEntity>>()
        loadMusicsInfoTo(2, LIVELY_MUSIC_ASSETS_DIR, liveData)
        liveData
    }

    private val mMovieMusicsLiveData: MutableLiveData<List<MusicEntity>> by lazy {
        val liveData = MutableLiveData<List<MusicEntity>>()
        loadMusicsInfoTo(3, CINEMATIC_MUSIC_ASSETS_DIR, liveData)
        liveData
    }

    private val mDynamicMusicsLiveData: MutableLiveData<List<MusicEntity>> by lazy {
        val liveData = MutableLiveData<List<MusicEntity>>()
        loadMusicsInfoTo(4, DYNAMIC_MUSIC_ASSETS_DIR, liveData)
        liveData
    }

    override fun getLocalMusics(
            initialKey: Int,
            pageSize: Int): LiveData<PagedList<MusicEntity>> {
        // The initial load hint equals the page size, so the first load fetches one page; with
        // placeholders enabled, unloaded items appear as nulls.
        val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(pageSize)
                .build()

        // Each call builds a new factory, so every returned LiveData has its own data source
        // chain.
        val dataSourceFactory = LocalMusicDataSourceFactory(mContext)
        val builder = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
        builder.setInitialLoadKey(initialKey)
        // Page loading runs on the disk I/O executor instead of the builder's default background
        // executor.
        builder.setBackgroundThreadExecutor(mAppTaskExecutor.diskIO()).build()
        return builder.build()
    }

    /**
     * 获取assets中的音乐文件的Metadata，然后包装拷贝到SDCard的音乐文件和Metadata的结果到实体
     *
     * @param category       音乐类别
     * @param assetsCategory  assets目录下的分类目录
     * @param musicsLiveData 存放音乐实体的LiveData
     */

    private fun loadMusicsInfoTo(
            category: Int,
            assetsCategory: String,
            musicsLiveData: MutableLiveData<List<MusicEntity>>
    ) {
        // For example, "music/" plus "leisurely" gives "music/leisurely".
        val musicAssetsDir = "$MUSIC_DIR$assetsCategory"
        mAppTaskExecutor.executeOnDiskIo {
            val fileNames = mContext.assets.list(musicAssetsDir)
            val musicEntities = ArrayList<MusicEntity>()
            // One retriever is reused for every file in the directory and released once the loop
            // ends.
            val retriever = MediaMetadataRetriever()
            for (fileName in fileNames) {
                val assetsPath = musicAssetsDir + File.separator + fileName
                val assetFileDescriptor = mContext.assets.openFd(assetsPath)
                // A file that fails these descriptor checks is skipped without error and is
                // missing from the posted list.
                if (assetFileDescriptor != null && assetFileDescriptor.fileDescriptor != null
                        && assetFileDescriptor.startOffset >= 0 && assetFileDescriptor.length >= 0) {
                    retriever.setDataSource(assetFileDescriptor.fileDescriptor,
                            assetFileDescriptor.startOffset, assetFileDescriptor.length)
                    val title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                    val actualTitle = title ?: UNKNOWN_TITLE

                    // The author falls back from the artist tag to the album artist, then to the
                    // author tag, and finally to UNKNOWN_AUTHOR.
                    var author = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                    if (author == null) {
                        author = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST)
                    }
                    if (author == null) {
                        author = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_AUTHOR)
                    }
                    val actualAuthor = author ?: UNKNOWN_AUTHOR
                    val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    // The retriever gives the duration in milliseconds as a string, so "183000"
                    // becomes 183000L; a missing value becomes 0.
                    val actualDuration = duration?.toLong() ?: 0L
                    // The stored path mirrors the asset layout under mMusicDir, e.g.
                    // <mMusicDir>/leisurely/kerfuffle.mp3, which getAssetsPath later maps back to
                    // music/leisurely/kerfuffle.mp3.
                    val musicEntity = MusicEntity(
                            actualTitle,
                            actualAuthor,
                            category,
                            actualDuration,
                            0,
                            actualDuration,
                            0.50f,
                            0.50f,
                            mMusicDir.absolutePath + File.separator + assetsCategory + File.separator + fileName,
                            0
                    )
                    musicEntities.add(musicEntity)
                    assetFileDescriptor.close()
                }
            }
            retriever.release()
            // The list is posted once, after every file is read, so observers see nothing until
            // the whole directory has been scanned.
            musicsLiveData.postValue(musicEntities)
        }
    }

    override fun getComfortableMusics(): LiveData<List<MusicEntity>> {
        return mComfortableMusicsLiveData
    }

    override fun getLivelyMMusics(): LiveData<List<MusicEntity>> {
        return mLivelyMusicsLiveData
    }

    override fun getMovieMMusics(): LiveData<List<MusicEntity>> {
        return mMovieMusicsLiveData
    }

    override fun getDynamicMMusics(): LiveData<List<MusicEntity>> {
        return mDynamicMusicsLiveData
    }

    /**
     * The LiveData receives SUCCESS or FAILURE; when the path is blank it never receives a value.
     */
    override fun copyMusicToSDCard(musicEntity: MusicEntity): LiveData<Int> {
        val liveData = MutableLiveData<Int>()
        if (!musicEntity.mMusicPath.isBlank()) {
            // 待复制文件在assets中的路径
            val assetsPath = getAssetsPath(musicEntity.mMusicPath)
            // 没有复制到SDCard
            if (!File(musicEntity.mMusicPath).exists()) {
                mAppTaskExecutor.executeOnDiskIo {
                    var fos: FileOutputStream? = null
                    try {
                        // The category directory is created on the first copy into it.
                        if (!File(musicEntity.mMusicPath).parentFile.exists()) {
                            File(musicEntity.mMusicPath).parentFile.mkdirs()
                        }
                        // 复制到SDCard上同名的文件路径
                        val outputStream = FileOutputStream(musicEntity.mMusicPath)
                        fos = outputStream
                        // use closes the asset input stream, and the output stream is closed in
                        // finally through fos.
                        mContext.assets.open(assetsPath).use { msi -> msi.copyTo(outputStream) }
                    } catch (e: IOException) {
                        Timber.e(e)
                        // The return skips the SUCCESS post below, but finally still closes the
                        // output stream.
                        liveData.postValue(FAILURE) // 拷贝文件失败
                        return@executeOnDiskIo
                    } finally {
                        try {
                            // Errors from close are ignored, so they never change the posted
                            // result.
                            fos?.close()
                        } catch (e: Exception) {
                        }
                    }
                    liveData.postValue(SUCCESS) // 拷贝文件成功
                }
            } else {
                // postValue is used here too, so the value arrives on the main thread later rather
                // than inside this call.
                liveData.postValue(SUCCESS) // 文件已存在
            }
        }
        return liveData
    }

    /**
     * 取路径最后两段拼到music/下，eg: music/leisurely/kerfuffle.mp3
     */
    private fun getAssetsPath(path: String): String {
        // Scans from the end and, at the second separator, takes the rest after it. For example,
        // "/data/x/leisurely/kerfuffle.mp3" gives "music/leisurely/kerfuffle.mp3". With fewer than
        // two separators, the initial value is returned.
        var cache = ""
        var count = 0
        for (i in path.length - 1 downTo 0) {
            if (path.get(i) == File.separatorChar) {
                count++
                if (count == 2) {
                    cache = MUSIC_DIR + path.substring(i + 1)
                    break
                }
            }
        }
        return cache
    }

    /**
     * Builds a fresh LocalMusicDataSource for each create() call, as the paging library expects
     * after invalidation.
     */
    inner class LocalMusicDataSourceFactory(
            private val mContext: Context) : DataSource.Factory<Int, MusicEntity> {

        /**
         * Creates the DataSource represented by this DataSource.Factory. The DataSource should
         * always be a new instance, so that it operates on a snapshot of the underlying data. Data
         * changes will be observed by LivePagedListBuilder or RxPagedListBuilder.
         *
         * @return The new DataSource.
         */
        override fun create(): DataSource<Int, MusicEntity> {
            return LocalMusicDataSource(mContext)
        }
    }

    companion object {
        /**
         * These are the values copyMusicToSDCard posts to its LiveData.
         */
        const val SUCCESS = 1
        const val FAILURE = 0
        /**
         * This is the root of the asset music tree and also the prefix getAssetsPath adds, so
         * changing it affects both loading and copying.
         */
        const val MUSIC_DIR = "music/"
        const val CINEMATIC_MUSIC_ASSETS_DIR = "cinematic" // 电影
        const val COMFORTABLE_MUSIC_ASSETS_DIR = "leisurely" // 轻松
        const val LIVELY_MUSIC_ASSETS_DIR = "lively" // 新鲜
        const val DYNAMIC_MUSIC_ASSETS_DIR = "dynamic" // 动感
        const val UNKNOWN_TITLE = "<unknown>"
        const val UNKNOWN_AUTHOR = "<unknown>"
    }
}
