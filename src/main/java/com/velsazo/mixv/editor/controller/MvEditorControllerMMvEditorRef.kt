/*
 * Mutable property reference bound to one controller, which reads and writes its mMvEditor through
 * the receiver.
 */
package com.velsazo.mixv.editor.controller

import com.renvozo.library.media.core.MVEditor
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class MvEditorControllerMMvEditorRef(controller: MvEditorController) :
  MutablePropertyReference0(controller) {
  override fun get(): Any? {
    return (receiver as MvEditorController).mMvEditor
  }

  /**
   * The non-null cast throws on null or on any value that is not an MVEditor.
   */
  override fun set(value: Any?) {
    (receiver as MvEditorController).mMvEditor = value as MVEditor
  }

  override val name: String
    get() = "mMvEditor"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(MvEditorController::class.java)
  }

  /**
   * JVM getter name and return-type descriptor that identify this property to Kotlin reflection.
   */
  override fun getSignature(): String {
    return "getMMvEditor()Lcom/renvozo/library/media/core/MVEditor;"
  }

}
