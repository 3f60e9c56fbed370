/*
 * Declares one read-only LiveData of Int, which test returns.
 */
package com.velsazo.mixv.data.repository

import android.arch.lifecycle.LiveData

interface Repository {
    fun test(): LiveData<Int>
}
