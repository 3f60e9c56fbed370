/*
 * Placeholder text for unknown address parts, and the all-default Location that is posted on
 * failure.
 */
@file:JvmName("LocationKt")

package com.velsazo.mixv.editor.repository.location

const val DEFAULT_LOCATION = "GPS"

val noneLocation = Location()
