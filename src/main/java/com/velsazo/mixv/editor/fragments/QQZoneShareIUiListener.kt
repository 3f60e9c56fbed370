/*
 * Logs the outcome of a QQ Zone share at debug level through Timber; completion, cancellation and
 * errors are only logged.
 */
package com.velsazo.mixv.editor.fragments

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

import timber.log.Timber

class QQZoneShareIUiListener : IUiListener {
    override fun onComplete(p0: Any?) {
        Timber.d(" share complete")
    }

    override fun onCancel() {
        Timber.d(" share cancel")
    }

    override fun onError(p0: UiError?) {
        Timber.d(" share error" + p0?.errorMessage)
    }
}
