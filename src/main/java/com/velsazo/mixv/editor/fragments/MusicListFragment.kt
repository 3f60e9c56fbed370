/*
 * Shows music entries in a paged ViewPager with a page indicator, fed by a MusicViewModel shared
 * through the host activity. onAttach obtains the view model, and onViewCreated wires the pager
 * and indicator, applies any music type stored earlier, and watches the local selected list.
 * changeMusicType moves the single observer it owns onto the LiveData for the requested type, and
 * every emission replaces the adapter data. On the first emission it also follows the current
 * music and jumps to the page that holds it. mViewCreated gates loading, so calls made before the
 * view exists only record the type.
 */
package com.velsazo.mixv.editor.fragments

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.base.widget.ViewPagerIndicator
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.MusicViewPagerAdapter
import com.velsazo.mixv.editor.controller.EditPanelController
import com.velsazo.mixv.editor.entities.MusicEntity
import com.velsazo.mixv.editor.viewmodels.MusicViewModel

import javax.inject.Inject

class MusicListFragment : BaseFragment(), Injectable {

    companion object {
        const val TAG = "LocalMusicFragment"
        fun newInstance(): LocalMusicFragment = LocalMusicFragment()
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    lateinit var mVPMusicList: ViewPager
    lateinit var mVPIMusicIndicator: ViewPagerIndicator
    internal var mMusicList: ArrayList<MusicEntity>? = null
    private var mViewCreated = false
    private var mMusicType: Int? = null
    private var mMusicsData: LiveData<List<MusicEntity>>? = null
    private var mMusicsObserver: Observer<List<MusicEntity>>? = null

    private val mAdapter: MusicViewPagerAdapter by lazy { MusicViewPagerAdapter(childFragmentManager) }
    private lateinit var mMusicViewModel: MusicViewModel
    //请求本地音乐回调
    var onSelectLocalMusic: EditPanelController.OnSelectLocalMusic? = null

    /**
     * The view model comes from the activity scope, so fragments of the same activity share it.
     * The context must be a FragmentActivity or the cast throws, and mViewModelFactory must
     * already be injected when this runs.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mMusicViewModel = ViewModelProviders.of(context as FragmentActivity,
                mViewModelFactory).get(MusicViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mVPMusicList = view.findViewById(R.id.vp_editor_music_list)
        mVPIMusicIndicator = view.findViewById(R.id.vpi_editor_music)
        initPager()
        // The flag is set only after the pager is wired, so that the replayed changeMusicType call
        // below really loads a type stored by an earlier call.
        mViewCreated = true
        if (mMusicType != null) {
            changeMusicType(mMusicType!!)
        }
        // A null or empty list leaves the adapter untouched; otherwise the first entry is marked
        // and the list replaces the adapter data.
        mMusicViewModel.getLocalSelectedMusic().observe(this, Observer { list ->
            if (list != null && !list.isEmpty()) {
                // 2 marks the first entry as selected
                list[0].setStatus(2)
                mAdapter.setData(list as ArrayList<MusicEntity>)
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun initPager() {
        mVPMusicList.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
        mVPMusicList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mVPIMusicIndicator.selectIndex(position)
            }
        })

        // The indicator is shown only for more than one page, so a count of 1 hides it and a count
        // of 3 shows it.
        mAdapter.pageCount.observe(this, Observer { integer ->
            if (integer != null) {
                mVPIMusicIndicator.setCount(integer)
                showIndicator(integer > 1)
            }
        })
    }

    /**
     * Visibility is written only when it differs from the current value.
     */
    private fun showIndicator(show: Boolean) {
        if (show && mVPIMusicIndicator.visibility != View.VISIBLE)
            mVPIMusicIndicator.visibility = View.VISIBLE
        if (!show && mVPIMusicIndicator.visibility != View.GONE)
            mVPIMusicIndicator.visibility = View.GONE
    }

    /**
     * Clearing the flag makes later changeMusicType calls only record the type until a new view is
     * created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewCreated = false
    }

    /**
     * Returns false only when the view exists, the type is 0 and its list has no value or is
     * empty, after asking the host to pick music. Otherwise it returns true, even before the view
     * exists.
     */
    fun changeMusicType(musicType: Int): Boolean {
        mMusicType = musicType
        if (mViewCreated) {
            val musics = mMusicViewModel.getLocalMusics(musicType)
            // A null value counts as empty here, because null != false is true.
            if (musics.value?.isEmpty() != false) {
                // type 0 with no cached songs asks the host to pick local music
                if (musicType == 0) {
                    onSelectLocalMusic?.onSelect()
                    return false
                }
            }
            // Only this method's own observer is removed; onViewCreated also observes the type 0
            // list with this owner.
            mMusicsObserver?.let { mMusicsData?.removeObserver(it) }
            mMusicsData = musics
            mMusicsObserver = Observer<List<MusicEntity>> { songs ->
                mAdapter.setData(songs as ArrayList<MusicEntity>)
                mAdapter.notifyDataSetChanged()
                // Each emission returns the pager to page 0, and handlerDefaultMusic may then move
                // it.
                if (mAdapter.getCount() > 0) {
                    mVPMusicList.currentItem = 0
                }
                // mMusicList is never cleared in this class, so the current music is observed only
                // on the first emission after the fragment is created.
                if (mMusicList == null) {
                    mMusicViewModel.getCurrentMusic().observe(this, Observer {
                        if (it != null) {
                            handlerDefaultMusic(songs, it)
                        }
                    })
                }
                mMusicList = songs
            }
            musics.observe(this, mMusicsObserver!!)
        }
        return true
    }

    /**
     * Matches by path, and the page is the position divided by NUMBER_PER_PAGE. With 4 per page,
     * position 9 gives page 2. A path that is not found leaves the pager where it is.
     */
    internal fun handlerDefaultMusic(songs: ArrayList<MusicEntity>, defaultMusic: MusicEntity) {
        val defaultIndex = songs.indexOfFirst { it.mMusicPath == defaultMusic.mMusicPath }
        if (defaultIndex >= 0) {
            val index = defaultIndex / MusicViewPagerAdapter.NUMBER_PER_PAGE
            if (index >= 0) {
                mVPMusicList.currentItem = index
            }
        }
    }

}
