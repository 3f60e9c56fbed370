/*
 * Declares a top-level limit of 32 on sticker text length.
 */
package com.velsazo.mixv.editor.viewmodels

const val MAX_STICKER_TEXT_LENGTH = 32
