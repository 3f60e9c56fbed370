/*
 * Called during app initialisation: on Android 8.0 and later it registers a high-importance
 * notification channel for campaign pushes, named from the app's string resource. On older
 * versions nothing is done, because those systems have no channels.
 */
package com.velsazo.mixv.operation.init

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.velsazo.mixv.base.init.InitManager
import com.velsazo.mixv.operation.R
import com.velsazo.mixv.operation.contacts.PushConstants

import javax.inject.Inject

/**
 * Creates the notification channel that OperationPushReceiver posts campaign pushes to.
 */
class OperationNotificationInitManager @Inject constructor() : InitManager() {

    override fun init(application: Application, process: String) {
        // NotificationChannel exists only from API 26, so older devices skip this whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(PushConstants.NOTIFICATION_CHANNEL_OPERATION,
                    application.getString(R.string.operation_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH)
            // Creating a channel whose id already exists creates nothing new, so calling init
            // again is harmless.
            manager.createNotificationChannel(channel)
        }
    }
}
