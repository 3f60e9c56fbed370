/*
 * Declares the two callbacks a camera activity must expose: one for filter rendering errors and
 * one for loaded AR effects.
 */
package com.velsazo.mixv.camera.activity

import com.renvozo.library.camera.component.ar.MTAugmentedReality
import com.renvozo.library.camera.component.effectrenderer.MTFilterRendererProxy

interface CameraActivityListener {
    val filterErrorListener: MTFilterRendererProxy.OnFilterErrorListener

    val effectLoadedListener: MTAugmentedReality.OnEffectLoadedListener
}
