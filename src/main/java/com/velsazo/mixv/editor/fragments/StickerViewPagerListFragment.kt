/*
 * Shows a three-column grid of sticker effects for the editor and routes a tap on one through
 * location checks, location-permission requests and material preparation before it is applied. The
 * list reaches StickerAdapter through updateRVData, while the current sticker in the
 * activity-scoped StickerViewModel decides which item is drawn as selected. onItemClick stores the
 * tapped entity in the view model. It then either opens an edit, location or title panel through
 * EditPanelController, or hands off to updateSticker, which branches on the entity type. After a
 * location grant, onPermissionsGranted resumes from the stored entity, and applying a sticker ends
 * in updateStickerData.
 */
package com.velsazo.mixv.editor.fragments

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.base.widget.LoadingDialogFragment
import com.velsazo.mixv.common.compat.ToastCompat
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.adapters.itemdecoration.GridItemDecoration
import com.velsazo.mixv.editor.controller.EditPanelController
import com.velsazo.mixv.editor.controller.MvEditorController
import com.velsazo.mixv.editor.entities.FestivalEffectEntity
import com.velsazo.mixv.editor.entities.NormalStickerEffectEntity
import com.velsazo.mixv.editor.entities.StickerEffectEntity
import com.velsazo.mixv.editor.entities.StickerEntity
import com.velsazo.mixv.editor.entities.VideoTitleSubtitleEffectEntity
import com.velsazo.mixv.editor.viewmodels.StickerViewModel
import com.velsazo.mixv.editor.wiget.RectBorderLayout
import com.velsazo.mixv.sticker.entities.LocateType
import com.velsazo.mixv.subtitle.entities.VideoTitleSubtitleMaterial

import javax.inject.Inject

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions


const val ID_STICKER_TITLE_LOCATION = 3

/**
 * Acts as its own item click listener and EasyPermissions callback, so taps and permission results
 * all come back to this fragment.
 */
class StickerViewPagerListFragment : BaseRVFragment<StickerEffectEntity>(), Injectable,
        EasyPermissions.PermissionCallbacks, OnItemClickListener<StickerEffectEntity> {

    private lateinit var mStickerAdapter: StickerAdapter

    private lateinit var mStickerViewModel: StickerViewModel

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private var mStickerTitleNeedLocate: Boolean = false

    private var mMvEditController: MvEditorController? = null
    private var mEditPanelController: EditPanelController? = null

    /**
     * The view model is fetched only when the host is an EditorActivity, and onViewCreated reads
     * it unconditionally, so the fragment must be hosted by one. The factory must already be
     * injected at this point.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EditorActivity) {
            mStickerViewModel = getViewModelOfActivity(context as FragmentActivity,
                    mViewModelFactory, StickerViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controllers stay null under any other host, and every later call on them uses a safe
        // call, so those actions are skipped.
        if (context is EditorActivity) {
            mMvEditController = (context as EditorActivity).mMvEditorController
            mEditPanelController = (context as EditorActivity).mEditPanelController
        }

        // Scoped to the fragment's lifecycle. An item is marked selected only when its plist
        // equals the current sticker's plist, and every other item is cleared. A null sticker
        // leaves the flags as they were, but the grid is still redrawn.
        mStickerViewModel.getSticker().observe(this, Observer { stickerEntity: StickerEntity? ->
            if (stickerEntity != null) {
                for (stickerEffectEntity in mData) {
                    stickerEffectEntity.isSelected = stickerEffectEntity.plist == stickerEntity.plist
                }
            }
            mStickerAdapter.notifyDataSetChanged()
        })
    }

    /**
     * Does nothing when the fragment has no fragment manager, for example while it is detached.
     */
    fun showLoading(show: Boolean) {
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            if (show) {
                LoadingDialogFragment.show(fragmentManager)
            } else {
                LoadingDialogFragment.dismiss(fragmentManager)
            }
        }
    }

    override fun updateRVData(data: List<StickerEffectEntity>) {
        mStickerAdapter.setData(data)
    }

    /**
     * The adapter is first assigned here, so updateRVData and the sticker observer both depend on
     * this having run.
     */
    override fun getRecyclerView(inflater: LayoutInflater, container: ViewGroup?,
                                 savedInstanceState: Bundle?): RecyclerView {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.setPadding(resources.getDimensionPixelOffset(R.dimen.video_edit_panel_sticker_padding),
                resources.getDimensionPixelOffset(R.dimen.video_edit_panel_sticker_item_top_padding),
                resources.getDimensionPixelOffset(R.dimen.video_edit_panel_sticker_padding),
                0)
        recyclerView.addItemDecoration(GridItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.video_edit_panel_sticker_margin),
                resources.getDimensionPixelOffset(R.dimen.video_edit_panel_sticker_margin)))
        // Three columns per row, with the margin decoration supplying the gaps between cells.
        recyclerView.layoutManager = GridLayoutManager(inflater.context, 3)
        mStickerAdapter = StickerAdapter()
        mStickerAdapter.onItemClickListener = this
        mStickerAdapter.setData(mData)
        recyclerView.adapter = mStickerAdapter
        return recyclerView
    }

    override fun onItemClick(position: Int, entity: StickerEffectEntity) {
        // Stored before any branch because onPermissionsGranted later resumes from this field,
        // after the permission dialog has returned.
        mStickerViewModel.mCurSelectedStickerEffectEntity = entity
        mStickerTitleNeedLocate = false
        // Tapping the sticker that is already applied opens its editor instead of applying it
        // again.
        if (entity.isSelected) {
            mEditPanelController?.showStickerEditFragment()
            return
        }
        if (entity is NormalStickerEffectEntity) {
            val stickerEffectEntity = entity as NormalStickerEffectEntity
            // A normal sticker that has a POI text slot, while the view model has no POI yet,
            // first sends the user to pick a location. The tap ends there.
            if (stickerEffectEntity.stickerMaterialEntity.textConfig.firstOrNull {
                        it.locateType == LocateType.POI } != null
                    && mStickerViewModel.curPoiLiveData.value == null) {
                mEditPanelController?.showLocationFragment(
                        mStickerViewModel.convertToNormalStickerEntity(stickerEffectEntity))
                return
            }
        }
        if (entity is VideoTitleSubtitleEffectEntity) {
            // A title sticker with no title text yet never reaches updateSticker. It either
            // requests permission first or opens the title input panel.
            if (mStickerViewModel.getVideoTitleText().value == null) {
                if (stickerTitleNeedApplyLocationPermission(entity.id)) {
                    mStickerTitleNeedLocate = true
                    // Uses the title request code, so a grant opens the title panel rather than
                    // re-applying the sticker.
                    requestPermission(REQUEST_CODE_PERMISSION_STICKER_TITLE)
                    return
                }
                mEditPanelController?.showStickerTitleFragment()
                return
            }
        }
        updateSticker(entity)
    }

    /**
     * Returns true only for entity id 3 when fine location has not been granted.
     */
    private fun stickerTitleNeedApplyLocationPermission(entityId: Int): Boolean {
        //贴纸是GPS坐标的视频标题特效贴纸，需先获得定位权限
        return entityId == 3 && !hasLocationPermission()
    }

    private fun updateSticker(entity: StickerEffectEntity) {
        // Types other than 0, 1, 4 and 5 fall through without any action.
        when (entity.type) {
            // Type 0 needs fine location. Without it, a request is made with the default code, and
            // a grant re-enters this method through onPermissionsGranted with the stored entity.
            0 -> if (hasLocationPermission()) {
                updateStickerInternal(entity)
            } else {
                requestPermission()
            }

            1 -> updateStickerInternal(entity)

            // The title sticker is applied only when the title text is non-empty. Otherwise the
            // tap has no effect.
            4 -> if (stickerTitleNeedApplyLocationPermission(entity.id)) {
                requestPermission()
            } else if (!TextUtils.isEmpty(mStickerViewModel.getVideoTitleText().value)) {
                useVideoTitleSticker(entity as VideoTitleSubtitleEffectEntity)
            }

            // Type 5 entities must be FestivalEffectEntity, or this cast throws.
            5 -> userFestivalSticker(entity as FestivalEffectEntity)
        }
    }

    /**
     * Applies at once when the subtitle material already exists. Otherwise it copies the material
     * first, showing the loading dialog while the copy runs.
     */
    private fun userFestivalSticker(festivalEffectEntity: FestivalEffectEntity) {
        if (mStickerViewModel.subtitleMaterialExist(festivalEffectEntity.festivalSubtitleMaterial)) {
            updateStickerData(festivalEffectEntity)
        } else {
            showLoading(true)
            mStickerViewModel.copySubtitleToSDCard(festivalEffectEntity.festivalSubtitleMaterial)
                    .observe(this, Observer { success ->
                        showLoading(false)
                        // The dialog is dismissed for any result, but the sticker is applied only
                        // when the copy reports true. A null or false result leaves it unapplied.
                        if (true == success) {
                            updateStickerData(festivalEffectEntity)
                        }
                    })
        }
    }

    /**
     * Works in two stages: resolve the material's texts, then copy the title with those texts. The
     * sticker is applied only once the copy reports that a location is present.
     */
    private fun useVideoTitleSticker(videoTitleSubtitleEffectEntity: VideoTitleSubtitleEffectEntity) {
        showLoading(true)
        val subtitleMaterial = videoTitleSubtitleEffectEntity.subtitleMaterial as VideoTitleSubtitleMaterial
        mStickerViewModel.getTexts(subtitleMaterial)
                .observe(this, Observer<List<String>> { texts ->
                    if (texts != null) {
                        // The toast is shown only while the view exists. A "GPS" entry in the
                        // texts triggers the location-failure message, yet processing continues.
                        if (mViewCreated) {
                            if (texts.firstOrNull { it == "GPS" } != null) {
                                ToastCompat.makeText(context, R.string.video_edit_location_search_failure, Toast.LENGTH_SHORT).show()
                            }
                        }
                        mStickerViewModel.copyVideoTitleToSDCard(subtitleMaterial, texts)
                                .observe(this, Observer { hasLocation ->
                                    if (hasLocation != null) {
                                        // The loading dialog is dismissed only when the copy stage
                                        // emits a non-null result.
                                        showLoading(false)
                                        if (hasLocation) {
                                            updateStickerData(videoTitleSubtitleEffectEntity)
                                        }
                                    }
                                })
                    }
                })
    }

    /**
     * Normal stickers need their text slots resolved before being applied. Any other sticker is
     * applied at once with an empty text list.
     */
    private fun updateStickerInternal(sticker: StickerEffectEntity) {
        showLoading(true)
        if (sticker is NormalStickerEffectEntity) {
            val stickerMaterialEntity = sticker.stickerMaterialEntity
            mStickerViewModel.getTexts(stickerMaterialEntity).observe(this, Observer { texts ->
                showLoading(false)
                if (mViewCreated) {
                    if (texts?.firstOrNull { it == "GPS" } != null) {
                        ToastCompat.makeText(context, R.string.video_edit_location_search_failure, Toast.LENGTH_SHORT).show()
                    }
                }
                if (texts != null) {
                    updateStickerData(sticker, texts)
                }
            })
        } else {
            updateStickerData(sticker)
        }
    }

    /**
     * Updates the chosen sticker in the view model and sets the player's play duration from it.
     */
    private fun updateStickerData(sticker: StickerEffectEntity, texts: List<String> = listOf()) {
        mStickerViewModel.updateSticker(sticker, texts)
        mMvEditController?.setPlayDuration(sticker)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so that EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Makes no request when the permission is already held, so no callback follows in that case.
     */
    private fun requestPermission(requestCode: Int = REQUEST_CODE_PERMISSION_DIALOG) {
        if (!hasLocationPermission()) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.video_edit_location_rationale_ask_permission),
                    requestCode,
                    Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun hasLocationPermission(): Boolean {
        return EasyPermissions.hasPermissions(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>?, fromSystem: Boolean) {
        // The settings dialog appears only after a permanent denial. An ordinary denial drops the
        // tap silently.
        if (EasyPermissions.somePermissionPermanentlyDenied(this,
                        listOf(Manifest.permission.ACCESS_FINE_LOCATION)
                )) {
            AppSettingsDialog.Builder(this)
                    .setTitle(R.string.video_edit_location_title_settings_dialog)
                    .setRationale(R.string.video_edit_location_rationale_ask_again)
                    .build()
                    .show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>?) {
        // The title code leads to the title input panel. Any other code re-runs updateSticker with
        // the entity stored in onItemClick.
        if (requestCode == REQUEST_CODE_PERMISSION_STICKER_TITLE) {
            mEditPanelController?.showStickerTitleFragment()
        } else {
            val selectedStickerEffectEntity = mStickerViewModel.mCurSelectedStickerEffectEntity
            if (selectedStickerEffectEntity != null) {
                updateSticker(selectedStickerEffectEntity)
            }
        }
    }

    /**
     * One adapter instance serves as the click listener for every row and finds the row's position
     * through a view tag.
     */
    class StickerAdapter : RecyclerView.Adapter<StickerAdapter.ViewHolder>(), View.OnClickListener {

        var onItemClickListener: OnItemClickListener<StickerEffectEntity>? = null

        private var mStickers: List<StickerEffectEntity> = emptyList()

        override fun onClick(v: View) {
            // The tag is written in onBindViewHolder, so it holds the position from the row's
            // latest bind.
            val position = v.getTag(R.id.tag_id_position) as Int
            onItemClickListener?.onItemClick(position, mStickers[position])
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindTo(mStickers[position])
            holder.itemView.setTag(R.id.tag_id_position, position)
        }

        override fun getItemCount(): Int {
            return mStickers.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sticker_list, parent, false)
            view.setOnClickListener(this)
            return ViewHolder(view)
        }

        fun setData(stickers: List<StickerEffectEntity>) {
            // Keeps the list reference it is given, so later changes to the selection flags show
            // up after a notify.
            mStickers = stickers
            notifyDataSetChanged()
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            private val mRectBorder: RectBorderLayout = view.findViewById(R.id.rbl_out_rect)

            private val mStickerIv: ImageView = view.findViewById(R.id.iv_sticker)

            private val mStickerEditBtn: Button = view.findViewById(R.id.btn_sticker_edit)

            /**
             * A selected item hides its icon and shows the edit button and border, which matches
             * onItemClick opening the editor when a selected item is tapped.
             */
            fun bindTo(sticker: StickerEffectEntity) {
                mStickerIv.setImageResource(sticker.getEffectIcon())
                if (sticker.isSelected) {
                    mStickerIv.visibility = View.INVISIBLE
                    mStickerEditBtn.visibility = View.VISIBLE
                    mRectBorder.showBorder(true)
                } else {
                    mStickerIv.visibility = View.VISIBLE
                    mStickerEditBtn.visibility = View.INVISIBLE
                    mRectBorder.showBorder(false)
                }
            }
        }
    }

    companion object {

        const val TAG = "StickerViewPagerListFragment"

        /**
         * These codes let onPermissionsGranted tell the title flow apart from resuming
         * updateSticker.
         */
        private const val REQUEST_CODE_PERMISSION_DIALOG = 1
        private const val REQUEST_CODE_PERMISSION_STICKER_TITLE = 2

        fun newInstance(): StickerViewPagerListFragment {
            return StickerViewPagerListFragment()
        }
    }
}
