/*
 * Sets up the Alibaba feedback SDK when the init hook runs, passing the application and two
 * credentials read from string resources. The process name is ignored, so the same setup happens
 * in whichever process calls it.
 */
package com.velsazo.mixv.camera.init

import android.app.Application

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.velsazo.mixv.base.init.InitManager
import com.velsazo.mixv.camera.R

import javax.inject.Inject

class FeedbackInitManager @Inject constructor() : InitManager() {
    override fun init(application: Application, process: String) {
        FeedbackAPI.init(
                application,
                application.getString(R.string.aliyun_api_key),
                application.getString(R.string.aliyun_api_secret)
        )
    }
}
