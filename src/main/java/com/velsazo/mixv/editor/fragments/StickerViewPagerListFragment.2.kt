package com.velsazo.mixv.editor.fragments

/**
 * Location index used for sticker titles.
 */
const val ID_STICKER_TITLE_LOCATION = 3
