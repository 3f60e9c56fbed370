/*
 * Holds the log tag, cache folder name and 128 MiB cache cap used by NetworkModule.
 */
package com.velsazo.mixv.base.inject

internal const val TAG = "OkHttp"
internal const val CACHE_DIR = "ok_cache"
internal const val CACHE_MAX_SIZE = 128 * 1024 * 1024L
