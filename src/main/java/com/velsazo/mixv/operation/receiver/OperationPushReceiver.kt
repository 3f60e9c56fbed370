/*
 * Turns messages from the push SDK into local notifications. onPush reads the title and
 * description and pulls four optional string fields out of the JSON extra. It hands them to
 * showNotification, which may drop the message. Otherwise showNotification posts a notification
 * whose tap starts PushActivity with those fields as intent extras. onClickedPush reports the
 * click back to the SDK and clears its notifications.
 */
package com.velsazo.mixv.operation.receiver

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.support.v4.app.NotificationCompat

import com.velsazo.mixv.operation.R
import com.velsazo.mixv.operation.activity.PushActivity
import com.renvozo.pushkit.sdk.MeituPush
import com.renvozo.pushkit.sdk.MeituPushReceiver
import com.renvozo.pushkit.sdk.info.PushChannel
import com.renvozo.pushkit.sdk.info.PushInfo

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class OperationPushReceiver : MeituPushReceiver() {

    override fun onReceiveToken(context: Context, token: String, channel: PushChannel) {
    }

    override fun onPush(context: Context, pushInfo: PushInfo, pushChannel: PushChannel) {
        Timber.d("push:${pushInfo.extra}")
        val title = pushInfo.title
        val content = pushInfo.desc
        val extra = pushInfo.extra
        // Each field stays an empty string when the extra is blank, is not a JSON object, or lacks
        // that key, so the intent extras are empty strings rather than absent.
        var type = ""
        var url = ""
        var effectId = ""
        var version = ""
        // A blank extra skips parsing. A non-blank extra that is not a JSON object is logged and
        // treated as empty.
        if (extra.isNotBlank()) {
            val extraObj = try { JSONObject(pushInfo.extra) } catch (e: JSONException) { Timber.w(e, "push extra not JSON"); JSONObject() }
            // JSONObject.getString coerces non-string values, so a numeric field such as
            // "version": 2 arrives as the text "2".
            if (extraObj.has("type")) {
                type = extraObj.getString("type")
            }
            if (extraObj.has("url")) {
                url = extraObj.getString("url")
            }
            if (extraObj.has("effect_id")) {
                effectId = extraObj.getString("effect_id")
            }
            if (extraObj.has("version")) {
                version = extraObj.getString("version")
            }
        }
        showNotification(context, title, content, type, url, effectId, version)
    }

    override fun onClickedPush(context: Context, pushInfo: PushInfo, pushChannel: PushChannel) {
        MeituPush.requestMsgClick(pushInfo, pushChannel)
        MeituPush.clearNotification()
    }

    private fun showNotification(context: Context, title: String, content: String, type: String, url: String,
                                 effectId: String, version: String) {

        // 原生跳转仅处理特效 80021
        if ("native" == type && "80021" != effectId) return

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channelId = "operation"
        var mBuilder = NotificationCompat.Builder(context, channelId)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.mz_push_notification_small_icon)

        // setAutoCancel removes the notification once it is tapped. On Android 8.0 and later the
        // importance of the "operation" channel governs display instead of PRIORITY_HIGH.
        val builtNotification = mBuilder.setTicker(content)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)
                .build()


        // The four parsed fields travel as string extras under these keys, so any reader must use
        // the same key strings.
        val intent = Intent(context, PushActivity::class.java)
        intent.putExtra("tag_attr_operation_type", type)
        intent.putExtra("tag_attr_operation_url", url)
        intent.putExtra("tag_attr_operation_effect_id", effectId)
        intent.putExtra("tag_attr_operation_version", version)
        // If PushActivity is already in the task, the activities above it are cleared instead of
        // another copy being stacked on top.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, and notify id 1 replaces the previous notification. As a result only the latest
        // push stays visible, and tapping it carries the latest fields.
        builtNotification.contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        manager.notify(1, builtNotification)
    }
}
