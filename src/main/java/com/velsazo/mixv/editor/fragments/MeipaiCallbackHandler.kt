/*
 * Implements the imported SDK's API event handler. It only logs the response's result code under a
 * name for each known value and does nothing else with the response.
 */
package com.velsazo.mixv.editor.fragments

import com.renvozo.meipaimv.sdk.modelbase.BaseResponse
import com.renvozo.meipaimv.sdk.openapi.IMeipaiAPIEventHandler

import timber.log.Timber

internal class MeipaiCallbackHandler : IMeipaiAPIEventHandler {
    override fun onResponse(baseResp: BaseResponse?) {
        // A null response gives a null code, which, like any unlisted code, matches no branch and
        // logs nothing.
        when (baseResp?.errCode) {
            0 -> {
                Timber.d("onResponse ERR_OK")
            }
            -2 -> {
                Timber.d("onResponse ERR_USER_CANCEL")
            }
            -4 -> {
                Timber.d("onResponse ERR_AUTH_DENIED")
            }
            -3 -> {
                Timber.d("onResponse ERR_SENT_FAILED")
            }
            -5 -> {
                Timber.d("onResponse ERR_UNSUPPORT")
            }
        }
    }
}
