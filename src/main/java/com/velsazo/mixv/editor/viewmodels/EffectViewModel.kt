/*
 * Injectable ViewModel exposing one public MutableLiveData<Int> that holders can write or observe.
 */
package com.velsazo.mixv.editor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import javax.inject.Inject

class EffectViewModel @Inject constructor() : ViewModel() {

    val mDataChangeLiveData = MutableLiveData<Int>()
}
