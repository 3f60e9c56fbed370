/*
 * Contract for reporting each step of the shoot, record, edit and share flow, plus a reset.
 */
package com.velsazo.mixv.base.analytics

interface KeyIndicatorAnalytics {
    fun enterShoot()
    fun recordStart()
    fun shootFinish()
    fun videoEditFinish(count: Int)
    fun reset()
    fun shareStart(state: String,wechatType: String,wechatMomentsType: String)
}
