/*
 * Stamps each outgoing API request with version, device id, language and user agent headers, then
 * passes it down the OkHttp chain.
 */
package com.velsazo.mixv.base.net

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class MixvApiInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain
                .request()
                .newBuilder()
                .apply {
                    // header() replaces any existing value with the same name instead of adding a
                    // second one.
                    header(HEADER_NAME_VERSION, "2.0.9")
                    header(HEADER_NAME_DEVICE_ID, NetParamsUtil.getDeviceId(context))
                    header(HEADER_NAME_LANGUAGE, NetParamsUtil.getLanguage(context))
                    header(HEADER_NAME_USER_AGENT, NetParamsUtil.getUserAgent())
                }.build()
        return chain.proceed(request)
    }
}
