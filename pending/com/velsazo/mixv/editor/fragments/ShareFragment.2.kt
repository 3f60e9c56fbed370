package com.velsazo.mixv.editor.fragments

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.app.ShareCompat
import android.support.v4.content.FileProvider
import android.widget.Toast

import com.velsazo.mixv.base.extension.runOnUiThread
import com.velsazo.mixv.common.compat.ToastCompat
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.entities.ShareInfoEntity
import com.renvozo.meipaimv.sdk.modelmsg.MeipaiMessage
import com.renvozo.meipaimv.sdk.modelmsg.MeipaiSendMessageRequest
import com.renvozo.meipaimv.sdk.modelmsg.MeipaiVideoObject
import com.renvozo.meipaimv.sdk.openapi.MeipaiApiImpl
import com.tencent.tauth.Tencent

import java.io.File
import java.util.ArrayList

const val DEFAULT_SPAN_COUNT = 3

//instagram
private const val CLASSNAME_INSTAGRAM = "com.instagram.share.common.ShareHandlerActivity"
private const val CLASSNAME_TWITTER = "com.twitter.composer.ComposerShareActivity"
private const val CLASSNAME_FACEBOOK = "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias"
private const val CLASSNAME_WEIBO = "com.sina.weibo.composerinde.ComposerDispatchActivity"
private const val CLASSNAME_WECHAT_SESSION = "com.tencent.mm.ui.tools.ShareImgUI"
private const val CLASSNAME_WECHAT_LAUNCHER_ACTIVITY = "com.tencent.mm.ui.LauncherUI"

private const val PACKAGE_INSTAGRAM = "com.instagram.android"
private const val PACKAGE_TWITTER = "com.twitter.android"
private const val PACKAGE_MEIPAI = "com.renvozo.meipaimv"
private const val PACKAGE_WECHAT = "com.tencent.mm"
private const val PACKAGE_WHATSAPP = "com.whatsapp"
private const val PACKAGE_GIF_MAKER = "com.smile.gifmaker"
private const val PACKAGE_QQ = "com.tencent.mobileqq"

private const val PACKAGE_FACEBOOK = "com.facebook.katana"
private const val PACKAGE_WEIBO = "com.sina.weibo"
private const val AUTHORITY_FILE_PROVIDER = "com.velsazo.mixv.FileProvider"

fun newShareFragmentInstance() = ShareFragment()
const val TAG_SHAREFRAGMENT = "com.velsazo.mixv.editor.fragments.ShareFragment"
/**
 * With a class name the intent targets that one activity; without one, any ACTION_SEND handler in
 * the package counts.
 */
private fun Context.isTargetSendHandlerExist(packageName: String, className: String?) =
        Intent(Intent.ACTION_SEND).run {
            className?.let {
                this.setClassName(packageName, className)
            } ?: this.setPackage(packageName)
            packageManager.queryIntentActivities(this, 0).isNotEmpty()
        }

/**
 * True when the package info can be fetched; NameNotFoundException maps to false.
 */
private fun Context.isPackageInstalled(packageName: String) =
        try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } != null

private fun getUri(context: Context, file: File, fileUri: Boolean = false) =
        if (fileUri) {
            Uri.fromFile(file)
        } else {
            FileProvider.getUriForFile(context, AUTHORITY_FILE_PROVIDER, file)
        }

private fun Activity.sendTo(uri: Uri, type: String, text: String? = null, packageName: String? = null, className: String? = null): Boolean =
        ShareCompat.IntentBuilder.from(this).run {
            if (!text.isNullOrEmpty()) {
                setText(text)
            }
            setType(type)
            setStream(uri)

            intent.apply {
                packageName?.apply {
                    // An empty package name leaves the intent implicit, the same as passing null.
                    if (isNullOrEmpty()) {
                        return@apply
                    }
                    // The explicit class is used only when it is present and accepts ACTION_SEND;
                    // otherwise any activity in the package may take the share.
                    if (className != null && this@sendTo.isTargetSendHandlerExist(packageName, className)) {
                        setClassName(packageName, className)
                    } else {
                        setPackage(packageName)
                    }
                }
            }
        }.run {
            // Resolving first lets the caller get false instead of an ActivityNotFoundException
            // when no app handles the intent.
            if (packageManager.resolveActivity(this, 0) != null) {
                // file:// URIs are rejected by the default VM policy on API 24+, so relax it for this launch
                if (android.os.Build.VERSION.SDK_INT >= 24 && uri.scheme == "file") {
                    val builder = StrictMode.VmPolicy.Builder()
                    // The previous policy is saved so it can be put back right after the launch
                    // and the relaxed policy applies to this one startActivity only.
                    val pre = StrictMode.getVmPolicy()
                    StrictMode.setVmPolicy(builder.build())
                    startActivity(this)
                    // If startActivity throws, this line is skipped and the relaxed policy stays
                    // in force.
                    StrictMode.setVmPolicy(pre)
                } else {
                    startActivity(this)
                }

                true
            } else {
                false
            }
        }

internal fun Activity.sendVideo(file: File, text: String? = null, packageName: String? = null, className: String? = null, fileUri: Boolean = false) = sendTo(getUri(this, file, fileUri), "video/mp4", text, packageName, className)

internal fun Activity.sendToMeipai(file: File, text: String?, meipaiApi: MeipaiApiImpl) {
    // When Meipai is missing, a toast is shown and nothing is sent.
    if (meipaiApi.isMeipaiAppInstalled) {
        val videoObject = MeipaiVideoObject().apply {
            videoPath = file.path
        }
        MeipaiMessage().apply {
            val bundle = Bundle()
            bundle.putString("mp_message_text_plus", text)
            bundle.putParcelable("mp_message_media", videoObject)
            toObject(bundle)
        }.let {
            MeipaiSendMessageRequest().apply {
                setMessage(it)
                // The current time in milliseconds serves as the transaction id, so two requests
                // sent within the same millisecond share an id.
                transaction = System.currentTimeMillis().toString()
                setScene(0)
            }
        }.let {
            meipaiApi.sendRequest(this, it)
        }
    } else {
        ToastCompat.makeText(this, R.string.app_not_installed, Toast.LENGTH_SHORT).show()
    }
}

internal fun Activity.sendVideoToQQZone(file: File, tencent: Tencent, text: String? = null) {
    publishToQzone(tencent, this, Bundle().apply {
        // The request type is passed as the raw number 4.
        putInt("req_type", 4)
        putString("summary", text)
        putString("videoPath", file.absolutePath)
    })
}

private fun publishToQzone(tencent: Tencent, activity: Activity, params: Bundle) {
    // The Qzone publish call is always made on the UI thread, whatever thread the caller is on.
    runOnUiThread {
        tencent.publishToQzone(activity, params, QQZoneShareIUiListener())
    }
}

/**
 * Returns false without launching when the component cannot be resolved, for example when the app
 * is not installed.
 */
internal fun startApp(context: Context, packageName: String, launcherActivity: String) =
        Intent.makeMainActivity(ComponentName(packageName, launcherActivity)).run {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val resolveInfo = context.packageManager.resolveActivity(this, 0)
            if (resolveInfo != null) {
                context.startActivity(this)
                true
            } else {
                false
            }
        }

internal fun Context.addToShareList(list: ArrayList<ShareInfoEntity>, packageName: String, shareInfo: Int, @DrawableRes shareLogo: Int, @StringRes shareName: String) =
        if (5 > list.size) {
            if (isPackageInstalled(packageName)) {
                list.add(ShareInfoEntity(shareInfo, shareLogo, shareName))
            }
        } else {
            Unit
        }
