/*
 * Wraps an integer list; equality and hashing compare list contents, default empty.
 */
package com.velsazo.mixv.subtitle.entities

import java.util.Collections

data class MergeMode(val mode: List<Int> = Collections.emptyList())
