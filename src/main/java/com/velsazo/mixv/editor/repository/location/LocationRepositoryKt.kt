/*
 * Three distinct integer codes named DEFAULT, ZH and EN, shared at package level.
 */
@file:JvmName("LocationRepositoryKt")

package com.velsazo.mixv.editor.repository.location

const val DEFAULT = 0
const val ZH = 1
const val EN = 2
