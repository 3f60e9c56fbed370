/*
 * Provides one shared default SubtitleEntity, which Java code reaches as
 * SubtitleEntityKt.getNoneSubtitleEntity().
 */
@file:JvmName("SubtitleEntityKt")

package com.velsazo.mixv.editor.entities

val noneSubtitleEntity = SubtitleEntity()
