/*
 * Platform codes that select which field of a share config supplies the caption.
 */
package com.velsazo.mixv.editor.viewmodels

const val MEIPAI = 0
const val WEIBO = 1
