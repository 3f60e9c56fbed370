/*
 * Top-level factory, exposed to Java under the VideoFrameTransformationKt class name, that wraps a
 * Transform in a VideoFrameTransformation.
 */
@file:JvmName("VideoFrameTransformationKt")

package com.velsazo.mixv.base.glide

import com.velsazo.mixv.data.vo.Transform

private const val ID = "com.velsazo.mixv.base.glide.VideoFrameTransformation"

fun newVideoFrameTransformation(transform: Transform): VideoFrameTransformation {
    return VideoFrameTransformation(transform)
}
