/*
 * Builds LiveData objects that hold one fixed value, posted when the object is built, for places
 * that need a LiveData but have nothing to load. The factory methods supply null, a given value,
 * or an empty list, array or map.
 */
package com.velsazo.mixv.data.livedata

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData

/**
 * A LiveData class that holds a fixed value, `null` by default.
 */
class AbsentLiveData<T> : LiveData<T> {

    companion object {

        fun <T> create(): LiveData<T> {
            return AbsentLiveData()
        }

        fun <T> create(value: T): LiveData<T> {
            return AbsentLiveData(value)
        }

        fun <T> createList(): LiveData<List<T>> {
            val value: List<T> = listOf()
            return AbsentLiveData(value)
        }

        private inline fun <reified T> createArray(): LiveData<Array<T>> {
            val value: Array<T> = arrayOf()
            return AbsentLiveData(value)
        }

        fun <K, V> createMap(): LiveData<Map<K, V>> {
            val value: Map<K, V> = mapOf()
            return AbsentLiveData(value)
        }
    }

    @SuppressLint("RestrictedApi")
    constructor() {
        // postValue hands the value to the main thread, so it is set after construction and not
        // during it.
        postValue(null)
    }

    @SuppressLint("RestrictedApi")
    constructor(value: T) {
        postValue(value)
    }

}
