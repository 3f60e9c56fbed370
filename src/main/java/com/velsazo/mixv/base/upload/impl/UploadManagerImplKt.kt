/*
 * Type tags that upload() sets on each MtUploadBean.
 */
package com.velsazo.mixv.base.upload.impl

internal const val FILE_TYPE_PHOTO  = "photo"
internal const val FILE_TYPE_VIDEO  = "video"
internal const val FILE_TYPE_AUDIO  = "audio"
