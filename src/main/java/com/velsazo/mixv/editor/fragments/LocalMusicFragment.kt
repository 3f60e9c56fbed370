/*
 * Shows the device's music as a paged list, marks the row that matches the shared current music,
 * and reports the user's pick through an activity-scoped MusicViewModel. The view model's
 * local-music list feeds the adapter, and its current-music value drives which row is marked.
 * findMusic maps that music, matched by path, to a row index, both when a new list arrives and as
 * pages load through the PagedList callback. Confirm and back both call
 * backToMusicFragmentTvClickListener, which must be set before either runs, and both hide the
 * fragment rather than removing it.
 */
package com.velsazo.mixv.editor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.arch.paging.PagedList
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.LocalMusicsAdapter
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.entities.MusicEntity
import com.velsazo.mixv.editor.viewmodels.MusicViewModel

import javax.inject.Inject
import kotlin.math.min

class LocalMusicFragment : BaseFragment(), Injectable, OnItemClickListener<MusicEntity> {

    companion object {
        const val TAG = "LocalMusicFragment"
        fun newInstance() = LocalMusicFragment()
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * True only between onViewCreated and onDestroyView; adapter notifications and the view-model
     * read in onHiddenChanged are skipped while it is false.
     */
    private var mViewCreated = false
    /**
     * Current music captured when the view is created or the fragment is shown again;
     * onBackPressed restores it if the user changed the selection.
     */
    private var mMusicHolder: MusicEntity? = null

    /**
     * mCurrentMusic is the entity marked in the list, mCurrentMusicInfo the last view-model music
     * with a non-empty path, and mSelectedPos the adapter index of mCurrentMusic.
     */
    private var mCurrentMusic: MusicEntity? = null
    private var mCurrentMusicInfo: MusicEntity? = null
    private var mSelectedPos: Int? = null
    private var mMusics: PagedList<MusicEntity>? = null

    private lateinit var mLocalMusicAdapter: LocalMusicsAdapter
    private lateinit var mMusicViewModel: MusicViewModel
    private lateinit var mConfirmTv: TextView
    private lateinit var mEmptyCl: ConstraintLayout
    private lateinit var mToolBar: Toolbar
    private lateinit var mLocalMusicsRv: RecyclerView

    lateinit var backToMusicFragmentTvClickListener: View.OnClickListener

    /**
     * onChanged fires when placeholders are replaced by loaded items, so a pending current music
     * is searched for only inside the newly loaded range.
     */
    private val mUpdateCallback = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) {
            mCurrentMusicInfo?.let {
                findMusic(it, position, count)
            }
        }

        override fun onInserted(position: Int, count: Int) {}

        override fun onRemoved(position: Int, count: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fields such as the selection survive configuration changes, but the view and its
        // lateinit widgets are rebuilt in onViewCreated.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_edit_music_local, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolBar(view)
        mEmptyCl = view.findViewById(R.id.cl_empty)
        // Scoped to the activity so other fragments share the same instance; requires the fragment
        // to be attached.
        mMusicViewModel = ViewModelProviders.of(this.activity!!, mViewModelFactory).get(MusicViewModel::class.java)
        mLocalMusicsRv = view.findViewById(R.id.rv_local_musics)
        mLocalMusicAdapter = LocalMusicsAdapter()
        mLocalMusicsRv.run {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this@LocalMusicFragment.context!!, DividerItemDecoration.HORIZONTAL).apply {
                ContextCompat.getDrawable(this@LocalMusicFragment.context!!, R.drawable.shape_item_divider_gray)?.let {
                    setDrawable(it)
                }
            })
            adapter = mLocalMusicAdapter
        }
        mLocalMusicAdapter.setOnItemClickListener(this)
        // Visibility is switched only when the empty state differs from what is shown, e.g. a null
        // or empty list hides the RecyclerView only if it is not already GONE.
        mMusicViewModel.getLocalMusic().observe(viewLifecycleOwner, Observer { localMusics ->
            if (localMusics.isNullOrEmpty() && mLocalMusicsRv.visibility != View.GONE) {
                onMusicEmpty(true)
            } else if (!localMusics.isNullOrEmpty() && mLocalMusicsRv.visibility != View.VISIBLE) {
                onMusicEmpty(false)
            }
            localMusics?.let {
                // The paging callback moves from the old list to the new one; passing the old list
                // as the snapshot makes the new list report only changes since that snapshot.
                val old = mMusics
                mMusics = it
                old?.removeWeakCallback(mUpdateCallback)
                mMusics?.addWeakCallback(old, mUpdateCallback)
                mLocalMusicAdapter.submitList(it)
                // A new list may hold the current music at any index, so the whole list is
                // searched again.
                mCurrentMusicInfo?.let { m ->
                    findMusic(m, 0, mMusics!!.size)
                }
            }
        })
        mMusicViewModel.getCurrentMusic().observe(viewLifecycleOwner, Observer { currentMusic ->
            currentMusic?.let {
                updateCurrentMusic(it)
            }
        })
        // Snapshot that onBackPressed restores.
        mMusicHolder = mMusicViewModel.getCurrentMusic().value
        mViewCreated = true
    }

    private fun onMusicEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            mLocalMusicsRv.visibility = View.GONE
            mEmptyCl.visibility = View.VISIBLE
        } else {
            mLocalMusicsRv.visibility = View.VISIBLE
            mEmptyCl.visibility = View.GONE
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Without the mViewCreated check, reading the lateinit view model before onViewCreated
        // would throw.
        if (!hidden&&mViewCreated) {
            mMusicHolder = mMusicViewModel.getCurrentMusic().value
        }
    }

    private fun initToolBar(view: View) {
        mToolBar = view.findViewById(R.id.toolbar)
        mToolBar.setNavigationOnClickListener {
            onBackPressed()
        }

        mConfirmTv = view.findViewById(R.id.tv_confirm)

        mConfirmTv.setOnClickListener {
            if (mCurrentMusic != null) {
                mMusicViewModel.selectedLocalMusic(mCurrentMusic!!)
            }
            backToMusicFragmentTvClickListener.onClick(mConfirmTv)
            hide()
        }
        // Confirm stays inert and gray until onItemClick enables it.
        mConfirmTv.isClickable = false
        mConfirmTv.setTextColor(ContextCompat.getColor(this@LocalMusicFragment.context!!, R.color.color_text_gray))
    }

    fun onBackPressed() {
        // Restores the music captured when shown only if the selection moved away from it.
        if (mCurrentMusic != mMusicHolder){
            mMusicViewModel.setMusic(mMusicHolder)
        }
        backToMusicFragmentTvClickListener.onClick(mConfirmTv)
        hide()
    }

    private fun hide() {
        // Hiding keeps the fragment and its fields alive; committing allowing state loss lets this
        // run even after the activity saved its state.
        fragmentManager
                ?.beginTransaction()
                ?.hide(this)
                ?.setTransition(FragmentTransaction.TRANSIT_EXIT_MASK)
                ?.commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewCreated = false
    }

    /**
     * The clicked entity gets status 1 and is redrawn, the previous entity is reset to 0 and its
     * row redrawn, then the clicked entity gets status 2 and is redrawn again.
     */
    override fun onItemClick(position: Int, entity: MusicEntity) {
        mConfirmTv.isClickable = true
        mConfirmTv.setTextColor(ContextCompat.getColor(this@LocalMusicFragment.context!!, R.color.color_white))
        entity.setStatus(1)
        mCurrentMusic?.setStatus(0)
        mLocalMusicAdapter.notifyItemChanged(position)

        if (mSelectedPos != null)
            mLocalMusicAdapter.notifyItemChanged(mSelectedPos!!)

        mSelectedPos = position
        mCurrentMusic = entity
        entity.setStatus(2)
        mLocalMusicAdapter.notifyItemChanged(position)

        mMusicViewModel.setMusic(entity)
    }

    private fun updateCurrentMusic(musicEntity: MusicEntity) {
        // A non-empty path is remembered and searched for at once if a list is loaded; an empty
        // path clears the selection and redraws the old row.
        if (!TextUtils.isEmpty(musicEntity.mMusicPath)) {
            mCurrentMusicInfo = musicEntity
            if (mMusics != null && !mMusics!!.isEmpty()) {
                findMusic(musicEntity, 0, mMusics!!.size)
            }
        } else {// No path: clear the current selection
            mCurrentMusic?.setStatus(0)
            if (mViewCreated && mSelectedPos != null) {
                mLocalMusicAdapter.notifyItemChanged(mSelectedPos!!)
            }
            mCurrentMusicInfo = null
            mCurrentMusic = null
            mSelectedPos = null
        }
    }

    private fun findMusic(musicEntityInfo: MusicEntity, start: Int, count: Int) {
        // Only the loaded items before the first placeholder are searched
        val range = (start until (min(mMusics!!.size, count) + start))
        // If items 0 to 9 are loaded and index 10 is a null placeholder, only 0 to 9 are compared;
        // -1 means no match.
        val mPos = range.takeWhile { mMusics!![it] != null }
                .firstOrNull { mMusics!![it]!!.mMusicPath == musicEntityInfo.mMusicPath }
                ?: -1

        // Not found: unless the current selection matches and lies outside the searched range,
        // the previous row is cleared and redrawn, and no selection remains.
        if (mPos == -1) {
            // Keeps a selection that matches but lies outside this window, e.g. mSelectedPos 40
            // while onChanged reports rows 0 to 9.
            if (mSelectedPos != null && mSelectedPos!! !in range
                    && mCurrentMusic?.mMusicPath == musicEntityInfo.mMusicPath) {
                return
            }
            mCurrentMusic?.setStatus(0)
            if (mViewCreated && mSelectedPos != null) {
                mLocalMusicAdapter.notifyItemChanged(mSelectedPos!!)
            }
            mSelectedPos = null
            mCurrentMusic = null
        } else {
            // Found: the old entity is reset to status 0, the found one set to 2, and both rows
            // are redrawn only while the view exists.
            mCurrentMusic?.setStatus(0)
            mCurrentMusic = mMusics!![mPos]
            mCurrentMusic?.setStatus(2)
            if (mViewCreated && mSelectedPos != null) {
                mLocalMusicAdapter.notifyItemChanged(mSelectedPos!!)
            }
            mSelectedPos = mPos
            if (mViewCreated) {
                mLocalMusicAdapter.notifyItemChanged(mSelectedPos!!)
            }
        }
    }
}
