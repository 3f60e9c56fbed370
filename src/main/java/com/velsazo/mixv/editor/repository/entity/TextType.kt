/*
 * Lists the text kinds a TextConfig holds; sticker conversion never produces VIDEO_TITLE.
 */
package com.velsazo.mixv.editor.repository.entity

enum class TextType {
  CONSTANT,
  DATE,
  LOCATION,
  VIDEO_TITLE
}
