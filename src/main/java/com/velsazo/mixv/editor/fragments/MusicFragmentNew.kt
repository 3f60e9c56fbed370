/*
 * Runs the music tab of the video editor: it shows five selectable music types, keeps the
 * highlighted type in step with the background music, and shows a delete button while music is
 * set. Music state lives in a MusicViewModel shared with the hosting EditorActivity, and type
 * switches go through that activity's EditPanelController. Selecting a type, by tap or by the
 * first music update, goes through onItemClick, which updates the isSelected flags and refreshes
 * the adapter. The view must be created before the observers fire, because onBGMChanged uses the
 * delete icon.
 */
package com.velsazo.mixv.editor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.velsazo.mixv.base.analytics.VideoEditAnatics
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.controller.EditPanelController
import com.velsazo.mixv.editor.controller.FragmentController
import com.velsazo.mixv.editor.entities.EffectEntity
import com.velsazo.mixv.editor.entities.MusicEntity
import com.velsazo.mixv.editor.entities.MusicTypeEntity
import com.velsazo.mixv.editor.utils.NameUtils
import com.velsazo.mixv.editor.viewmodels.MusicViewModel
import javax.inject.Inject

class MusicFragmentNew : TabEffectFragment(), Injectable, View.OnClickListener, OnItemClickListener<EffectEntity> {

    /**
     * Built on first access because getString needs the fragment attached to a context.
     */
    private val mMusicTypeEntities by lazy {
        getMusicTypeEntities()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_video_edit_music_delete -> mMusicViewModel.deleteMusic()
        }
    }

    private lateinit var mMusicViewModel: MusicViewModel

    private lateinit var mMusicDeleteIv: ImageView

    /**
     * Stays null until a non-null music arrives, and onBGMChanged treats null as no type picked
     * yet.
     */
    var mCurrentMusicEntity: MusicEntity? = null

    private var editPanelController: EditPanelController? = null

    @Inject
    lateinit var mVideoEditorAnalytics: VideoEditAnatics

    val fragmentController by lazy { FragmentController(childFragmentManager) }

    companion object {
        const val TAG = "MusicFragment"

        fun newInstance(): MusicFragmentNew {
            return MusicFragmentNew()
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Scoped to the activity, so every fragment asking the same activity for MusicViewModel
        // gets this instance. The cast throws if the host is not an EditorActivity.
        mMusicViewModel = ViewModelProviders.of(context as EditorActivity, mViewModelFactory).get(MusicViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_edit_tab_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // May be null, so every use below is a safe call and does nothing without a controller.
        editPanelController = (context as EditorActivity).mEditPanelController
        setEffectData(mMusicTypeEntities)
        setOnItemClickListener(this)
        // Must run before the observers are registered, since onBGMChanged reads the lateinit
        // delete icon.
        initWidget(view)
        initFragment()
        mMusicViewModel.getCurrentMusic().observe(this, Observer {
            onBGMChanged(it)
        })
        mMusicViewModel.getLocalSelectedMusic().observe(this, Observer {
            // An empty or null local selection leaves the current type alone.
            if (it != null && !it.isEmpty()) {
                // Switch the panel to the local music type
                mMusicTypeEntities.forEach {
                    // Type 0 is the local music entry.
                    it.isSelected = it.mMusicType == 0
                }
                mEffectAdapter.notifyDataSetChanged()
                editPanelController?.changeMusicEditPanel(0)
            }
        })
    }

    private fun initFragment() {
        editPanelController?.showMusicListFragment(fragmentController)
    }

    private fun onBGMChanged(musicEntity: MusicEntity?) {
        // A music with an empty path counts as no music, so the delete icon is hidden.
        if (musicEntity == null || TextUtils.isEmpty(musicEntity.mMusicPath)) {
            mMusicDeleteIv.visibility = View.GONE
        } else {
            mMusicDeleteIv.visibility = View.VISIBLE
        }

        // Runs on the first update, and again after any update that was null. A missing music or a
        // negative type falls back to 2; for example mMusicType -1 selects the lively entry.
        if (mCurrentMusicEntity == null) {
            var musicType = musicEntity?.mMusicType ?: 2
            if (musicType < 0) {
                musicType = 2
            }

            // first throws if no entry has this type, so only types 0 to 4 are accepted.
            val entity = mMusicTypeEntities.first {
                it.mMusicType == musicType
            }

            // Goes through the normal click path, which returns early if that entry is already
            // selected.
            this.onItemClick(0, entity)
        }

        mCurrentMusicEntity = musicEntity
    }

    private fun initWidget(view: View) {
        mMusicDeleteIv = view.findViewById(R.id.iv_video_edit_music_delete)
        mMusicDeleteIv.setOnClickListener(this)

    }

    override fun onItemClick(position: Int, entity: EffectEntity) {
        // The cast holds because setEffectData was given only MusicTypeEntity items.
        if (entity.isSelected) return
        val musicTypeEntity = entity as MusicTypeEntity
        mVideoEditorAnalytics.musicSelectorType(NameUtils.getMusicTypeName(musicTypeEntity.mMusicType))
        // Flags and panel change only when the controller accepts the switch; otherwise the old
        // selection stays highlighted.
        if (editPanelController?.changeMusicType(musicTypeEntity.mMusicType, fragmentController) == true) {
            mMusicTypeEntities.forEach {
                it.isSelected = it.mMusicType == musicTypeEntity.mMusicType
            }
            editPanelController?.changeMusicEditPanel(musicTypeEntity.mMusicType)
            mEffectAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns -1 before the view exists or when no entry is selected.
     */
    fun getSelectMusicType(): Int {
        if (mViewCreated) {
            for (musicTypeEntity in mMusicTypeEntities) {
                if (musicTypeEntity.isSelected) {
                    return musicTypeEntity.mMusicType
                }
            }
        }
        return -1
    }

    /**
     * Entries are added in type order 0 to 4, so each entry's list index equals its type.
     */
    private fun getMusicTypeEntities(): List<MusicTypeEntity> {
        val musicTypeEntities = ArrayList<MusicTypeEntity>()
        var musicType = 0
        var musicTypeEntity = MusicTypeEntity(musicType,
                R.drawable.ic_local_music_white_24dp, getString(R.string.video_edit_panel_music_type_local))
        musicTypeEntities.add(musicTypeEntity)

        musicType = 1
        musicTypeEntity = MusicTypeEntity(musicType,
                R.drawable.ic_comfortable_white_24dp, getString(R.string.video_edit_panel_music_type_comfortable))
        musicTypeEntities.add(musicTypeEntity)

        musicType = 2
        musicTypeEntity = MusicTypeEntity(musicType,
                R.drawable.ic_lively_white_24dp, getString(R.string.video_edit_panel_music_type_lively))
        musicTypeEntities.add(musicTypeEntity)

        musicType = 3
        musicTypeEntity = MusicTypeEntity(musicType,
                R.drawable.ic_movie_white_24dp, getString(R.string.video_edit_panel_music_type_movie))
        musicTypeEntities.add(musicTypeEntity)

        musicType = 4
        musicTypeEntity = MusicTypeEntity(musicType,
                R.drawable.ic_dynamic_white_24dp, getString(R.string.video_edit_panel_music_type_dynamic))
        musicTypeEntities.add(musicTypeEntity)

        return musicTypeEntities
    }

}
