/*
 * Shows the sticker panel of the editor: a horizontal tab row of sticker types above a paged grid
 * of stickers, plus a delete icon. Tab clicks go to onItemClick, which swaps the pager data for
 * that type's cached list and tells the tab adapter which type is current. Sticker lists arrive
 * from StickerViewModel observers and are cached per type in stickersMap. They reach the pager
 * only when they match mCurStickerType. The delete icon's visibility follows the view model's
 * current sticker, and clicking it asks the view model to clear it.
 */
package com.velsazo.mixv.editor.fragments

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.velsazo.mixv.base.widget.ViewPagerIndicator
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.adapters.StickerTabEffectAdapter
import com.velsazo.mixv.editor.adapters.StickerViewPagerAdapter
import com.velsazo.mixv.editor.controller.EditPanelController
import com.velsazo.mixv.editor.entities.EffectEntity
import com.velsazo.mixv.editor.entities.StickerEffectEntity
import com.velsazo.mixv.editor.entities.noneStickerEntity
import com.velsazo.mixv.editor.entities.StickerTypeEntity
import com.velsazo.mixv.editor.viewmodels.StickerViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StickerFragment : TabEffectFragment(), OnItemClickListener<EffectEntity>,
        View.OnClickListener {

    private lateinit var mStickerViewModel: StickerViewModel

    private lateinit var mStickerPager: ViewPager

    private lateinit var mSharedPreferences: SharedPreferences

    private lateinit var mStickerIndicator: ViewPagerIndicator

    private lateinit var mDeleteIv: ImageView

    private val mStickerPagerAdapter: StickerViewPagerAdapter by lazy {
        StickerViewPagerAdapter(childFragmentManager)
    }

    private var mEditPanelController: EditPanelController? = null

    /**
     * Cache of sticker lists keyed by sticker type. Only onDataUpdate writes to it, with keys 0, 1
     * and 4, so a lookup for type 2 returns nothing.
     */
    private val stickersMap: SparseArray<List<StickerEffectEntity>> by lazy {
        SparseArray<List<StickerEffectEntity>>(3)
    }

    /**
     * Built on first access, which happens in onViewCreated. That access also sets
     * mSharedPreferences and may set mCurStickerType, so onItemClick relies on it having run
     * first.
     */
    private val mStickerTypes: List<StickerTypeEntity> by lazy { stickerTypeEffectEntities }

    val format: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    /**
     * Holds the type id of the selected tab, not a list index. It is restored in onCreate and
     * saved in onSaveInstanceState.
     */
    private var mCurStickerType: Int = 0

    companion object {

        const val TAG: String = "StickerFragment"

        const val KEY_CUR_STICKER_TYPE: String = "key_cur_sticker_type"

        /**
         * Preference flags default to true when absent. Once a tab is clicked they are stored as
         * false, so that tab's mark stays hidden across restarts.
         */
        const val TAG_SHARED_PREFERENCE_TYPE_TIME_HAS_MARK: String = "tag_shared_preference_type_time_has_mark"

        const val TAG_SHARED_PREFERENCE_TYPE_VIDEO_TITLE_HAS_MARK: String = "tag_shared_preference_type_video_title_has_mark"

        fun newInstance(): StickerFragment = StickerFragment()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_video_edit_sticker_delete -> mStickerViewModel.clearSticker()
        }
    }

    /**
     * Only types 1 and 4 have a stored flag. Any other type's mark is cleared in memory only.
     */
    override fun onItemClick(position: Int, entity: EffectEntity) {
        val stickerTypeEntity = entity as StickerTypeEntity
        if (stickerTypeEntity.hasEffectMark) {
            if (stickerTypeEntity.mStickerType == 1) {
                mSharedPreferences.edit().putBoolean(
                        TAG_SHARED_PREFERENCE_TYPE_TIME_HAS_MARK, false).apply()
            } else if (stickerTypeEntity.mStickerType == 4) {
                mSharedPreferences.edit().putBoolean(
                        TAG_SHARED_PREFERENCE_TYPE_VIDEO_TITLE_HAS_MARK, false).apply()
            }
            stickerTypeEntity.hasEffectMark = false
            notifyItemChanged(position)
        }

        // A type with no list cached yet gets an empty list through getStickers. onDataUpdate
        // fills the pager later if this type is still current when its list arrives.
        mStickerPagerAdapter.setData(getStickers(stickerTypeEntity.mStickerType))
        mCurStickerType = stickerTypeEntity.mStickerType
        (mEffectAdapter as StickerTabEffectAdapter).setCurStickerType(mCurStickerType)
    }

    private fun getStickers(type: Int) : List<StickerEffectEntity> {
        return stickersMap.get(type) ?: listOf()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CUR_STICKER_TYPE, mCurStickerType)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EditorActivity) {
            mStickerViewModel = getViewModelOfActivity(context, mViewModelFactory, StickerViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            mCurStickerType = savedInstanceState.getInt(KEY_CUR_STICKER_TYPE)
        }
        // The instance is kept across configuration changes, so the lazy fields and stickersMap
        // persist with it.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_video_edit_sticker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mEditPanelController = (this.context as EditorActivity).mEditPanelController

        // Reading mStickerTypes here triggers stickerTypeEffectEntities. When the new-year tab is
        // offered, that sets mCurStickerType to 2 after onCreate has already restored any saved
        // value.
        setEffectData(mStickerTypes)
        setOnItemClickListener(this)
        initWidget(view)
        initViewPager(view)
        (mEffectAdapter as StickerTabEffectAdapter).setCurStickerType(mCurStickerType)

        // Each observer tags its list with a fixed type id, 0 for location, 1 for time and 4 for
        // video title, matching the ids used in stickerTypeEffectEntities.
        mStickerViewModel.getLocationStickerEffectEntities().observe(viewLifecycleOwner,
                Observer { list -> if (list != null) onDataUpdate(0, list) })
        mStickerViewModel.getTimeStickerEffectEntities().observe(viewLifecycleOwner,
                Observer { list -> if (list != null) onDataUpdate(1, list) })
        mStickerViewModel.getVideoTitleStickerEffectEntities().observe(viewLifecycleOwner,
                Observer { list -> if (list != null) onDataUpdate(4, list) })

        // The delete icon is hidden for no sticker, for null and for a sticker of type 3. Any
        // other sticker shows it.
        mStickerViewModel.getSticker().observe(viewLifecycleOwner,
                Observer { stickerEntity ->
                    if (stickerEntity == noneStickerEntity
                            || stickerEntity == null
                            || stickerEntity.type == 3) {
                        mDeleteIv.visibility = View.GONE
                    } else {
                        mDeleteIv.visibility = View.VISIBLE
                    }
                })

    }

    /**
     * Every list is cached, but the pager is only refreshed for the visible type. For example, a
     * time list (type 1) arriving while location (type 0) is current is just stored and is shown
     * once tab 1 is clicked.
     */
    private fun onDataUpdate(type: Int, stickerEffectEntities: List<StickerEffectEntity>) {
        stickersMap.put(type, stickerEffectEntities)
        if (mViewCreated && mCurStickerType == type) {
            mStickerPagerAdapter.setData(stickersMap[type])
        }
    }

    /**
     * Builds the StickerTabEffectAdapter itself, so the casts of mEffectAdapter elsewhere in this
     * class hold when this method is used to set up the list.
     */
    override fun initRecyclerView(view: View) {
        val rv = view.findViewById<RecyclerView>(R.id.rv_effect)
                ?: throw IllegalArgumentException("can't find RecyclerView with id 'rv_effect'")
        mEffectAdapter = StickerTabEffectAdapter()
        mEffectAdapter.setOnItemClickListener(mCurrentListener)
        rv.adapter = mEffectAdapter
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)

    }

    private fun initWidget(view: View) {
        mDeleteIv = view.findViewById(R.id.iv_video_edit_sticker_delete)
        mDeleteIv.setOnClickListener(this)
    }

    private fun initViewPager(view: View) {
        mStickerPager = view.findViewById(R.id.vp_editor_sticker)
        mStickerIndicator = view.findViewById(R.id.vpi_editor_sticker)
        // Only page selection matters here, and it moves the indicator dot to the new page.
        mStickerPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                mStickerIndicator.selectIndex(position)
            }

        })

        mStickerPager.adapter = mStickerPagerAdapter
        mStickerPagerAdapter.setData(getStickers(mCurStickerType))
        // The indicator is shown only when there are two or more pages. A null count is treated as
        // 0, which hides it.
        mStickerPagerAdapter.pageCount.observe(viewLifecycleOwner, Observer { integer ->
            val count = integer ?: 0
            mStickerIndicator.setCount(count)
            showIndicator(count > 1)
        })
    }

    /**
     * Visibility is written only when it actually changes.
     */
    private fun showIndicator(show: Boolean) {
        if (show) {
            if (mStickerIndicator.visibility != View.VISIBLE) {
                mStickerIndicator.visibility = View.VISIBLE
            }
        } else if (!show) {
            if (mStickerIndicator.visibility != View.GONE) {
                mStickerIndicator.visibility = View.GONE
            }
        }
    }


    /**
     * Tab order is: new-year (if offered), location, time, then video title. Video title has no
     * icon (-1) and uses a text label instead.
     */
    private val stickerTypeEffectEntities: List<StickerTypeEntity>
        get() {
            var data = mutableListOf<StickerTypeEntity>()
            // The new-year tab is only offered before this date and then becomes the initial tab
            val date = format.parse("2018-02-23")
            val current = Date()
            if (current.before(date)) {
                data.add(StickerTypeEntity(2, R.drawable.ic_sticker_new_year))
                mCurStickerType = 2
            }
            // Initialises the preferences field here, which is why the tab list must be built
            // before onItemClick can run.
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val timeHasMark = mSharedPreferences.getBoolean(TAG_SHARED_PREFERENCE_TYPE_TIME_HAS_MARK, true)
            val videoTitleHasMark = mSharedPreferences.getBoolean(TAG_SHARED_PREFERENCE_TYPE_VIDEO_TITLE_HAS_MARK, true)
            data.apply {
                add(StickerTypeEntity(0, R.drawable.ic_sticker_location_white_24dp))
                add(StickerTypeEntity(1, R.drawable.ic_sticker_time_white_24dp, hasMark = timeHasMark))
                add(StickerTypeEntity(4, -1, getString(R.string.editor_sticker_video_title_item), videoTitleHasMark))
            }
            // Marks the first tab as selected. That is the new-year tab when it is offered, and
            // location otherwise.
            data[0].isSelected = true
            return data
        }

}
