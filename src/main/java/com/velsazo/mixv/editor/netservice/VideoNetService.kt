/*
 * Retrofit interface that posts a cover URL, a video URL and a title as form fields to
 * /Video/GetVideo and returns a deferred call that yields a ShareVideoEntity.
 */
package com.velsazo.mixv.editor.netservice

import com.velsazo.mixv.editor.vo.ShareVideoEntity

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VideoNetService {

    @FormUrlEncoded
    @POST("/Video/GetVideo")
    fun getVideo(
            @Field("CacheURL") coverUrl: String,
            @Field("VideoURL") videoUrl: String,
            @Field("Title") title: String
    ): Call<ShareVideoEntity>
}
