/*
 * Supplies the app's HTTP stack to Dagger. It builds a singleton OkHttp client with a disk cache
 * and Timber logging, and an unscoped Retrofit builder on that client. A singleton Retrofit then
 * adds MixvApiInterceptor on a derived client and takes its base URL from NetParamsUtil.
 */
package com.velsazo.mixv.base.inject

import android.content.Context
import com.velsazo.mixv.base.net.MixvApiInterceptor
import com.velsazo.mixv.base.net.NetParamsUtil
import com.velsazo.mixv.base.upload.UploadManager
import com.velsazo.mixv.base.upload.impl.UploadManagerImpl
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import timber.log.Timber

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun defaultOkHttpClient(@Named("cache") cacheDir: File): OkHttpClient {
        OkHttpClient.Builder().apply {
            val loggingInterceptor = HttpLoggingInterceptor {
                Timber.tag(TAG).i(it)
            }
            // Creates the cache folder under the injected "cache" directory before Cache is built
            // on it.
            val file = File(cacheDir, CACHE_DIR).also {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            // The cache is capped at CACHE_MAX_SIZE, which is 128 MiB.
            cache(Cache(file, CACHE_MAX_SIZE))
            addInterceptor(loggingInterceptor)
        }.build().also { return it }
    }

    @Provides
    fun retrofitBuilder(okHttpClient: OkHttpClient): Retrofit.Builder {
        return Retrofit.Builder().apply {
            client(okHttpClient)
            // Retrofit asks converter factories in order, so scalars claims String and primitive
            // bodies before Gson takes the rest.
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
        }
    }

    @Provides
    @Singleton
    fun defaultRetrofit(context: Context, okHttpClient: OkHttpClient, builder: Retrofit.Builder): Retrofit {
        // newBuilder keeps the shared client's cache and logger, but the header interceptor lands
        // only on this copy and not on the injected singleton.
        val client = okHttpClient.newBuilder()
        client.addInterceptor(MixvApiInterceptor(context))
        // Calling client() here replaces the client that retrofitBuilder set.
        return builder.client(client.build()).baseUrl(NetParamsUtil.getBaseUrl()).build()
    }

    @Provides
    @Singleton
    fun provideUploadManager(): UploadManager {
        return UploadManagerImpl()
    }
}
