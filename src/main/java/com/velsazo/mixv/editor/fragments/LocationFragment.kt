/*
 * Lets the user search for a place and attach it to the sticker being edited. onAttach asks for
 * fine-location permission and takes the StickerViewModel through the EditorActivity.
 * onViewCreated builds the views and observes searchPoi(), feeding results into the adapter.
 * Searching from the keyboard or showing the fragment again calls searchPoi once more. Clicking a
 * result stores it as the POI, loads texts for the current sticker's material, writes them into
 * that sticker and hides the panel, so setStickerEntity must be called before any click.
 */
package com.velsazo.mixv.editor.fragments

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.base.widget.LoadingDialogFragment
import com.velsazo.mixv.common.compat.ToastCompat
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.LocationAdapter
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.controller.EditPanelController
import com.velsazo.mixv.editor.entities.LocationEntity
import com.velsazo.mixv.editor.entities.NormalStickerEntity
import com.velsazo.mixv.editor.viewmodels.StickerViewModel

import javax.inject.Inject

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * The fragment is its own listener for clicks, editor actions, list item clicks and permission
 * results; initWidget wires the first three and onRequestPermissionsResult forwards the last.
 */
class LocationFragment : BaseFragment(), Injectable, View.OnClickListener, TextView.OnEditorActionListener,
    OnItemClickListener<LocationEntity>, EasyPermissions.PermissionCallbacks {
    companion object {
        const val TAG = "LocationFragment"

        fun newInstance(): LocationFragment {
            return LocationFragment()
        }
    }

    /**
     * Read in onAttach to get the StickerViewModel, so injection has to be done before onAttach
     * runs.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned only when the host is an EditorActivity; under any other host it stays
     * uninitialized, and any later use throws.
     */
    private lateinit var mStickerViewModel: StickerViewModel

    private lateinit var emptyFl: FrameLayout
    private lateinit var searchEt: EditText
    private lateinit var clearTextFl: FrameLayout
    private lateinit var cancelTv: TextView
    private lateinit var locationRv: RecyclerView
    private lateinit var imm: InputMethodManager
    /**
     * Nullable, so the cancel click, a finished item click and a denied permission do nothing when
     * no controller was found.
     */
    private var editPanelController: EditPanelController? = null
    /**
     * Set only through setStickerEntity; an item click before that call throws because the
     * lateinit field is unset.
     */
    private lateinit var curSticker: NormalStickerEntity


    private lateinit var locationAdapter: LocationAdapter

    /**
     * True from the end of onViewCreated until onDestroyView, so onHiddenChanged never reaches
     * views or the view model before they exist.
     */
    private var mViewCreated = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Placed after super.onAttach because requestPermission reads context, which is available
        // only once the fragment is attached.
        requestPermission()
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (context is EditorActivity) {
            mStickerViewModel = getViewModelOfActivity(context, mViewModelFactory, StickerViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_edit_location, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment again reruns the search with no keyword, and the loading dialog
        // stays up until the observer from onViewCreated gets a result; the value searchPoi
        // returns is ignored here.
        if (!hidden && mViewCreated) {
            showLoading(true)
            mStickerViewModel.searchPoi()
        } else if (mViewCreated) {
            imm.hideSoftInputFromWindow(searchEt.windowToken, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the host to be an EditorActivity, whose controller is used for hiding and
        // removing this fragment.
        editPanelController = (context as EditorActivity).mEditPanelController

        initWidget(view)
        showLoading(true)
        // The observer hides the loading dialog for every result. The second setData argument is
        // true only when a keyword is set; if the search fails with keyword "cafe", the list shows
        // one entity built from "cafe".
        mStickerViewModel.searchPoi().observe(this, Observer { data ->
            showLoading(false)
            if (data != null) {
                locationAdapter.setData(
                    data,
                    !mStickerViewModel.curSearchKeyword.isNullOrEmpty()
                )
            } else {
                ToastCompat.makeText(
                    context!!,
                    getString(R.string.video_edit_location_search_failure),
                    Toast.LENGTH_SHORT
                ).show()
                // Offer the typed keyword itself as the only location when the search fails
                if (!mStickerViewModel.curSearchKeyword.isNullOrEmpty()) {
                    locationAdapter.setData(
                        listOf(LocationEntity(mStickerViewModel.curSearchKeyword!!)),
                        true
                    )
                }
            }
        })
        // Set only after initWidget has assigned every view field that onHiddenChanged uses.
        mViewCreated = true
    }

    private fun initWidget(view: View) {
        emptyFl = view.findViewById(R.id.fl_video_edit_empty)

        searchEt = view.findViewById(R.id.et_video_edit_location_search_text)
        searchEt.setOnEditorActionListener(this)

        clearTextFl = view.findViewById(R.id.fl_video_edit_location_clear_search_text)
        clearTextFl.setOnClickListener(this)

        cancelTv = view.findViewById(R.id.tv_video_edit_location_cancel)
        cancelTv.setOnClickListener(this)

        locationAdapter = LocationAdapter()
        locationAdapter.setOnItemClickListener(this)

        locationRv = view.findViewById(R.id.rv_video_edit_location_poi)
        locationRv.adapter = locationAdapter
        locationRv.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)

        ContextCompat.getDrawable(context!!, R.drawable.shape_item_divider_gray)?.let {
            DividerItemDecoration(context!!, DividerItemDecoration.HORIZONTAL).let { it1 ->
                it1.setDrawable(it)
                locationRv.addItemDecoration(it1)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewCreated = false
    }

    fun setStickerEntity(stickerEntity: NormalStickerEntity) {
        curSticker = stickerEntity
    }

    /**
     * Does nothing when the fragment has no fragmentManager, for example when it is not attached.
     */
    fun showLoading(show: Boolean) {
        fragmentManager?.let {
            if (show) {
                LoadingDialogFragment.show(it)
            } else {
                LoadingDialogFragment.dismiss(it)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_video_edit_location_clear_search_text -> {
                // Only empties the field; it neither searches again nor changes the list.
                searchEt.setText("")
            }

            R.id.tv_video_edit_location_cancel -> {
                editPanelController?.hideLocationFragment()
            }
        }
    }

    /**
     * 处理返回事件
     */
    fun onBackPressed() {
        // Empties the field and the list without starting a search; the view model's current
        // keyword is not touched here.
        searchEt.setText("")
        locationAdapter.setData(emptyList())
    }

    override fun onItemClick(position: Int, entity: LocationEntity) {
        mStickerViewModel.setPoi(entity)
        curSticker.let {
            // Each click observes a fresh getTexts result with this fragment as lifecycle owner.
            mStickerViewModel.getTexts(it.stickerMaterialEntity).observe(this, Observer { texts ->
                texts?.let {
                    curSticker.texts = texts
                    mStickerViewModel.updateSticker(curSticker)

                    editPanelController?.hideLocationFragment()
                }
            })
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the keyboard's search action is handled. A keyword that is blank after trimming,
        // such as "  ", returns false and starts no search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val keyword = searchEt.text.toString().trim()
            if (TextUtils.isEmpty(keyword)) {
                return false
            }
            showLoading(true)
            mStickerViewModel.searchPoi(keyword)
            return true
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions reads the result and calls onPermissionsGranted or onPermissionsDenied
        // on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Nothing to do on grant; searching does not wait for this callback.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>, fromSystem: Boolean) {
        // If fine location is permanently denied, the user is sent to the app settings dialog. On
        // any other denial the controller removes this fragment.
        if (EasyPermissions.somePermissionPermanentlyDenied(
                this,
                listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
        ) {
            AppSettingsDialog.Builder(this)
                .setTitle(R.string.video_edit_location_title_settings_dialog)
                .setRationale(R.string.video_edit_location_rationale_ask_again)
                .build()
                .show()
        } else {
            editPanelController?.removeFragment(this)
        }
    }

    /**
     * Asks for fine location with a rationale only when it is not already granted; the default
     * code is RC_LOCATION.
     */
    private fun requestPermission(requestCode: Int = RC_LOCATION) {
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.video_edit_location_rationale_ask_permission),
                requestCode,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }
}
