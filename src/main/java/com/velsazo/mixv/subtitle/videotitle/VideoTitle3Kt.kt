/*
 * Holds package-level float constants, exposed to Java as static members of VideoTitle3Kt.
 */
@file:JvmName("VideoTitle3Kt")

package com.velsazo.mixv.subtitle.videotitle

/**
 * VideoTitle3 uses this as its bitmap width and for all of its horizontal centering.
 */
const val CANVAS_WIDTH = 1080f
const val BITMAP_SCALE = 8.059702f
const val BITMAP_WIDTH = 134f
const val BITMAP_HEIGHT = 110f
const val STAR_MARGIN_LEFT = 39f
const val STAR_MARGIN_WIDTH = 5f
const val TEXT_HEIGHT = 21f
const val DATE_LINE_Y = 83f
const val STAR_MARGIN_BOTTOM = 8f
const val ICON_HEIGHT = 55f


/** Stroke width to draw border and line */
const val STROKE_WIDTH = 2f
const val CITY_WIDTH = 23f
const val DATE_WIDTH = 23f
const val CITY_HEIGHT = 11f
const val DATE_HEIGHT = 8.5f
