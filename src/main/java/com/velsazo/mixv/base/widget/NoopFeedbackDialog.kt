/*
 * Implements FeedbackDialog with a show method that does nothing, even for a null fragment
 * manager.
 */
package com.velsazo.mixv.base.widget

import android.support.v4.app.FragmentManager

import javax.inject.Inject

class NoopFeedbackDialog @Inject constructor() : FeedbackDialog {
    override fun show(fragmentManager: FragmentManager?) {
    }
}
