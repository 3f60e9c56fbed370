/*
 * Holds the key the bottom fragment manager uses to save its current fragment.
 */
@file:JvmName("EditPanelBottomFragmentManagerKt")

package com.velsazo.mixv.editor.fragments.manager

const val TAG_CLIP_BOTTOM_CUR_FRAGMENT = "tag_clip_bottom_cur_fragment"
