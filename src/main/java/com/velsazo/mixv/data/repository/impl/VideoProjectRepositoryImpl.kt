package com.velsazo.mixv.data.repository.impl

/**
 * Bundle keys used when saving and restoring a video project's state.
 */
private const val SAVED_KEY_VERSION = "video-project-version"
private const val SAVED_KEY_PROJECT_ID = "video-project-id"
private const val SAVED_KEY_TIMELINE = "video-project-timeline"
