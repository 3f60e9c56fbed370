/*
 * Saves and restores project editing state through an Android Bundle.
 */
package com.velsazo.mixv.data.repository

import android.os.Bundle

interface VideoProjectStateRepository {

    fun restoreInstanceState(savedInstanceState: Bundle?)

    fun saveInstanceState(outState: Bundle)
}
