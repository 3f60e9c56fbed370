/*
 * Mutable property reference bound to one controller, which reads and writes its mMvPlayer through
 * the receiver.
 */
package com.velsazo.mixv.editor.controller

import com.renvozo.library.media.player.MVPlayer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class MvEditorControllerMMvPlayerRef(controller: MvEditorController) :
  MutablePropertyReference0(controller) {
  override fun get(): Any? {
    return (receiver as MvEditorController).mMvPlayer
  }

  /**
   * The non-null cast throws on null or on any value that is not an MVPlayer.
   */
  override fun set(value: Any?) {
    (receiver as MvEditorController).mMvPlayer = value as MVPlayer
  }

  override val name: String
    get() = "mMvPlayer"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(MvEditorController::class.java)
  }

  /**
   * JVM getter name and return-type descriptor that identify this property to Kotlin reflection.
   */
  override fun getSignature(): String {
    return "getMMvPlayer()Lcom/renvozo/library/media/player/MVPlayer;"
  }

}
