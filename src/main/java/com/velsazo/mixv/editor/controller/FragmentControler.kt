/*
 * Defines the default Bundle key that FragmentController reads on restore to find the previously
 * shown fragment's tag.
 */
package com.velsazo.mixv.editor.controller

const val TAG_CURRENT_FRAGMENT: String = "tag_current_fragment"
