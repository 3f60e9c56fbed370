package com.velsazo.mixv.editor.repository.location

/**
 * Poi with label "GPS" and coordinates 0.0, 0.0, used as the no-location value.
 */
val nonePoi = Poi("GPS", 0.0, 0.0)
