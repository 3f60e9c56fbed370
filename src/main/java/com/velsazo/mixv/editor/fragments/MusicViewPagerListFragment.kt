/*
 * Shows one page of music tracks as a three-column grid inside a pager and keeps each row's status
 * in line with the current music. The pager side calls init with a page index and the full list.
 * init copies that page's slice into mMusicList, which the adapter shares by reference, and then
 * refreshes the grid. MusicAdapter observes the activity-scoped MusicViewModel's current music and
 * marks rows through updateMusicStatus. Tapping a row copies the track through the view model and
 * makes it current. Tapping the edit area posts an edit request.
 */
package com.velsazo.mixv.editor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.common.compat.ToastCompat
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.MusicViewPagerAdapter
import com.velsazo.mixv.editor.adapters.itemdecoration.GridItemDecoration
import com.velsazo.mixv.editor.entities.MusicEntity
import com.velsazo.mixv.editor.viewmodels.MusicViewModel

import javax.inject.Inject

class MusicViewPagerListFragment : BaseFragment(), Injectable {
    private lateinit var mMusicViewModel: MusicViewModel
    private var mRvMusicList: RecyclerView? = null
    /**
     * True only between onViewCreated and onDestroyView; init uses it to decide whether statuses
     * can be refreshed against the current music.
     */
    private var mViewCreated: Boolean = false

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Created once per fragment and never replaced, so the adapter built in onCreateView holds
     * this same list and sees every later clear and addAll made by init.
     */
    val mMusicList: ArrayList<MusicEntity> by lazy {
        ArrayList<MusicEntity>()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the hosting activity, so every page fragment and its adapter share one
        // MusicViewModel; mViewModelFactory must already be injected here, since reading an unset
        // lateinit throws, and a host that is not a FragmentActivity fails the cast.
        mMusicViewModel = ViewModelProviders.of(context as FragmentActivity, mViewModelFactory)
                .get(MusicViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRvMusicList = RecyclerView(inflater.context)
        // Only left, top and right padding are set; the bottom stays at zero.
        mRvMusicList!!.setPadding(resources.getDimensionPixelOffset(R.dimen.video_edit_panel_music_padding), resources.getDimensionPixelOffset(R.dimen.video_edit_panel_music_item_top_padding), resources.getDimensionPixelOffset(R.dimen.video_edit_panel_music_padding), 0)
        val verticalSpacing = resources.getDimensionPixelOffset(R.dimen.video_edit_panel_music_margin)
        val horizontalSpacing = resources.getDimensionPixelOffset(R.dimen.video_edit_panel_music_margin)
        // The same dimension feeds both spacings, so gaps are equal in both directions.
        mRvMusicList!!.addItemDecoration(GridItemDecoration(verticalSpacing, horizontalSpacing))
        mRvMusicList!!.layoutManager = GridLayoutManager(inflater.context, 3)
        // Needs mMusicViewModel from onAttach; each time the view is recreated, a new adapter, and
        // with it a new current-music observer, is made.
        mRvMusicList!!.adapter = MusicAdapter(mMusicViewModel, activity!!, mMusicList)
        mRvMusicList!!.adapter?.notifyDataSetChanged()
        return mRvMusicList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewCreated = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewCreated = false
    }

    fun init(pageIndex: Int, musicList: ArrayList<MusicEntity>) {
        // Both ends are inclusive: with NUMBER_PER_PAGE of 6, pageIndex 2 keeps indices 12 through
        // 17, a short last page keeps fewer, and a page past the end keeps none.
        val beginIndex = pageIndex * MusicViewPagerAdapter.NUMBER_PER_PAGE
        val endIndex = (pageIndex + 1) * MusicViewPagerAdapter.NUMBER_PER_PAGE - 1
        mMusicList.clear()
        musicList.filterIndexed { index, _ -> index in beginIndex..endIndex }.toCollection(ArrayList())
                .let { mMusicList.addAll(it) }

        // Statuses are refreshed here only while the view exists; otherwise the copied entities
        // keep whatever status they already carry.
        if (mViewCreated) {
            mMusicViewModel.getCurrentMusic().value?.let {
                updateMusicStatus(mMusicList, it)
            }
        }
        // Before onCreateView the grid is null and nothing happens; the list is already filled
        // when the adapter is later built.
        mRvMusicList?.adapter?.notifyDataSetChanged()
    }

    class MusicAdapter(private val mMusicViewModel: MusicViewModel,
                       private val mActivity: FragmentActivity,
                       private var mMusicList: ArrayList<MusicEntity>
                      ) : RecyclerView.Adapter<MusicAdapter.ViewHolder>() {

        init {
            // Bound to the activity's lifecycle rather than the fragment's view; a null value
            // skips the status update but still redraws every row.
            mMusicViewModel.getCurrentMusic().observe(mActivity, Observer { musicEntity ->
                musicEntity?.also {
                    updateMusicStatus(mMusicList, it)
                }
                notifyDataSetChanged()
            })
        }

        override fun getItemCount(): Int = mMusicList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_music_list, parent, false)
            // give every item a fixed height
            var layoutParams = itemView.layoutParams
            // Inflating with a parent normally supplies params, so this branch only covers a
            // layout without them; the height is forced either way.
            if (layoutParams == null) {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        parent.resources.getDimensionPixelOffset(R.dimen.video_edit_panel_music_item_height)
                )
            }
            layoutParams.height = parent.resources.getDimensionPixelOffset(R.dimen.video_edit_panel_music_item_height)
            itemView.layoutParams = layoutParams
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val musicEntity = mMusicList[position]
            holder.bind(musicEntity)
            // The position is captured at bind time and read again when the click happens.
            holder.mVContentLayout.setOnClickListener {
                (mActivity as EditorActivity).showLoading(true)
                // Shows loading until the copy result arrives; the host must be an EditorActivity
                // or the cast fails.
                mMusicViewModel
                        .copyMusicToSDCard(mMusicList[position])
                        .observe(mActivity, Observer { success ->
                            (mActivity as EditorActivity).showLoading(false)
                            // Only a result of exactly 1 counts as success; null or any other
                            // value shows the failure toast.
                            if (success != null && success == 1) {
                                mMusicList[position].setStatus(2)
                                // Status 2 keeps this row in its edit state when notifyItemChanged
                                // below rebinds it.
                                mMusicViewModel.setMusic(mMusicList[position])
                            } else {
                                ToastCompat.makeText(mActivity, R.string.video_edit_panel_music_copy_failure, Toast.LENGTH_SHORT).show()
                            }
                            notifyItemChanged(position)
                        })
            }
            holder.mVEditLayout.setOnClickListener {
                // Posts 1 to the edit-music value without changing this row.
                mMusicViewModel.getEditMusic().postValue(1)
            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mVContentLayout: View = itemView.findViewById(R.id.rl_music_content_layout)
            val mVEditLayout: View = itemView.findViewById(R.id.ll_music_edit_layout)
            val mTvMusicName: TextView = itemView.findViewById(R.id.tv_music_name)
            val mTvMusicSingerName: TextView = itemView.findViewById(R.id.tv_singer_name)
            val mIvDownload: ImageView = itemView.findViewById(R.id.iv_music_download)

            fun bind(musicEntity: MusicEntity) {
                mTvMusicName.text = musicEntity.mMusicName
                mTvMusicSingerName.text = musicEntity.mMusicAuthor

                // Any other status, including 0 from updateMusicStatus, shows the content area
                // instead.
                when (musicEntity.mStatus) {
                    1, 2 ->  { // 1: 选中， 2: 复制完成
                        mVEditLayout.visibility = View.VISIBLE
                        mVContentLayout.visibility = View.GONE
                    }
                    else -> {
                        mVEditLayout.visibility = View.GONE
                        mVContentLayout.visibility = View.VISIBLE
                    }
                }

                itemView.setOnClickListener {

                }
            }
        }
    }
}

/**
 * Matches by mMusicPath alone: every entry with the current path becomes 1 and all others 0, which
 * also clears an earlier 2. Paths a, b, c with current b end as 0, 1, 0.
 */
fun updateMusicStatus(musics: List<MusicEntity>, curMusic: MusicEntity) {
    for (music in musics) {
        music.setStatus(if (music.mMusicPath == curMusic.mMusicPath) 1 else 0)
    }
}
