/*
 * Opens a push notification's content: it reads the type, URL, effect id and version extras, each
 * defaulting to an empty string. On first creation it either shows the upgrade dialog or fills the
 * container with the native player or the web page. A non-empty version for which
 * OperationUtil.isNeedPop answers true gets the dialog instead of any content.
 */
package com.velsazo.mixv.operation.activity

import android.os.Bundle
import android.text.TextUtils

import com.velsazo.mixv.operation.R
import com.velsazo.mixv.operation.contacts.OperationContacts
import com.velsazo.mixv.operation.dialog.EffectsUpgradeDialogFragment
import com.velsazo.mixv.operation.fragment.NativePlayerFragment
import com.velsazo.mixv.operation.fragment.OperationContentWebviewFragment
import com.velsazo.mixv.operation.util.OperationUtil

/**
 * Opened from a push notification: shows its page or native video, or the upgrade dialog when the
 * push needs a newer version than the installed one.
 */
class PushActivity : OperationBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getStringExtra(OperationContacts.TAG_ATTR_OPERATION_TYPE) ?: ""
        val url = intent.getStringExtra(OperationContacts.TAG_ATTR_OPERATION_URL) ?: ""
        val effectId = intent.getStringExtra(OperationContacts.TAG_ATTR_OPERATION_EFFECT_ID) ?: ""
        val version = intent.getStringExtra(OperationContacts.TAG_ATTR_OPERATION_VERSION) ?: ""
        // After recreation the fragment manager restores whatever dialog or fragment was showing,
        // so nothing is added again.
        if (savedInstanceState != null) {
            return
        }
        // An empty or missing version skips the check and goes straight to the content.
        if (!TextUtils.isEmpty(version) && OperationUtil.isNeedPop(this, version)) {
            EffectsUpgradeDialogFragment().show(supportFragmentManager, EffectsUpgradeDialogFragment.TAG)
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Only the native type gets the player; every other type, including an empty one, gets the
        // web page.
        if (OperationContacts.VALUE_OPERATION_TYPE_NATIVE == type) {
            transaction.replace(R.id.fl_operation_container,
                    NativePlayerFragment.getInstance(type, url, effectId, false), NativePlayerFragment.TAG)
        } else {
            transaction.replace(R.id.fl_operation_container,
                    OperationContentWebviewFragment.getInstance(type, url, version), OperationContentWebviewFragment.TAG)
        }
        transaction.commit()
    }
}
