/*
 * Shows the local music tracks of one type, loaded through an activity-scoped MusicViewModel, and
 * keeps one row marked as the current track. setMusicType shows the loading bar, clears the list
 * and observes getLocalMusics. Each result goes through setMusic to the adapter and is matched
 * against the view model's current music in findMusic. Tapping a row sets its mStatus to 1, asks
 * the view model to copy it, and on success sets it to 2, stores it in the view model and posts
 * TAG. Because the instance is retained across view recreation, mViewCreated guards every use of
 * view-bound fields.
 */
package com.velsazo.mixv.editor.fragments

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.widget.ContentLoadingProgressBar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.common.compat.ToastCompat
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.MusicSelectAdapter
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.entities.MusicEntity
import com.velsazo.mixv.editor.viewmodels.MusicViewModel

import javax.inject.Inject

@SuppressLint("ShowToast")
class MusicSelectFragment : BaseFragment(), OnItemClickListener<MusicEntity>, Injectable {

    /**
     * True only between onViewCreated and onDestroyView, so adapter and progress bar calls are
     * skipped while no view exists.
     */
    private var mViewCreated: Boolean = false
    /**
     * Last current music with a non-empty path, kept even when the loaded list has no match so it
     * can be matched again when a new list arrives.
     */
    private var mCurrentMusicInfo: MusicEntity? = null
    /**
     * Index in mMusics of mCurrentMusic, or null; kept so the previously marked row can be
     * refreshed when the mark moves.
     */
    private var mSelectedPos: Int? = null
    /**
     * The list's own entity instance whose mStatus this fragment changes.
     */
    private var mCurrentMusic: MusicEntity? = null
    private lateinit var mMusicsAdapter: MusicSelectAdapter
    private lateinit var mMusicViewModel: MusicViewModel
    private lateinit var mLoadingProgress: ContentLoadingProgressBar
    private lateinit var mMusicsRv: RecyclerView
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private var mMusics: List<MusicEntity> = listOf()
    /**
     * Remembered so onViewCreated reloads the same type after the view is recreated.
     */
    private var mType: Int = SUCCESS

    val mMusicItemClickedLiveData = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fields survive configuration changes while the view is rebuilt, which is why
        // mViewCreated is tracked.
        retainInstance = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isActivity(context)) {
            // Scoping to the activity makes this fragment share the view model with anything else
            // using the same activity and factory.
            mMusicViewModel = ViewModelProviders
                .of(context as FragmentActivity, mViewModelFactory)
                .get(MusicViewModel::class.java)

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_edit_music_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLoadingProgress = view.findViewById(R.id.clp_video_edit_local_music) as ContentLoadingProgressBar
        mMusicsRv = view.findViewById(R.id.rv_video_edit_local_musics)
        mMusicsAdapter = MusicSelectAdapter()
        mMusicsAdapter.setOnItemClickListener(this)
        mMusicsRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mMusicsRv.adapter = mMusicsAdapter
        // Tied to the view lifecycle, so it stops when the view is destroyed; null values are
        // ignored.
        mMusicViewModel.getCurrentMusic().observe(viewLifecycleOwner, object : Observer<MusicEntity> {
            override fun onChanged(t: MusicEntity?) {
                t?.let { updateCurrentMusic(it) }
            }
        })
        mViewCreated = true
        // Calls made before the view existed only stored the type, so loading starts here.
        setMusicType(mType)
    }

    private fun updateCurrentMusic(musicEntity: MusicEntity) {
        // An empty path means no current music, so the mark is cleared and all three tracking
        // fields reset.
        if (!TextUtils.isEmpty(musicEntity.mMusicPath)) {
            mCurrentMusicInfo = musicEntity
            // With no list yet, matching is deferred until setMusic runs.
            if (mMusics.isNotEmpty()) {
                findMusic(musicEntity)
            }
        } else {
            mCurrentMusic?.mStatus = 0
            if (mViewCreated && mSelectedPos != null) {
                mMusicsAdapter.notifyItemChanged(mSelectedPos!!)
            }
            mCurrentMusicInfo = null
            mCurrentMusic = null
            mSelectedPos = null
        }
    }

    private fun findMusic(musicEntityInfo: MusicEntity) {
        // Matches by path, not identity. Example: list [a, b, c] and current path equal to b's
        // gives index 1, so b gets status 2 and rows for the old index and 1 are refreshed.
        var index = mMusics.indexOfFirst { it.mMusicPath == musicEntityInfo.mMusicPath }
        if (index == -1) {
            mCurrentMusic?.mStatus = 0
            if (mViewCreated && mSelectedPos != null) {
                mMusicsAdapter.notifyItemChanged(mSelectedPos!!)
            }
            mSelectedPos = null
            mCurrentMusic = null
        } else {
            // The old entry is reset before switching, so at most one entity carries status 2 from
            // this method.
            mCurrentMusic?.mStatus = 0
            mCurrentMusic = mMusics[index]
            mCurrentMusic?.mStatus = 2
            if (mViewCreated && mSelectedPos != null) {
                mMusicsAdapter.notifyItemChanged(mSelectedPos!!)
            }
            mSelectedPos = index
            if (mViewCreated) {
                mMusicsAdapter.notifyItemChanged(mSelectedPos!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewCreated = false
    }

    fun setMusicType(type: Int) {
        showLoading(true)
        // Clearing first keeps rows of the previous type from showing while the new list loads.
        mMusics = listOf()
        setMusic(mMusics)
        mType = type
        if (mViewCreated) {
            mMusicViewModel.getLocalMusics(type).observe(viewLifecycleOwner, object : Observer<List<MusicEntity>> {
                override fun onChanged(t: List<MusicEntity>?) {
                    showLoading(false)
                    t?.let { setMusic(it) }
                }
            })
        }
    }

    /**
     * Ignored while no view exists, leaving mMusics unchanged.
     */
    fun setMusic(musics: List<MusicEntity>) {
        if (mViewCreated) {
            mMusics = musics
            mMusicsAdapter.setData(musics)
            mCurrentMusicInfo?.let { findMusic(it) }
        }
    }

    override fun onItemClick(position: Int, entity: MusicEntity) {
        // The tapped row is marked 1 and the previous one reset to 0 before the copy finishes;
        // both rows are redrawn.
        entity.mStatus = 1
        mCurrentMusic?.mStatus = 0
        mMusicsAdapter.notifyItemChanged(position)
        if (mSelectedPos != null) {
            mMusicsAdapter.notifyItemChanged(mSelectedPos!!)
        }
        mSelectedPos = position
        mCurrentMusic = entity
        // Observed with the fragment's lifecycle, not the view's, so the result is still handled
        // after the view is recreated.
        mMusicViewModel.copyMusicToSDCard(entity).observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                // A null or any value other than SUCCESS counts as failure, and the entity keeps
                // status 1.
                if (t == null || t != SUCCESS) {
                    shortToast(getString(R.string.video_edit_panel_music_copy_failure))
                } else {
                    entity.mStatus = 2
                    mMusicsAdapter.notifyItemChanged(position)
                    mMusicViewModel.setMusic(entity)
                    mMusicItemClickedLiveData.postValue(TAG)
                }
            }
        })
    }

    private fun showLoading(show: Boolean) {
        if (mViewCreated) {
            if (show) {
                mLoadingProgress.show()
            } else {
                mLoadingProgress.hide()
            }
        }
    }

    /**
     * One toast is created lazily and reused, so repeated failures replace its text instead of
     * queuing new toasts.
     */
    private val mToast: Toast by lazy {
        ToastCompat.makeText(context, "", Toast.LENGTH_SHORT)
    }

    private fun shortToast(msg: String) {
        mToast.setText(msg)
        mToast.show()
    }

    companion object {
        const val TAG = "MusicSelectFragment"
        /**
         * Used both as the copy result code meaning success and as the initial value of mType.
         */
        const val SUCCESS = 1

        fun newInstance(): MusicSelectFragment {
            return MusicSelectFragment()
        }
    }
}
