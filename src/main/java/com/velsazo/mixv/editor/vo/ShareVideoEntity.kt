/*
 * Value object holding one short URL string, extending BaseBean.
 */
package com.velsazo.mixv.editor.vo

import com.velsazo.mixv.base.BaseBean

class ShareVideoEntity(val ShortURL: String) : BaseBean()
