/*
 * Returns a property reference bound to the activity, so each later read gets the current
 * themeSharedPreferences.
 */
package com.velsazo.mixv.editor

fun themeSharedPreferencesReference(activity: EditorActivity) = activity::themeSharedPreferences
