/*
 * Hands out one LiveData of Int, created without a value and returned as the same instance on
 * every call.
 */
package com.velsazo.mixv.data.repository.impl

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.velsazo.mixv.data.repository.Repository

import javax.inject.Inject

class RepositoryImpl
@Inject constructor(): Repository {
    private val test: LiveData<Int> = MutableLiveData<Int>()
    override fun test(): LiveData<Int> {
        return test
    }
}
