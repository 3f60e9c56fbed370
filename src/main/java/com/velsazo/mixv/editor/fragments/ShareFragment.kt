/*
 * Shows a grid of apps that can receive the video the editor just saved, and sends that file to
 * the app the user picks. ShareFragment gets its view models from the host activity in onAttach
 * and builds the target list in onViewCreated from the installed packages and the device language.
 * Each tap goes through OnShareInfoItemClickListener to the top-level helpers below, which build
 * ACTION_SEND intents or call the QQ Zone and Meipai SDKs. WeChat targets first open
 * WeChatShareTipDialogFragment, whose buttons come back through onLeftBtnClick and
 * onRightBtnClick. SDK results arrive through onActivityResult and onActivityNewIntent, and the
 * host activity has to call the latter from its onNewIntent.
 */
package com.velsazo.mixv.editor.fragments

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.analytics.ShareAnaltics
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.base.widget.AutofitRecyclerView
import com.velsazo.mixv.base.widget.ProgressLoadingDialogFragment
import com.velsazo.mixv.common.compat.ToastCompat
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.adapters.ShareAdapter
import com.velsazo.mixv.editor.entities.ShareInfoEntity
import com.velsazo.mixv.editor.listeners.ShareH5Listener
import com.velsazo.mixv.editor.utils.NameUtils
import com.velsazo.mixv.editor.viewmodels.EditorViewModel
import com.velsazo.mixv.editor.viewmodels.ShareInfoViewModel
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeViewModel
import com.velsazo.mixv.operation.viewmodel.HomeCampaignOperationViewModel
import com.renvozo.meipaimv.sdk.openapi.MeipaiAPIFactory
import com.renvozo.meipaimv.sdk.openapi.MeipaiApiImpl
import com.tencent.tauth.Tencent

import java.io.File
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber
import android.content.ComponentName
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.app.ShareCompat
import android.support.v4.content.FileProvider
import android.widget.Toast
import com.velsazo.mixv.base.extension.runOnUiThread
import com.renvozo.meipaimv.sdk.modelmsg.MeipaiMessage
import com.renvozo.meipaimv.sdk.modelmsg.MeipaiSendMessageRequest
import com.renvozo.meipaimv.sdk.modelmsg.MeipaiVideoObject
import java.util.ArrayList

/**
 * Implements both tip-dialog callbacks, so WeChatShareTipDialogFragment (shown on
 * childFragmentManager) can report which button was pressed along with the type it was shown with:
 * 0 for session and 1 for timeline.
 */
class ShareFragment : BaseFragment(), View.OnClickListener, Injectable,
        WeChatShareTipDialogFragment.OnLeftBtnClickListener, WeChatShareTipDialogFragment.OnRightBtnClickListener {

    /**
     * Rebuilt by getShareEntities each time the view is created. It holds at most five installed
     * targets plus the trailing "other" entry.
     */
    private lateinit var mShareInfoEntities: List<ShareInfoEntity>

    private lateinit var mAdapter: ShareAdapter
    /**
     * Created once in onCreate and passed to sendVideoToQQZone when the QQ Zone item is tapped.
     */
    private lateinit var mTencent: Tencent

    /**
     * These four are assigned in onAttach only when the context is an activity. If onAttach
     * returns early they stay unset, and any later access throws.
     */
    private lateinit var mShareInfoViewModel: ShareInfoViewModel
    private lateinit var mEditorViewModel: EditorViewModel
    private lateinit var mHomeCampaignOperationViewModel: HomeCampaignOperationViewModel
    private lateinit var mDrStrangeViewModel: DrStrangeViewModel

    private lateinit var mShareRv: AutofitRecyclerView
    private lateinit var mRecordNewBtn: Button

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mShareAnalytics: ShareAnaltics
    /**
     * Built in onCreate, which is why onActivityNewIntent checks isInitialized before using it.
     */
    private lateinit var mMeipaiApi: MeipaiApiImpl

    /**
     * Compared with Locale.getDefault().getLanguage() to choose which platforms are listed first.
     */
    private var LANGUAGE_CN = "zh"

    /**
     * All three texts start as the view model's local default. The Weibo and Meipai texts are then
     * replaced by observed LiveData values.
     */
    private var defaultShareText = ""
    private var mMeipaiShareText = ""
    private var mWeiboShareText = ""

    /**
     * Created lazily by showLoading and reused after that. ShareUploadListener drives its progress
     * and dismisses it.
     */
    private var mLoadingDialogFragment: ProgressLoadingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A retained instance is not recreated on configuration changes. onCreate, and the SDK
        // objects made in it, therefore run once, while onAttach and onViewCreated run again for
        // each new host activity.
        retainInstance = true

        mTencent = Tencent.createInstance(getString(R.string.qq_app_id), activity)

        mMeipaiApi = MeipaiAPIFactory.createMeipaiApi(activity, getString(R.string.meipai_client_id))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (!isActivity(context)) {
            return
        }
        context as FragmentActivity

        mShareInfoViewModel = getViewModelOfActivity(context, mViewModelFactory, ShareInfoViewModel::class.java)
        mEditorViewModel = getViewModelOfActivity(context, mViewModelFactory, EditorViewModel::class.java)
        mHomeCampaignOperationViewModel = getViewModelOfActivity(context, mViewModelFactory, HomeCampaignOperationViewModel::class.java)
        mDrStrangeViewModel = getViewModelOfActivity(context, mViewModelFactory, DrStrangeViewModel::class.java)

        // Gives ShareInfoViewModel the campaign share configs before the default text is read from
        // it below.
        mShareInfoViewModel.addShareInfoConfigToSource(mHomeCampaignOperationViewModel.getShareConfigs())

        defaultShareText = mShareInfoViewModel.getLocalDefaultShareText()

        mWeiboShareText = defaultShareText
        mMeipaiShareText = defaultShareText

        // Example: a value of "" resets mMeipaiShareText to defaultShareText, "abc" sets it to
        // "abc", and null leaves the current value unchanged. The Weibo observer below follows the
        // same rules.
        mShareInfoViewModel.meipaiText.observe(this, Observer {
            if (it != null) {
                mMeipaiShareText = if (it.isEmpty()) {
                    defaultShareText
                } else {
                    it
                }
            }
        })

        mShareInfoViewModel.weiboText.observe(this, Observer {
            if (it != null) {
                mWeiboShareText = if (it.isEmpty()) {
                    defaultShareText
                } else {
                    it
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_save_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        mShareRv = view.findViewById(R.id.rv_video_edit_share)
        mAdapter = ShareAdapter()
        // The list is computed again on every view creation, so apps installed or removed in the
        // meantime show up the next time the view is built.
        mShareInfoEntities = getShareEntities()
        mAdapter.setData(mShareInfoEntities)
        mAdapter.setOnItemClickListener(OnShareInfoItemClickListener())
        mShareRv.adapter = mAdapter
        mShareRv.setColumnWidth(resources.getDimensionPixelOffset(R.dimen.video_save_share_item_width))
        mShareRv.isNestedScrollingEnabled = false

        mRecordNewBtn = view.findViewById(R.id.btn_video_edit_share_record_new)
        mRecordNewBtn.setOnClickListener(this)

    }


    /**
     * The record-new button logs a "finish" event, clears the editor state and closes the host
     * activity with RESULT_OK.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_video_edit_share_record_new -> {
                mShareInfoViewModel.analyticsShareButton("finish")

                mEditorViewModel.clear()
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    /* Handles share results*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to Tencent.onActivityResultData first. Only request 10100 with one of
        // the three listed result codes is also passed to handleResultData.
        super.onActivityResult(requestCode, resultCode, data)
        // handle qq and qq zone share result
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQZoneShareIUiListener)
        // handle qq and qq zone share result through the sdk for these codes
        if (requestCode == 10100) {
            if (resultCode == 10103
                    || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, mQQZoneShareIUiListener)
            }
        }
    }

    fun onActivityNewIntent(intent: Intent?) {
        // 美拍分享回调通过callback触发,需要在activity#onNewIntent方法中将intent传递给sdk解析
        if (this::mMeipaiApi.isInitialized) {
            mMeipaiApi.handleIntent(intent, MeipaiCallbackHandler())
        }
    }


    // state: 0 = wechat session, otherwise timeline; contentType: 0 = left button, otherwise right button
    private fun shareToWeChatTypeAnalytics(state: Int, contentType: Int) {
        // Example: type 1 with the right button logs NameUtils.getShareName(2) and puts
        // getShareToWeChatTypeName(1) in the third argument. Session events put the type name in
        // the second argument instead.
        if (state == 0) {
            if (contentType == 0) {
                mShareInfoViewModel.analyticsShareTimes(NameUtils.getShareName(0),
                        NameUtils.getShareToWeChatTypeName(0), "")
            } else {
                mShareInfoViewModel.analyticsShareTimes(NameUtils.getShareName(0),
                        NameUtils.getShareToWeChatTypeName(1), "")
            }
        } else {
            if (contentType == 0) {
                mShareInfoViewModel.analyticsShareTimes(NameUtils.getShareName(2), "", NameUtils.getShareToWeChatTypeName(0))
            } else {
                mShareInfoViewModel.analyticsShareTimes(NameUtils.getShareName(2), "", NameUtils.getShareToWeChatTypeName(1))
            }
        }
    }

    /**
     * Analytics are logged even when no file is saved. In that case the dialog stays open and
     * nothing is uploaded. Otherwise the loading dialog opens, and mShareH5Listener reports upload
     * progress and completion.
     */
    override fun onLeftBtnClick(type: Int) {
        shareToWeChatTypeAnalytics(type, 0)

        val sharedFile: File? = mEditorViewModel.mCurrentSavedFile
        if (sharedFile != null) {
            WeChatShareTipDialogFragment.dismiss(childFragmentManager)
            showLoading(true)
            if (type == 0) {
                mShareInfoViewModel.shareVideoLinkToWeChatSession(sharedFile, mShareH5Listener)
            } else {
                mShareInfoViewModel.shareVideoLinkToWeChatTimeLine(sharedFile, mShareH5Listener)
            }
        }
    }

    override fun onRightBtnClick(type: Int) {
        shareToWeChatTypeAnalytics(type, 1)

        WeChatShareTipDialogFragment.dismiss(childFragmentManager)

        if (type == 0) {
            if (mEditorViewModel.mCurrentSavedFile != null && activity != null) {
                activity!!.sendVideo(mEditorViewModel.mCurrentSavedFile!!,
                        mShareInfoViewModel.getLocalDefaultShareText(),
                        "com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareImgUI", true)
                return
            }
        }

        if (type == 1) {
            startApp(activity!!, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        }
    }

    /**
     * Returns silently when the fragment has no fragmentManager, as happens when it is detached.
     * The dialog is first looked up by the "DialogFragment" tag and only created if none is found.
     * The instance is then cached and reused for every later show or dismiss.
     */
    private fun showLoading(show: Boolean) {
        val fragmentManager = fragmentManager

        if (fragmentManager == null) {
            return
        }

        if (mLoadingDialogFragment == null) {
            mLoadingDialogFragment = fragmentManager.findFragmentByTag("DialogFragment") as ProgressLoadingDialogFragment? ?: ProgressLoadingDialogFragment.newInstance(R.string.editor_uploading)
        }

        if (show) {
            mLoadingDialogFragment?.show(fragmentManager)
        }else {
            mLoadingDialogFragment?.dismissAllowingStateLoss()
        }

    }

    /**
     * The order matters because addToShareList stops adding at five entries. Example: on a "zh"
     * device with WeChat, QQ, Weibo, Facebook, Twitter and WhatsApp installed, the list fills with
     * session, timeline, QQ Zone, Weibo and Facebook, so Twitter and WhatsApp are dropped and
     * "other" makes six items.
     */
    private fun getShareEntities(): List<ShareInfoEntity> {
        val infos = ArrayList<ShareInfoEntity>()
        val context = context!!

        Timber.d("language:" + LANGUAGE_CN)
        if (isTargetLanguage(LANGUAGE_CN)) {
            context.addToShareList(infos, "com.tencent.mm", 0, R.drawable.ic_wechat_icon_white_24dp, getString(R.string.video_save_share_panel_item_wechat_session))
            context.addToShareList(infos, "com.tencent.mm", 2, R.drawable.ic_we_chat_time_line_white_24dp, getString(R.string.video_save_share_panel_item_wechat_timeline))
            context.addToShareList(infos, "com.tencent.mobileqq", 1, R.drawable.ic_qq_zone, getString(R.string.video_save_share_panel_item_qq_zone))
            context.addToShareList(infos, "com.smile.gifmaker", 10, R.drawable.ic_kuaishou, getString(R.string.video_save_share_panel_item_kwai))

            context.addToShareList(infos, "com.sina.weibo", 3, R.drawable.ic_sina_weibo, getString(R.string.video_save_share_panel_item_sina_weibo))
            context.addToShareList(infos, "com.facebook.katana", 4, R.drawable.ic_facebook, getString(R.string.video_save_share_panel_item_facebook))
            context.addToShareList(infos, "com.twitter.android", 5, R.drawable.ic_twitter, getString(R.string.video_save_share_panel_item_twitter))
            context.addToShareList(infos, "com.instagram.android", 6, R.drawable.ic_instagram, getString(R.string.video_save_share_panel_item_instagram))
            context.addToShareList(infos, "com.whatsapp", 7, R.drawable.ic_whatsapp, getString(R.string.video_save_share_panel_item_whatapp))
        } else {
            context.addToShareList(infos, "com.facebook.katana", 4, R.drawable.ic_facebook, getString(R.string.video_save_share_panel_item_facebook))
            context.addToShareList(infos, "com.twitter.android", 5, R.drawable.ic_twitter, getString(R.string.video_save_share_panel_item_twitter))
            context.addToShareList(infos, "com.instagram.android", 6, R.drawable.ic_instagram, getString(R.string.video_save_share_panel_item_instagram))
            context.addToShareList(infos, "com.whatsapp", 7, R.drawable.ic_whatsapp, getString(R.string.video_save_share_panel_item_whatapp))

            context.addToShareList(infos, "com.tencent.mm", 0, R.drawable.ic_wechat_icon_white_24dp, getString(R.string.video_save_share_panel_item_wechat_session))
            context.addToShareList(infos, "com.tencent.mm", 2, R.drawable.ic_we_chat_time_line_white_24dp, getString(R.string.video_save_share_panel_item_wechat_timeline))
            context.addToShareList(infos, "com.tencent.mobileqq", 1, R.drawable.ic_qq_zone, getString(R.string.video_save_share_panel_item_qq_zone))

            context.addToShareList(infos, "com.sina.weibo", 3, R.drawable.ic_sina_weibo, getString(R.string.video_save_share_panel_item_sina_weibo))
        }
        // Added without the cap or an install check. Type 8 falls into the else branch of
        // onItemClick, which sends the file with no package, so any installed handler may take it.
        infos.add(ShareInfoEntity(8, R.drawable.ic_share_white_24dp, getString(R.string.video_save_share_panel_item_other)))

        return infos
    }

    /**
     * Only the language part of the locale is compared, so "zh" matches every Chinese region.
     */
    private fun isTargetLanguage(language: String): Boolean {
        Timber.d("lan:" + Locale.getDefault().getLanguage())
        return Locale.getDefault().getLanguage().equals(language)
    }

    /**
     * Passed to both Tencent result-handling calls in onActivityResult. publishToQzone creates its
     * own separate listener for each publish.
     */
    private val mQQZoneShareIUiListener = QQZoneShareIUiListener()

    private val mShareH5Listener: ShareUploadListener by lazy {
        ShareUploadListener()
    }

    /**
     * Receives callbacks from the WeChat link uploads started in onLeftBtnClick. Success and
     * failure both close the loading dialog, and the failure toast is shown only while a context
     * is still attached.
     */
    inner class ShareUploadListener : ShareH5Listener{
        override fun onProgress(progress: Int) {
            mLoadingDialogFragment?.updateProgress(progress.toFloat())
        }

        override fun onSuccess(h5Url: String) {
            mLoadingDialogFragment?.dismissAllowingStateLoss()
        }

        override fun onFail(errorMessage: String?) {
            mLoadingDialogFragment?.dismissAllowingStateLoss()
            context?.let {
                ToastCompat.showShort(it, R.string.editor_uploading_failed)
            }
        }

    }

    /**
     * The DrStrange flag and the analytics run before the saved-file check, so a tap is counted
     * even when no file exists and nothing is sent.
     */
    inner class OnShareInfoItemClickListener : OnItemClickListener<ShareInfoEntity> {
        override fun onItemClick(position: Int, entity: ShareInfoEntity) {
            Timber.d("share item pos: %d", position)

            // If any AR item in the editor has id "80021", the DrStrange view model is marked as
            // shared.
            val arEntity = mEditorViewModel.mArList.find {
                it.id == "80021"
            }

            if (null != arEntity) {
                    mDrStrangeViewModel.setIsShared(true)
            }

            mShareInfoViewModel.analyticsShareButton("share")
            // wechat shares are counted once a button of the tip dialog is chosen
            if (entity.mShareType != 2 && entity.mShareType != 0) {
                mShareInfoViewModel.analyticsShareTimes(NameUtils.getShareName(entity.mShareType), "", "")
            }

            val file: File = mEditorViewModel.mCurrentSavedFile ?: return

            // This local copy shadows the field. Weibo and Meipai use the observed texts, and
            // every other target uses the local default.
            val defaultShareText = mShareInfoViewModel.getLocalDefaultShareText()

            val activity = activity!!

            // Types 0 and 2 only open the tip dialog, passing 0 and 1 respectively. The actual
            // send happens later in the dialog callbacks. Type 8 and any unknown type go to the
            // else branch.
            when (entity.mShareType) {
                1 -> {
                    activity.sendVideoToQQZone(file, mTencent, defaultShareText)
                }
                0 -> {
                    WeChatShareTipDialogFragment.show(this@ShareFragment.childFragmentManager, 0)

                }
                2 -> {
                    WeChatShareTipDialogFragment.show(this@ShareFragment.childFragmentManager, 1)

                }
                3 -> {
                    // sendTo uses the class name only if an ACTION_SEND handler with that class
                    // exists. Otherwise it narrows the intent to the package alone.
                    activity.sendVideo(file, mWeiboShareText, "com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity")
                }
                4 -> {
                    activity.sendVideo(file, defaultShareText, "com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias")
                }
                5 -> {
                    activity.sendVideo(file, defaultShareText, "com.twitter.android", "com.twitter.composer.ComposerShareActivity")
                }
                6 -> {
                    activity.sendVideo(file, defaultShareText, "com.instagram.android", "com.instagram.share.common.ShareHandlerActivity")
                }
                7 -> {
                    activity.sendVideo(file, defaultShareText, "com.whatsapp")
                }
                9 -> {
                    activity.sendToMeipai(file, mMeipaiShareText, mMeipaiApi)
                }
                10
                -> {
                    activity.sendVideo(file, defaultShareText, "com.smile.gifmaker")
                }
                else -> {
                    activity.sendVideo(file, defaultShareText)
                }
            }
        }
    }
}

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
/**
 * FileProvider.getUriForFile throws IllegalArgumentException unless this authority, and a path
 * covering the file, are configured for the app's FileProvider.
 */
private const val AUTHORITY_FILE_PROVIDER = "com.velsazo.mixv.FileProvider"

fun newShareFragmentInstance() = ShareFragment()
const val TAG_SHAREFRAGMENT = "com.velsazo.mixv.editor.fragments.ShareFragment"
/**
 * Builds a bare ACTION_SEND intent bound to the class, or to the package when className is null,
 * and reports whether any activity resolves for it.
 */
private fun Context.isTargetSendHandlerExist(packageName: String, className: String?) =
        Intent(Intent.ACTION_SEND).run {
            className?.let {
                this.setClassName(packageName, className)
            } ?: this.setPackage(packageName)
            packageManager.queryIntentActivities(this, 0).isNotEmpty()
        }

/**
 * getPackageInfo throws NameNotFoundException for a missing package. That exception is mapped to
 * null, so the result is false.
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

/**
 * Returns true only when an activity resolved and was started. Example: sending to Weibo when the
 * given composer class no longer resolves falls back to setPackage("com.sina.weibo"), and the
 * method returns false if nothing in that package handles the intent.
 */
private fun Activity.sendTo(uri: Uri, type: String, text: String? = null, packageName: String? = null, className: String? = null): Boolean =
        ShareCompat.IntentBuilder.from(this).run {
            if (!text.isNullOrEmpty()) {
                setText(text)
            }
            setType(type)
            setStream(uri)

            intent.apply {
                packageName?.apply {
                    // An empty package name leaves the intent open to any handler, the same as
                    // null.
                    if (isNullOrEmpty()) {
                        return@apply
                    }
                    if (className != null && this@sendTo.isTargetSendHandlerExist(packageName, className)) {
                        setClassName(packageName, className)
                    } else {
                        setPackage(packageName)
                    }
                }
            }
        }.run {
            // The resolveActivity check keeps startActivity from throwing
            // ActivityNotFoundException when no target exists.
            if (packageManager.resolveActivity(this, 0) != null) {
                // file:// URIs are rejected by the default VM policy on API 24+, so relax it for this launch
                if (android.os.Build.VERSION.SDK_INT >= 24 && uri.scheme == "file") {
                    // An empty VmPolicy turns off all VM checks, including the file URI exposure
                    // check. The saved policy is restored right after startActivity, so the
                    // relaxation covers only this launch.
                    val builder = StrictMode.VmPolicy.Builder()
                    val pre = StrictMode.getVmPolicy()
                    StrictMode.setVmPolicy(builder.build())
                    startActivity(this)
                    StrictMode.setVmPolicy(pre)
                } else {
                    startActivity(this)
                }

                true
            } else {
                false
            }
        }

/**
 * Fixes the MIME type to video/mp4 and uses a content URI unless fileUri is true.
 */
internal fun Activity.sendVideo(file: File, text: String? = null, packageName: String? = null, className: String? = null, fileUri: Boolean = false) = sendTo(getUri(this, file, fileUri), "video/mp4", text, packageName, className)

/**
 * Without the Meipai app installed, only a toast is shown. Otherwise the video path and text go
 * into a MeipaiMessage through a Bundle, and each request gets the current time in milliseconds as
 * its transaction id.
 */
internal fun Activity.sendToMeipai(file: File, text: String?, meipaiApi: MeipaiApiImpl) {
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

/**
 * Passes the file's absolute path and the text as QQ Zone publish parameters.
 */
internal fun Activity.sendVideoToQQZone(file: File, tencent: Tencent, text: String? = null) {
    publishToQzone(tencent, this, Bundle().apply {
        putInt("req_type", 4)
        putString("summary", text)
        putString("videoPath", file.absolutePath)
    })
}

/**
 * Wraps the SDK call in runOnUiThread and gives each publish a new QQZoneShareIUiListener.
 */
private fun publishToQzone(tencent: Tencent, activity: Activity, params: Bundle) {
    runOnUiThread {
        tencent.publishToQzone(activity, params, QQZoneShareIUiListener())
    }
}

/**
 * Intent.makeMainActivity adds ACTION_MAIN and CATEGORY_LAUNCHER for the explicit component.
 * FLAG_ACTIVITY_NEW_TASK replaces any other flags because the context may not be an activity.
 * Returns false without starting anything when the component does not resolve.
 */
internal fun startApp(context: Context, packageName: String, launcherActivity: String) =
        Intent.makeMainActivity(ComponentName(packageName, launcherActivity)).run {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val resolveInfo = context.packageManager.resolveActivity(this, 0)
            if (resolveInfo != null) {
                context.startActivity(this)
                true
            } else {
                false
            }
        }

/**
 * Adds only while the list has fewer than five entries and the package is installed. Example: with
 * four entries and the app installed, it becomes the fifth, and every later call leaves the list
 * unchanged.
 */
internal fun Context.addToShareList(list: ArrayList<ShareInfoEntity>, packageName: String, shareInfo: Int, @DrawableRes shareLogo: Int, @StringRes shareName: String) =
        if (5 > list.size) {
            if (isPackageInstalled(packageName)) {
                list.add(ShareInfoEntity(shareInfo, shareLogo, shareName))
            } else Unit
        } else {
            Unit
        }
