package com.velsazo.mixv.base.upload.impl

/**
 * These values are assigned to the bean's fileType and select how the uploader treats the file.
 */
private const val FILE_TYPE_PHOTO  = "photo"
private const val FILE_TYPE_VIDEO  = "video"
private const val FILE_TYPE_AUDIO  = "audio"
