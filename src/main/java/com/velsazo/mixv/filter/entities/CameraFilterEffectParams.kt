package com.velsazo.mixv.filter.entities

/**
 * One filter: its id for the renderer, the short code and name shown on the camera screen, the
 * filter's config file and material folder (relative until the effects repository resolves them
 * against the effect's folder) and the strength it is mixed in with, 0..100.
 */
class CameraFilterEffectParams(
        val id: Int,
        val name: String,
        materialDirName: String,
        materialDirPath: String,
        canvasMixAlpha: Int = 100,
        val code: String = ""
) {
    /**
     * These are var so the effects repository can swap the relative paths for resolved ones.
     */
    var configFile: String = materialDirName
    var materialDir: String = materialDirPath
    val filterAlpha: Int = canvasMixAlpha
}
