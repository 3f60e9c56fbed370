/*
 * Integer request codes for location permission requests, kept distinct.
 */
package com.velsazo.mixv.editor.fragments

const val RC_LOCATION = 1
const val RC_STICKER_TITLE_LOCATION = 2
