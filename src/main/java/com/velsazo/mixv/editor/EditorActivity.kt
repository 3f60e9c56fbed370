/*
 * Hosts the video editor: onCreate takes its view models from the injected factory, finds the
 * player, panel and tab views, and builds MvEditorController first, because EditPanelController is
 * given it and the tab handling goes through it. A tab tap reaches onTabClick, which either opens
 * a panel through EditPanelController or starts a save. After a save starts, MvEditorController
 * reports back through the OnPlayerSaveListener methods, which drive the progress dialog, the
 * failure toast and the share panel. The reversing listener and this activity are registered on
 * the controller in onCreate and removed in onDestroy, before the controller's own onDestroy, so
 * the two places must stay paired.
 */
package com.velsazo.mixv.editor

import android.app.Activity
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.widget.Toast
import com.renvozo.media.tools.editor.MTMVVideoEditor
import com.velsazo.mixv.base.BaseActivity
import com.velsazo.mixv.base.analytics.RecordFinishAnalytics
import com.velsazo.mixv.base.analytics.ShareAnaltics
import com.velsazo.mixv.base.analytics.VideoEditAnatics
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.base.widget.LoadingDialogFragment
import com.velsazo.mixv.base.widget.ProgressLoadingDialogFragment
import com.velsazo.mixv.common.compat.ToastCompat
import com.velsazo.mixv.data.vo.Clip
import com.velsazo.mixv.editor.controller.EditPanelController
import com.velsazo.mixv.editor.controller.MvEditorController
import com.velsazo.mixv.editor.controller.SubtitleTitleController
import com.velsazo.mixv.editor.entities.TabEntity
import com.velsazo.mixv.editor.fragments.CrashPrizeTipDialogFragment
import com.velsazo.mixv.editor.fragments.VIPTipFragment
import com.velsazo.mixv.editor.viewmodels.EditorViewModel
import com.velsazo.mixv.editor.viewmodels.MusicViewModel
import com.velsazo.mixv.editor.viewmodels.StickerViewModel
import com.velsazo.mixv.editor.wiget.EditPanelLayout
import com.velsazo.mixv.editor.wiget.IEditPanel
import com.velsazo.mixv.editor.wiget.player.VideoPlayerLayout
import javax.inject.Inject

/**
 * The editor: the preview player above a tab bar (cutting, sticker, music, adjust, theme, save).
 * A tab opens its panel; save writes the video and shows the share panel.
 */
class EditorActivity : BaseActivity(), Injectable, MvEditorController.OnPlayerSaveListener {

    /**
     * getViewModelOfActivity reads this factory, so it must be injected before onCreate asks for
     * the first view model; a lateinit read before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mShareAnalytics: ShareAnaltics

    @Inject
    lateinit var mRecordFinishAnalytics: RecordFinishAnalytics

    @Inject
    lateinit var mVideoEditorAnalytics: VideoEditAnatics

    @Inject
    lateinit var context: Context

    lateinit var mMvEditorController: MvEditorController
    lateinit var mEditPanelController: EditPanelController
    lateinit var mSubtitleTitleController: SubtitleTitleController
    lateinit var mEditorPanel: IEditPanel
    lateinit var mMusicViewModel: MusicViewModel
    private lateinit var mEditorViewModel: EditorViewModel
    private lateinit var mVideoPlayerLayout: VideoPlayerLayout
    private lateinit var mTabLayout: TabLayout
    /**
     * Holds the progress dialog so that onPlayerSaveProgressUpdate updates the same instance that
     * was shown; it is null while no save progress is on screen.
     */
    var mLoadingDialogFragment: ProgressLoadingDialogFragment? = null
    /**
     * Wall-clock start of the latest save; onPlayerSaveComplete subtracts it to report how long
     * saving took, and it stays 0 until the first save.
     */
    private var mSaveStartTime = 0L

    /**
     * Lazy, so the preferences file is opened only when something first reads it.
     */
    val themeSharedPreferences: SharedPreferences by lazy {
        getSharedPreferences(THEME_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * Lazy so that one instance is created and reused: onDestroy must remove the same object that
     * onCreate added, and a new instance would not match.
     */
    private val mOnReversingListener by lazy { OnReversingListener(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor)
        // Both come from the activity scope, so later getViewModelOfActivity calls for the same
        // class, including the StickerViewModel below, return the same instances.
        mEditorViewModel = getViewModelOfActivity(EditorViewModel::class.java)
        mMusicViewModel = getViewModelOfActivity(MusicViewModel::class.java)

        mVideoPlayerLayout = findViewById(R.id.vpl_video_editor)
        mEditorPanel = findViewById<EditPanelLayout>(R.id.epl_video_editor)
        mTabLayout = findViewById(R.id.tl_video_editor)

        // The controller builds its player fragment itself once the project's clips arrive.
        mMvEditorController = MvEditorController(this, mVideoPlayerLayout, mEditorViewModel)
        // Registered before EditPanelController is built and before any tab can be tapped, so
        // neither reversing nor save callbacks from the controller can be missed.
        mMvEditorController.addReverseListener(mOnReversingListener)
        mMvEditorController.addOnPlayerSaveListener(this)
        mEditPanelController = EditPanelController(this, mMvEditorController, supportFragmentManager,
                mEditorPanel, mShareAnalytics, savedInstanceState)
        mSubtitleTitleController = SubtitleTitleController(this,
                getViewModelOfActivity(StickerViewModel::class.java))

        initTabs()
        // Runs only on a fresh start, not after recreation: the panel starts hidden, and at most
        // one tip is shown, with the invite tip taking precedence and the crash-prize check made
        // only when no invite is needed.
        if (savedInstanceState == null) {
            showEditPanel(false)
            if (mEditorViewModel.needInvite()) {
                VIPTipFragment.show(supportFragmentManager)
                mEditorViewModel.invited()
            } else if (mEditorViewModel.needCrashPrize()) {
                CrashPrizeTipDialogFragment.show(supportFragmentManager)
                mEditorViewModel.crashPrize()
            }
        }
    }

    private fun initTabs() {
        val tabs = listOf(
                TabEntity(getString(R.string.video_edit_tab_cutting), R.drawable.ic_crop_white_24dp, R.drawable.ic_crop_white_24dp),
                TabEntity(getString(R.string.video_edit_tab_sticker), R.drawable.ic_sticker_white_24dp, R.drawable.ic_sticker_white_24dp),
                TabEntity(getString(R.string.video_edit_tab_music), R.drawable.ic_local_music_white_24dp, R.drawable.ic_local_music_white_24dp),
                TabEntity(getString(R.string.video_edit_tab_adjust), R.drawable.ic_bright_white_24dp, R.drawable.ic_bright_white_24dp),
                TabEntity(getString(R.string.video_edit_tab_theme), R.drawable.ic_movie_white_24dp, R.drawable.ic_movie_white_24dp),
                TabEntity(getString(R.string.video_edit_tab_share), R.drawable.ic_share_white_24dp, R.drawable.ic_share_white_24dp))
        // Each tab is added with setSelected false, so setup selects none, fires no onTabSelected
        // and opens no panel; only the unselected icon of each entry is used.
        tabs.forEach {
            mTabLayout.newTab().also { tab -> mTabLayout.addTab(tab, false) }.setText(it.tabTitle).setIcon(it.tabUnselectedIcon)
        }
        // Reselection also calls onTabClick, because hiding the panel does not change the selected
        // tab, and tapping that same tab again must reopen its panel.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = onTabClick(tab.position)

            override fun onTabReselected(tab: TabLayout.Tab) = onTabClick(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Positions follow EditPanelController's CLIP, TEXT, MUSIC, ADJUST and THEME; the last tab saves.
     */
    fun onTabClick(position: Int) {
        // The tab order in initTabs must match these constants; every other position, which is the
        // sixth tab, the save tab, goes to the else branch.
        when (position) {
            EditPanelController.CLIP -> mEditPanelController.showEditorPanelFragment()
            EditPanelController.TEXT -> mEditPanelController.showStickerFragment()
            EditPanelController.MUSIC -> mEditPanelController.showMusicFragment()
            EditPanelController.ADJUST -> mEditPanelController.showAdjustFragment()
            EditPanelController.THEME -> mEditPanelController.showThemeFragment()
            else -> {
                // The return skips showEditPanel: the panel is opened, with the share fragment,
                // only once onPlayerSaveComplete reports the file written.
                save()
                return
            }
        }
        showEditPanel(true)
    }

    fun showEditPanel(show: Boolean) {
        if (show) mEditorPanel.show() else mEditorPanel.hide()
    }

    /**
     * Writes the edited video to a new file; the share panel opens once the player has saved it.
     */
    fun save() {
        mRecordFinishAnalytics.editClickFinish()
        // Taken before calling save so that callbacks arriving quickly still measure from this
        // moment.
        mSaveStartTime = System.currentTimeMillis()
        // A false result means the save could not start, and it gets the same toast as a later
        // failure reported through onPlayerSaveFailed.
        if (!mMvEditorController.save(mEditorViewModel.createSaveFile())) {
            ToastCompat.makeText(this, R.string.video_share_fail, Toast.LENGTH_SHORT).show()
        }
    }

    fun backToEditor() {
        showEditPanel(false)
        mMvEditorController.restart()
    }

    fun showLoading(show: Boolean) {
        if (show) LoadingDialogFragment.show(supportFragmentManager)
        else LoadingDialogFragment.dismiss(supportFragmentManager)
    }

    fun showProgressLoading(show: Boolean) {
        if (show) {
            // Reuses a dialog that is already there, so a second show call does not create a
            // second instance.
            mLoadingDialogFragment = mLoadingDialogFragment ?: ProgressLoadingDialogFragment.newInstance()
            mLoadingDialogFragment?.show(supportFragmentManager)
        } else {
            // dismissAllowingStateLoss does not throw when the save ends after the activity's
            // state was saved; the field is then cleared so the next save creates a fresh dialog.
            mLoadingDialogFragment?.dismissAllowingStateLoss()
            mLoadingDialogFragment = null
        }
    }

    fun <T : ViewModel> getViewModelOfActivity(clazz: Class<T>): T =
            ViewModelProviders.of(this, mViewModelFactory).get(clazz)

    override fun onPlayerSaveStart() {
        showProgressLoading(true)
    }

    /**
     * The error code is not shown; every asynchronous failure gets the same toast as a save that
     * could not start.
     */
    override fun onPlayerSaveFailed(errorCode: Int) {
        showProgressLoading(false)
        ToastCompat.makeText(this, R.string.video_share_fail, Toast.LENGTH_SHORT).show()
    }

    override fun onPlayerSaveComplete() {
        showProgressLoading(false)
        mVideoEditorAnalytics.videoEditFinishSaveTime(System.currentTimeMillis() - mSaveStartTime)
        // The share fragment is put into the panel first, and only then is the panel shown, so it
        // opens on the share page.
        mEditPanelController.showShareFragment()
        showEditPanel(true)
    }

    override fun onPlayerSaveProgressUpdate(currPos: Long, totalDuration: Long) {
        // The guard avoids dividing by zero; for example, currPos 1500 and totalDuration 6000 give
        // 1500 * 100f / 6000 = 25f percent.
        if (totalDuration > 0) {
            mLoadingDialogFragment?.updateProgress(currPos * 100f / totalDuration)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results of fragments (the crop of ClipFragment, 1002) are handed on by super.
        super.onActivityResult(requestCode, resultCode, data)
        // For this request code, a clip is added only when the result is OK and carries a Clip
        // extra, but the player restarts on any result, cancel included.
        if (REQUEST_CODE_VIDEO_CLIP == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                data?.getParcelableExtra<Clip>(TAG_ATTR_VIDEO_CLIP)?.let {
                    mEditorViewModel.addClip(it)
                }
            }
            mMvEditorController.restart()
        }
    }

    override fun onBackPressed() {
        // Back is handled step by step: first the local music picker is closed if visible, then
        // the panel is hidden, and only when neither is showing does analytics record it and the
        // screen close.
        if (supportFragmentManager.findFragmentByTag("LocalMusicFragment")?.isVisible == true) {
            mEditPanelController.hideLocalMusicSelectFragment()
        } else if (mEditorPanel.isVisible) {
            showEditPanel(false)
        } else {
            mRecordFinishAnalytics.editClickBack()
            super.onBackPressed()
        }
    }

    override fun onPause() {
        // The controller gets a hook both before and after super.onPause; isChangingConfigurations
        // tells it whether the pause comes from a configuration change such as rotation.
        mMvEditorController.onPauseBeforeSuper(isChangingConfigurations)
        super.onPause()
        mMvEditorController.onPauseAfterSuper()
    }

    override fun onDestroy() {
        mMvEditorController.removeReverseListener(mOnReversingListener)
        mMvEditorController.removeOnPlayerSaveListener(this)
        mMvEditorController.onDestroy()
        super.onDestroy()
    }

    /**
     * Shows the reversing progress (compress, then reverse) of a clip on the UI thread.
     */
    class OnReversingListener(val activity: EditorActivity) : MvEditorController.MTMVEditorListenerAdapter() {
        /**
         * Each engine callback posts a runnable to the UI thread, so the display code runs there
         * whichever thread the engine calls from; for progress, 30 of 120 is passed on as 0.25.
         */
        override fun videoEditorProgressBegan(editor: MTMVVideoEditor?) {
            activity.runOnUiThread(ReversingBeganRunnable(this))
        }

        override fun videoEditorProgressChanged(editor: MTMVVideoEditor?, progress: Double, total: Double) {
            activity.runOnUiThread(ReversingProgressRunnable(this, progress / total))
        }

        override fun videoEditorProgressEnded(editor: MTMVVideoEditor?) {
            activity.runOnUiThread(ReversingEndedRunnable(this))
        }

        override fun videoEditorProgressCanceled(editor: MTMVVideoEditor?) {
            activity.runOnUiThread(ReversingCanceledRunnable(this))
        }
    }

    /**
     * REQUEST_CODE_VIDEO_CLIP and TAG_ATTR_VIDEO_CLIP are the request code and Clip extra key that
     * onActivityResult reads; THEME_PREFERENCES names the file behind themeSharedPreferences.
     */
    companion object {
        const val REQUEST_CODE_VIDEO_CLIP = 1003
        const val TAG_ATTR_VIDEO_CLIP = "tag_attr_video_clip"
        const val THEME_PREFERENCES = "theme_preferences"
    }
}
