/*
 * Holds a list of integer mode values, empty by default.
 */
package com.velsazo.mixv.sticker.entities

import java.util.Collections

data class MergeMode (val mode: List<Int> = Collections.emptyList())
