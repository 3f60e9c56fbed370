/*
 * One default-built festival material; Java sees it on class FestivalSubtitleMaterialKt.
 */
@file:JvmName("FestivalSubtitleMaterialKt")

package com.velsazo.mixv.subtitle.entities

val nonFestivalSubtitleMaterial = FestivalSubtitleMaterial()
