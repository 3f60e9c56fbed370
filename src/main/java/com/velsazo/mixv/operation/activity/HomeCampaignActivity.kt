/*
 * Opens the camera screen's campaign: the type, URL and effect id extras default to empty strings,
 * entry is logged, and on first creation the container gets either the native player or the web
 * page. Any type other than the native value, including a missing one, goes to the web fragment.
 */
package com.velsazo.mixv.operation.activity

import android.os.Bundle

import com.velsazo.mixv.operation.R
import com.velsazo.mixv.operation.contacts.OperationContacts
import com.velsazo.mixv.operation.fragment.NativePlayerFragment
import com.velsazo.mixv.operation.fragment.OperationContentWebviewFragment

/**
 * The home campaign opened from the camera screen's entrance: an H5 page, or the native video
 * with "go record".
 */
class HomeCampaignActivity : OperationBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getStringExtra(OperationContacts.TAG_ATTR_OPERATION_TYPE) ?: ""
        val url = intent.getStringExtra(OperationContacts.TAG_ATTR_OPERATION_URL) ?: ""
        val effectId = intent.getStringExtra(OperationContacts.TAG_ATTR_OPERATION_EFFECT_ID) ?: ""
        // Logged on every onCreate, recreation included, unlike the fragment set-up below.
        mShootAnalytics.inCampaign(type, url)
        // After recreation the fragment manager restores the fragment it already holds, so
        // replacing again is skipped.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            if (OperationContacts.VALUE_OPERATION_TYPE_NATIVE == type) {
                transaction.replace(R.id.fl_operation_container,
                        NativePlayerFragment.getInstance(type, url, effectId, false), NativePlayerFragment.TAG)
            } else {
                // The web fragment gets null as its third argument here, where PushActivity passes
                // the push's version.
                transaction.replace(R.id.fl_operation_container,
                        OperationContentWebviewFragment.getInstance(type, url, null), OperationContentWebviewFragment.TAG)
            }
            transaction.commit()
        }
    }
}
