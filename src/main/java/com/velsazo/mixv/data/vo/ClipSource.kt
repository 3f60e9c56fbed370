package com.velsazo.mixv.data.vo

import android.support.annotation.IntDef

/**
 * Where a clip came from: CLIP_SOURCE_CAMERA or CLIP_SOURCE_IMPORT.
 */
@IntDef(CLIP_SOURCE_CAMERA, CLIP_SOURCE_IMPORT)
@Retention(AnnotationRetention.SOURCE)
annotation class ClipSource
