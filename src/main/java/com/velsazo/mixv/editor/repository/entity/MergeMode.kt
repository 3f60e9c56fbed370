/*
 * Holds a list of integer merge modes, empty by default.
 */
package com.velsazo.mixv.editor.repository.entity

data class MergeMode(
  val mode: List<Int> = emptyList()
)
