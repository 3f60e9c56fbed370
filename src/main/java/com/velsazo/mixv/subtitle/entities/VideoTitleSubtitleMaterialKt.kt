/*
 * One default-built video-title material, reachable from Java via VideoTitleSubtitleMaterialKt.
 */
@file:JvmName("VideoTitleSubtitleMaterialKt")

package com.velsazo.mixv.subtitle.entities

val noneVideoTitleSubtitleMaterial = VideoTitleSubtitleMaterial()
