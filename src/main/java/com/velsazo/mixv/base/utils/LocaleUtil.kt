/*
 * Builds a language tag from a locale: the language code plus a script subtag, either the locale's
 * own script or, for Chinese, one inferred from the region. The Context overload reads the primary
 * configured locale and passes it to the Locale overload.
 */
package com.velsazo.mixv.base.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import java.util.Locale

private val LOCALE_LANGUAGE_ZH: Locale = Locale("zh")

/**
 * From API 24 the configuration holds a locale list whose first entry is the primary locale; older
 * versions expose a single locale field.
 */
private fun getLocale(configuration: Configuration): Locale {
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    configuration.locales.get(0)
  } else configuration.locale
}

fun getIsoLanguage(context: Context): String {
  val resources = context.resources
  val configuration = resources.configuration
  return getIsoLanguage(getLocale(configuration))
}

fun getIsoLanguage(locale: Locale): String {
  var language = locale.language
  val isEmpty = TextUtils.isEmpty(language)
  var script = ""
  // An empty language falls back to "en" with no script.
  if (isEmpty) {
    language = "en"
  } else {
    // Below API 21 the script is never read, so Chinese always goes through the region check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      script = locale.script
    }
    if (TextUtils.isEmpty(script) && LOCALE_LANGUAGE_ZH.getLanguage() == language) {
      val region = locale.country
      // Both two- and three-letter region codes match. Examples: zh-TW gives "zh-Hant", zh-CN or
      // bare zh gives "zh-Hans", and en-US gives "en".
      if (!TextUtils.isEmpty(region) &&
          (region.equals("TW", true) || region.equals("TWN", true) ||
              region.equals("HK", true) || region.equals("HKG", true) ||
              region.equals("MO", true) || region.equals("MAC", true))) {
        script = "Hant"
      } else {
        script = "Hans"
      }
    }
  }

  return if (TextUtils.isEmpty(script)) {
    language
  } else StringBuilder().append(language).append('-').append(script).toString()
}
