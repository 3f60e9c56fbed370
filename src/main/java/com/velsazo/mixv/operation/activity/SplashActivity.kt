package com.velsazo.mixv.operation.activity

import android.os.Bundle

import com.velsazo.mixv.operation.R
import com.velsazo.mixv.operation.contacts.OperationContacts
import com.velsazo.mixv.operation.fragment.NativePlayerFragment

/**
 * Splash: plays the bundled effects video with a countdown, then opens the camera; "go record"
 * opens it with the splash's effect.
 */
class SplashActivity : OperationBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type is always native, whatever the intent says. The last argument is true only
        // here; campaign and push screens pass false.
        val url = intent.getStringExtra(OperationContacts.TAG_ATTR_OPERATION_URL) ?: ""
        val effectId = intent.getStringExtra(OperationContacts.TAG_ATTR_OPERATION_EFFECT_ID) ?: ""
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_operation_container,
                            NativePlayerFragment.getInstance(OperationContacts.VALUE_OPERATION_TYPE_NATIVE,
                                    url, effectId, true), NativePlayerFragment.TAG)
                    .commit()
        }
    }
}
