/*
 * Exposes one SharedPreferences entry as LiveData, and the default value's type picks which getter
 * and putter are used. While observed, it listens for preference changes and republishes the
 * stored value. setValue writes through to preferences when the new value differs from the current
 * one. With no active observers, getValue reads preferences directly, so reads stay current even
 * though no listener is registered.
 */
package com.velsazo.mixv.data.livedata

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.content.SharedPreferences

class SharedPreferenceLiveData<T>(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T
) : LiveData<T>() {

    /**
     * The comparison uses getValue, which reads preferences when nothing is observing, so an
     * unchanged stored value is not saved again.
     */
    public override fun setValue(value: T?) {
        if (this.value != value) {
            saveValue(value)
        }
        super.setValue(value)
    }

    override fun onActive() {
        super.onActive()
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // Publishes the stored value when the first observer arrives, so observers see changes
        // made while the object was inactive.
        setValue(internalGetValue())
    }

    override fun onInactive() {
        super.onInactive()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    @SuppressLint("ApplySharedPref", "CommitPrefEdits")
    private fun saveValue(value: T?) {
        val editor = sharedPreferences.edit()
        // Null and unlisted types match no branch, so the editor is applied with no change; a set
        // must hold only strings.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Set<*> -> editor.putStringSet(key, (value as Set<String>?)!!)
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    override fun getValue(): T? {
        return if (hasActiveObservers()) super.getValue() else internalGetValue()
    }

    @Suppress("UNCHECKED_CAST")
    private fun internalGetValue(): T? {
        // The type of the default value decides which preference getter is used.
        val value: T?
        when (defaultValue) {
            is String ->
                value = sharedPreferences.getString(key, defaultValue as String?) as T?
            is Int ->
                value = sharedPreferences.getInt(key, defaultValue as Int) as T?
            is Float ->
                value = sharedPreferences.getFloat(key, defaultValue as Float) as T?
            is Long ->
                value = sharedPreferences.getLong(key, defaultValue as Long) as T?
            is Boolean ->
                value = sharedPreferences.getBoolean(key, defaultValue as Boolean) as T?
            is Set<*> -> value = sharedPreferences.getStringSet(key, defaultValue as Set<String?>?) as T?
            else -> value = null
        }
        // A null from the string or set getter falls back to the default, so a non-null default
        // always gives a non-null result.
        return value ?: defaultValue
    }

    private var listener: SharedPreferences.OnSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        // Read the stored value once and publish it only when it changed for this key.
        val longValue = internalGetValue()
        // The listener fires for every key in the preferences file, so other keys are ignored;
        // value here is the published value while observers are active.
        if (key == this@SharedPreferenceLiveData.key && value != longValue) {
            // Assigning goes through the overridden setValue, so the value just read from
            // preferences is also written back to them before it is published.
            value = longValue
        }
    }

}
