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

class ShareFragment : BaseFragment(), View.OnClickListener, Injectable,
        WeChatShareTipDialogFragment.OnLeftBtnClickListener, WeChatShareTipDialogFragment.OnRightBtnClickListener {

    private lateinit var mShareInfoEntities: List<ShareInfoEntity>

    private lateinit var mAdapter: ShareAdapter
    private lateinit var mTencent: Tencent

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
    private lateinit var mMeipaiApi: MeipaiApiImpl

    private var LANGUAGE_CN = "zh"

    private var defaultShareText = ""
    private var mMeipaiShareText = ""
    private var mWeiboShareText = ""

    private var mLoadingDialogFragment: ProgressLoadingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment survives configuration changes, so the Tencent and Meipai instances and the
        // share texts persist. onAttach still runs again on the new activity and registers its
        // observers again.
        retainInstance = true

        mTencent = Tencent.createInstance(getString(R.string.qq_app_id), activity)

        mMeipaiApi = MeipaiAPIFactory.createMeipaiApi(activity, getString(R.string.meipai_client_id))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // With a non-activity context every view model stays uninitialized, and any later click or
        // observer access throws.
        if (!isActivity(context)) {
            return
        }
        context as FragmentActivity

        mShareInfoViewModel = getViewModelOfActivity(context, mViewModelFactory, ShareInfoViewModel::class.java)
        mEditorViewModel = getViewModelOfActivity(context, mViewModelFactory, EditorViewModel::class.java)
        mHomeCampaignOperationViewModel = getViewModelOfActivity(context, mViewModelFactory, HomeCampaignOperationViewModel::class.java)
        mDrStrangeViewModel = getViewModelOfActivity(context, mViewModelFactory, DrStrangeViewModel::class.java)

        mShareInfoViewModel.addShareInfoConfigToSource(mHomeCampaignOperationViewModel.getShareConfigs())

        defaultShareText = mShareInfoViewModel.localDefaultShareText

        // Both platform texts start from the default, so they are usable before either LiveData
        // emits.
        mWeiboShareText = defaultShareText
        mMeipaiShareText = defaultShareText

        // A null emission keeps the current text and an empty one reverts to the default. Only
        // non-empty values override it.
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
        mShareInfoEntities = getShareEntities()
        mAdapter.setData(mShareInfoEntities)
        mAdapter.setOnItemClickListener(OnShareInfoItemClickListener())
        mShareRv.adapter = mAdapter
        // Columns are computed from the fixed item width, so the number per row depends on screen
        // width.
        mShareRv.setColumnWidth(resources.getDimensionPixelOffset(R.dimen.video_save_share_item_width))
        // Nested scrolling is off so the list scrolls with its parent container rather than on its
        // own.
        mShareRv.isNestedScrollingEnabled = false

        mRecordNewBtn = view.findViewById(R.id.btn_video_edit_share_record_new)
        mRecordNewBtn.setOnClickListener(this)

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_video_edit_share_record_new -> {
                mShareInfoViewModel.analyticsShareButton("finish")

                // The editor state is cleared before the activity returns RESULT_OK and finishes.
                mEditorViewModel.clear()
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    /* Handles share results*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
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

    override fun onLeftBtnClick(type: Int) {
        shareToWeChatTypeAnalytics(type, 0)

        val sharedFile: File? = mEditorViewModel.mCurrentSavedFile
        // With no saved file the tip dialog stays open and nothing is uploaded, but the analytics
        // above are already recorded.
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

        // If the file or activity is missing, type 0 falls through. Because the next branch needs
        // type 1, nothing is sent.
        if (type == 0) {
            if (mEditorViewModel.mCurrentSavedFile != null && activity != null) {
                sendVideo(activity!!, mEditorViewModel.mCurrentSavedFile!!,
                        mShareInfoViewModel.localDefaultShareText,
                        "com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareImgUI", true)
                return
            }
        }

        // Type 1 only launches WeChat and sends no file. The `!!` throws if the fragment is
        // detached.
        if (type == 1) {
            startApp(activity!!, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        }
    }

    private fun showLoading(show: Boolean) {
        val fragmentManager = fragmentManager

        // Without a fragment manager neither show nor dismiss happens, so the upload runs with no
        // progress dialog.
        if (fragmentManager == null) {
            return
        }

        // The dialog is looked up by tag first, so one restored by the fragment manager is reused
        // rather than duplicated. After that the cached instance is kept for the fragment's
        // lifetime.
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
     * List order is the display order. Chinese-language devices see the domestic apps first, and
     * all others see the international apps first.
     */
    private fun getShareEntities(): List<ShareInfoEntity> {
        val infos = ArrayList<ShareInfoEntity>()
        // Requires the fragment to be attached, and it is called from onViewCreated where that
        // holds.
        val context = context!!

        Timber.d("language:" + LANGUAGE_CN)
        if (isTargetLanguage(LANGUAGE_CN)) {
            addToShareList(context, infos, "com.tencent.mm", 0, R.drawable.ic_wechat_icon_white_24dp, getString(R.string.video_save_share_panel_item_wechat_session))
            addToShareList(context, infos, "com.tencent.mm", 2, R.drawable.ic_we_chat_time_line_white_24dp, getString(R.string.video_save_share_panel_item_wechat_timeline))
            addToShareList(context, infos, "com.tencent.mobileqq", 1, R.drawable.ic_qq_zone, getString(R.string.video_save_share_panel_item_qq_zone))
            addToShareList(context, infos, "com.smile.gifmaker", 10, R.drawable.ic_kuaishou, getString(R.string.video_save_share_panel_item_kwai))

            addToShareList(context, infos, "com.sina.weibo", 3, R.drawable.ic_sina_weibo, getString(R.string.video_save_share_panel_item_sina_weibo))
            addToShareList(context, infos, "com.facebook.katana", 4, R.drawable.ic_facebook, getString(R.string.video_save_share_panel_item_facebook))
            addToShareList(context, infos, "com.twitter.android", 5, R.drawable.ic_twitter, getString(R.string.video_save_share_panel_item_twitter))
            addToShareList(context, infos, "com.instagram.android", 6, R.drawable.ic_instagram, getString(R.string.video_save_share_panel_item_instagram))
            addToShareList(context, infos, "com.whatsapp", 7, R.drawable.ic_whatsapp, getString(R.string.video_save_share_panel_item_whatapp))
        } else {
            addToShareList(context, infos, "com.facebook.katana", 4, R.drawable.ic_facebook, getString(R.string.video_save_share_panel_item_facebook))
            addToShareList(context, infos, "com.twitter.android", 5, R.drawable.ic_twitter, getString(R.string.video_save_share_panel_item_twitter))
            addToShareList(context, infos, "com.instagram.android", 6, R.drawable.ic_instagram, getString(R.string.video_save_share_panel_item_instagram))
            addToShareList(context, infos, "com.whatsapp", 7, R.drawable.ic_whatsapp, getString(R.string.video_save_share_panel_item_whatapp))

            addToShareList(context, infos, "com.tencent.mm", 0, R.drawable.ic_wechat_icon_white_24dp, getString(R.string.video_save_share_panel_item_wechat_session))
            addToShareList(context, infos, "com.tencent.mm", 2, R.drawable.ic_we_chat_time_line_white_24dp, getString(R.string.video_save_share_panel_item_wechat_timeline))
            addToShareList(context, infos, "com.tencent.mobileqq", 1, R.drawable.ic_qq_zone, getString(R.string.video_save_share_panel_item_qq_zone))

            addToShareList(context, infos, "com.sina.weibo", 3, R.drawable.ic_sina_weibo, getString(R.string.video_save_share_panel_item_sina_weibo))
        }
        // The generic entry is appended directly rather than through addToShareList, so it is
        // always present and always last.
        infos.add(ShareInfoEntity(8, R.drawable.ic_share_white_24dp, getString(R.string.video_save_share_panel_item_other)))

        return infos
    }

    private fun isTargetLanguage(language: String): Boolean {
        Timber.d("lan:" + Locale.getDefault().getLanguage())
        // Only the language code is compared, so every "zh" locale matches regardless of region or
        // script.
        return Locale.getDefault().getLanguage().equals(language)
    }

    private val mQQZoneShareIUiListener = QQZoneShareIUiListener()

    /**
     * Created on first upload, and the same instance is reused for every later WeChat share.
     */
    private val mShareH5Listener: ShareUploadListener by lazy {
        ShareUploadListener()
    }

    /**
     * Progress and completion go to the cached dialog. If showLoading never created it, these
     * callbacks do nothing.
     */
    inner class ShareUploadListener : ShareH5Listener{
        override fun onProgress(progress: Int) {
            mLoadingDialogFragment?.updateProgress(progress)
        }

        override fun onSuccess(h5Url: String) {
            mLoadingDialogFragment?.dismissAllowingStateLoss()
        }

        /**
         * The toast is skipped when the fragment is detached, but the dialog is still dismissed.
         */
        override fun onFail(errorMessage: String?) {
            mLoadingDialogFragment?.dismissAllowingStateLoss()
            context?.let {
                ToastCompat.showShort(it, R.string.editor_uploading_failed)
            }
        }

    }

    inner class OnShareInfoItemClickListener : OnItemClickListener<ShareInfoEntity> {
        override fun onItemClick(position: Int, entity: ShareInfoEntity) {
            Timber.d("share item pos: %d", position)

            // Finding this entry in the AR list marks the DrStrange state as shared before any
            // share target runs.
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

            // Without a saved file the click ends here, after the share button analytics.
            val file: File = mEditorViewModel.mCurrentSavedFile ?: return

            // This local shadows the field. Weibo and Meipai use their observed texts, and every
            // other target uses the view model's local default.
            val defaultShareText = mShareInfoViewModel.localDefaultShareText

            // Throws if the fragment is detached when the click arrives.
            val activity = activity!!

            when (entity.mShareType) {
                1 -> {
                    sendVideoToQQZone(activity, file, mTencent, defaultShareText)
                }
                0 -> {
                    // The second argument is the type that later reaches onLeftBtnClick and
                    // onRightBtnClick. Session is 0 and timeline is 1, which differ from the
                    // entity types 0 and 2.
                    WeChatShareTipDialogFragment.show(this@ShareFragment.childFragmentManager, 0)

                }
                2 -> {
                    WeChatShareTipDialogFragment.show(this@ShareFragment.childFragmentManager, 1)

                }
                3 -> {
                    sendVideo(activity, file, mWeiboShareText, "com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity")
                }
                4 -> {
                    sendVideo(activity, file, defaultShareText, "com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias")
                }
                5 -> {
                    sendVideo(activity, file, defaultShareText, "com.twitter.android", "com.twitter.composer.ComposerShareActivity")
                }
                6 -> {
                    sendVideo(activity, file, defaultShareText, "com.instagram.android", "com.instagram.share.common.ShareHandlerActivity")
                }
                7 -> {
                    sendVideo(activity, file, defaultShareText, "com.whatsapp")
                }
                9 -> {
                    sendToMeipai(activity, file, mMeipaiShareText, mMeipaiApi)
                }
                10
                -> {
                    sendVideo(activity, file, defaultShareText, "com.smile.gifmaker")
                }
                else -> {
                    sendVideo(activity, file, defaultShareText)
                }
            }
        }
    }
}
