/*
 * Drives the editor's bottom panel. Each show method first rewrites the panel header (left button,
 * title, right button and their click handlers) through configEditPanel, then places the matching
 * fragment through the FragmentController base, usually in the panel content container. The
 * location and local-music pickers go to the full-screen container instead, and the text dialogs
 * go through the activity's support fragment manager. Construction shows the edit panel at once
 * and watches the music view model, so each edit-music emission opens the music editor.
 */
package com.velsazo.mixv.editor.controller

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View

import com.velsazo.mixv.base.analytics.ShareAnaltics
import com.velsazo.mixv.data.vo.Subtitle
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.entities.NormalStickerEntity
import com.velsazo.mixv.editor.fragments.AdjustFragment
import com.velsazo.mixv.editor.fragments.EditPanelFragment
import com.velsazo.mixv.editor.fragments.LocalMusicFragment
import com.velsazo.mixv.editor.fragments.LocationFragment
import com.velsazo.mixv.editor.fragments.MusicEditFragment
import com.velsazo.mixv.editor.fragments.MusicFragmentNew
import com.velsazo.mixv.editor.fragments.MusicListFragment
import com.velsazo.mixv.editor.fragments.MusicSelectFragment
import com.velsazo.mixv.editor.fragments.ShareFragment
import com.velsazo.mixv.editor.fragments.StickerEditFragment
import com.velsazo.mixv.editor.fragments.StickerFragment
import com.velsazo.mixv.editor.fragments.StickerTitleDialogFragment
import com.velsazo.mixv.editor.fragments.SubtitleDialogFragment
import com.velsazo.mixv.editor.fragments.ThemeFragment
import com.velsazo.mixv.editor.wiget.IEditPanel

class EditPanelController(private val mEditorActivity: EditorActivity,
                          private val mMvEditorController: MvEditorController,
                          fragmentManager: FragmentManager,
                          private val mEditorPanel: IEditPanel,
                          private val mShareAnalytics: ShareAnaltics,
                          savedInstanceState: Bundle?) : FragmentController(fragmentManager, savedInstanceState) {

    companion object {
        private const val BASE = 0
        const val TAG = "EditPanelFragment"
        const val TAG_EDIT_PANEL_CUR_FRAGMENT = "tag_edit_panel_cur_fragment"

        /**
         * Tab indexes are BASE plus an offset, so with BASE at 0 they run CLIP=0, TEXT=1, MUSIC=2,
         * ADJUST=3, THEME=4.
         */
        val CLIP = BASE + 0
        val TEXT = BASE + 1
        val MUSIC = BASE + 2
        val ADJUST = BASE + 3
        val THEME = BASE + 4
    }


    /**
     * The default empty body lets an implementer skip onSelect; showMusicListFragment overrides it
     * to open the full-screen local music picker.
     */
    interface OnSelectLocalMusic {
        fun onSelect() {}
    }

    /**
     * These delegates are declared above init because init calls configEditPanel, whose defaults
     * read them; a lazy property declared below init would still have a null delegate at that
     * point. Being lazy, each listener is one shared instance.
     */
    private val mHidePanelTvClickListener by lazy {
        View.OnClickListener { mEditorPanel.hide() }
    }
    private val mBackToMusicFragmentTvClickListener by lazy {
        View.OnClickListener { showMusicFragment() }
    }

    /**
     * Going back from the share panel returns the activity to the editor and records a "back"
     * share event.
     */
    private val mSharePanelLeftTvClickListener by lazy {
        View.OnClickListener {
            mEditorActivity.backToEditor()
            mShareAnalytics.shareButton("back")
        }
    }

    private val mStickerEditLeftTvClickListener by lazy {
        View.OnClickListener { showStickerFragment() }
    }

    /**
     * The observer is bound to the activity's lifecycle, so music-edit events only switch
     * fragments while the activity is active.
     */
    init {
        showEditorPanelFragment()

        mEditorActivity.mMusicViewModel.getEditMusic().observe(mEditorActivity, Observer {
            showMusicEditorFragment()
        })

    }

    /**
     * Declared after init, so this null initializer runs after the init block and would overwrite
     * anything set during construction.
     */
    private var mFragmentBeforeLocationFragment: Fragment? = null

    /**
     * Every call rewrites the whole header, and any argument left out takes its default rather
     * than the previous value. For example, showStickerFragment passes only a title and a visible
     * right button, so the left button becomes GONE with the back text and the back-to-music
     * listener. Visibility is written only when it changes; text and listeners are always set.
     */
    private fun configEditPanel(leftTvVisibility: Int = View.GONE,
                                @StringRes leftTvStr: Int = R.string.video_edit_panel_back,
                                leftTvClickListener: View.OnClickListener = mBackToMusicFragmentTvClickListener,
                                @StringRes titleStr: Int = R.string.video_edit_tab_music,
                                rightTvVisibility: Int = View.GONE,
                                @StringRes rightTvStr: Int = R.string.video_edit_panel_close,
                                rightTvClickListener: View.OnClickListener = mHidePanelTvClickListener) {
        if (leftTvVisibility != mEditorPanel.leftTv.visibility) {
            mEditorPanel.leftTv.visibility = leftTvVisibility
        }
        mEditorPanel.setLeftTv(leftTvStr)
        mEditorPanel.setLeftTvOnClickListener(leftTvClickListener)
        mEditorPanel.setTitleTv(titleStr)

        if (rightTvVisibility != mEditorPanel.rightTv.visibility) {
            mEditorPanel.rightTv.visibility = rightTvVisibility
        }
        mEditorPanel.setRightTv(rightTvStr)
        mEditorPanel.setRightTvOnClickListener(rightTvClickListener)
    }

    fun showEditorPanelFragment() {
        // The instance is fetched before showing so its inner page can be refreshed afterwards.
        val fragment = getFragment("EditPanelFragment", EditPanelFragment::class.java)
        configEditPanel(titleStr = R.string.video_edit_tab_cutting, rightTvVisibility = View.VISIBLE,
                rightTvStr = R.string.video_edit_panel_close, rightTvClickListener = mHidePanelTvClickListener)
        showFragment("EditPanelFragment", EditPanelFragment::class.java)

        // A fragment whose view does not exist yet cannot refresh its current page, so the refresh
        // is skipped on first show.
        if (fragment.isViewCreated()) {
            fragment.showCurrentFragment()
        }
    }

    fun showAdjustFragment() {
        // The adjust, theme and music screens all start playback of every clip before the panel
        // changes.
        mMvEditorController.playAllVideo()
        configEditPanel(View.GONE, titleStr = R.string.video_edit_tab_adjust,
                rightTvVisibility = View.VISIBLE, rightTvStr = R.string.video_edit_panel_close,
                rightTvClickListener = mHidePanelTvClickListener)
        showFragment("AdjustFragment", AdjustFragment::class.java)
    }

    fun showThemeFragment() {
        mMvEditorController.playAllVideo()
        configEditPanel(titleStr = R.string.video_edit_tab_theme, rightTvVisibility = View.VISIBLE)
        showFragment("ThemeFragment", ThemeFragment::class.java)
    }

    fun showStickerFragment() {
        configEditPanel(titleStr =R.string.video_edit_tab_sticker,rightTvVisibility = View.VISIBLE)
        showFragment("StickerFragment", StickerFragment::class.java)
    }

    fun showStickerEditFragment() {
        // Passing 0 makes the left button visible (0 is View.VISIBLE), and it leads back to the
        // sticker list; the right button stays GONE.
        configEditPanel(0, R.string.video_edit_panel_back, mStickerEditLeftTvClickListener,
                 R.string.video_edit_tab_sticker)
        showFragment("StickerEditFragment", StickerEditFragment::class.java)
    }

    fun showLocationFragment(stickerEntity: NormalStickerEntity) {
        // The fragment on screen is recorded before the full-screen picker takes over. The entity
        // is set before showing, so the picker has it when it appears.
        mFragmentBeforeLocationFragment = mCurrentFragment
        val fragment: LocationFragment = getFragment("LocationFragment", LocationFragment::class.java)
        fragment.setStickerEntity(stickerEntity)
        showFragment("LocationFragment", LocationFragment::class.java, R.id.fl_full_screen_fragment_container, false)
    }

    fun hideLocationFragment() {
        // Hiding runs the picker's own back handling first, then removes it from view.
        val fragment: LocationFragment = getFragment("LocationFragment", LocationFragment::class.java)
        fragment.onBackPressed()
        hideFragment(fragment)
    }

    fun showStickerTitleFragment(text: String = "") {
        // The dialogs use the activity's support fragment manager, not the manager given to this
        // controller.
        StickerTitleDialogFragment.Companion.show(mEditorActivity.supportFragmentManager, text)
    }

    fun hideStickerTitleFragment() {
        StickerTitleDialogFragment.dismiss(mEditorActivity.supportFragmentManager)
    }

    fun showSubtitleDialogFragment(text: String = "", pos: Subtitle.Position = Subtitle.Position.CENTER_HORIZONTAL_BOTTOM) {
        SubtitleDialogFragment.Companion.show(mEditorActivity.supportFragmentManager, text, pos)
    }

    fun hideSubtitleDailogFragment() {
        SubtitleDialogFragment.dismiss(mEditorActivity.supportFragmentManager)
    }

    fun showMusicFragment() {
        mMvEditorController.playAllVideo()
        val fragment: MusicFragmentNew = getFragment("MusicFragment", MusicFragmentNew::class.java)
        changeMusicEditPanel(fragment.getSelectMusicType())
        showFragment("MusicFragment", MusicFragmentNew::class.java)
    }

    fun showMusicListFragment(fragmentController: FragmentController) {
        // This works on the caller's controller, not this one. The selection callback is attached
        // before the list is shown, so a pick opens the local picker here.
        fragmentController.getFragment("LocalMusicFragment", MusicListFragment::class.java).apply {
            onSelectLocalMusic = object : OnSelectLocalMusic {
                override fun onSelect() {
                    showLocalMusicSelectFragment()
                }
            }
        }
        fragmentController.showFragment("LocalMusicFragment", MusicListFragment::class.java, R.id.fl_video_edit_tab_content)
    }

    fun changeMusicType(musicType: Int, fragmentController: FragmentController): Boolean {
        // The result is whatever the list fragment's changeMusicType reports.
        return fragmentController.getFragment("LocalMusicFragment", MusicListFragment::class.java).changeMusicType(musicType)
    }

    fun changeMusicEditPanel(musicType: Int) {
        // type 0 offers re-picking a local track from the left button
        if (musicType != 0) {
            configEditPanel(View.GONE, titleStr = R.string.video_edit_tab_music, rightTvVisibility = View.VISIBLE,
                    rightTvStr = R.string.video_edit_panel_close, rightTvClickListener = mHidePanelTvClickListener)
        } else {
            configEditPanel(View.VISIBLE, R.string.video_edit_tab_music_repick,
                    leftTvClickListener = View.OnClickListener {
                        showLocalMusicSelectFragment()
                    }, titleStr = R.string.video_edit_tab_music, rightTvVisibility = View.VISIBLE,
                    rightTvStr = R.string.video_edit_panel_close,
                    rightTvClickListener = mHidePanelTvClickListener)
        }
    }

    private fun showMusicSelectFragment(type: Int) {
        // Only a back button is shown; the right button falls to its GONE default. The type is set
        // before showing, so the fragment opens on that type.
        configEditPanel(View.VISIBLE, R.string.video_edit_back,
                leftTvClickListener = mBackToMusicFragmentTvClickListener)
        val fragment: MusicSelectFragment = getFragment("MusicSelectFragment", MusicSelectFragment::class.java)
        fragment.setMusicType(type)
        showFragment("MusicSelectFragment", MusicSelectFragment::class.java)
    }


    fun showMusicEditorFragment() {

        // The music editor gets a back-to-music button and no close button.
        configEditPanel(View.VISIBLE, R.string.video_edit_panel_back, leftTvClickListener = mBackToMusicFragmentTvClickListener)
        showFragment("MusicEditFragment", MusicEditFragment::class.java)
    }

    private fun showLocalMusicSelectFragment() {
        val fragment: LocalMusicFragment = getFragment("LocalMusicFragment", LocalMusicFragment::class.java)
        // The picker owns no header, so it is given the listener it uses to return to the music
        // screen.
        fragment.backToMusicFragmentTvClickListener = mBackToMusicFragmentTvClickListener
        showFragment("LocalMusicFragment", LocalMusicFragment::class.java, R.id.fl_full_screen_fragment_container, false)
    }

    fun hideLocalMusicSelectFragment() {
        // Unlike hideLocationFragment, this only runs the picker's back handling and calls no
        // hideFragment here.
        val fragment: LocalMusicFragment = getFragment("LocalMusicFragment", LocalMusicFragment::class.java)
        fragment.onBackPressed()
    }

    fun showShareFragment() {
        configEditPanel(View.VISIBLE, R.string.video_save_share_panel_back, leftTvClickListener = mSharePanelLeftTvClickListener,
                titleStr =R.string.video_edit_tab_share)
        // The share fragment's tag is its fully qualified class name, unlike the short tags the
        // other panels use.
        showFragment("com.velsazo.mixv.editor.fragments.ShareFragment", ShareFragment::class.java)
    }

    /**
     * The two-argument form always targets the panel content container, so full-screen screens
     * must call the base overload directly.
     */
    private fun <T : Fragment> showFragment(tag: String, fragmentClass: Class<T>) {
        showFragment(tag, fragmentClass, R.id.fl_video_edit_panel_content)
    }

    /**
     * The base class saves and restores the current fragment under this key, which keeps this
     * controller's entry apart from other controllers' entries.
     */
    override fun getCurrentFragmentSaveInstanceTag(): String {
        return TAG_EDIT_PANEL_CUR_FRAGMENT
    }
}
