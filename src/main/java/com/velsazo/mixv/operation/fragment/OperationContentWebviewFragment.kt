/*
 * Shows a web page from the fragment arguments in a WebView and turns any link tapped in it into a
 * jump to the recording screen. getInstance packs type, URL and minimum version into the arguments
 * and onCreate reads them back. onCreateView builds the WebView through initView, which must run
 * before onPause, onResume or onDestroy touch it. OperationWebViewClient intercepts each
 * navigation, may store an effect id from a mixv link, and calls gotoRecord, which shows an
 * upgrade dialog or starts the camera intent carrying that id.
 */
package com.velsazo.mixv.operation.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.operation.R
import com.velsazo.mixv.operation.activity.OperationBaseActivity
import com.velsazo.mixv.operation.dialog.EffectsUpgradeDialogFragment
import com.velsazo.mixv.operation.util.OperationUtil

class OperationContentWebviewFragment : BaseFragment(), Injectable {

    private lateinit var mRootView: View
    private lateinit var mWebWiewOperation: WebView
    private lateinit var operationType: String
    private var operationEffectId: String = ""

    private lateinit var operationUrl: String
    private lateinit var minSupportVersion: String

    /**
     * Set only when the host activity is an OperationBaseActivity; otherwise it stays null and the
     * toolbar call in initView is skipped.
     */
    private var mActivity: OperationBaseActivity? = null

    companion object {
        const val TAG = "OperationContentWebviewFragment.Fragment"

        /**
         * A null minSupportVersion is stored as null and read back as the empty string in
         * onCreate, which turns the upgrade check in gotoRecord off.
         */
        fun getInstance(operationType: String, url: String, minSupportVersion: String?): OperationContentWebviewFragment =
            OperationContentWebviewFragment()
                    .apply {
                        arguments = Bundle().apply {
                            putString("tag_attr_operation_type", operationType)
                            putString("tag_attr_operation_url", url)
                            putString("tag_attr_operation_min_version", minSupportVersion)
                        }
                    }

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        if(context is OperationBaseActivity){
            mActivity = context
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent arguments fall back to the empty string, so these lateinit properties are set
        // before onCreateView reads them.
        operationType = arguments?.getString("tag_attr_operation_type") ?: ""
        operationUrl = arguments?.getString("tag_attr_operation_url") ?: ""
        minSupportVersion = arguments?.getString("tag_attr_operation_min_version") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_home_campaign_content_webview, container, false)
        initView()
        return mRootView
    }

    override fun onPause() {
        super.onPause()
        mWebWiewOperation.onPause()
    }

    override fun onResume() {
        super.onResume()
        mWebWiewOperation.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebWiewOperation.destroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {

        mWebWiewOperation = mRootView.findViewById(R.id.webview_operation)
        val webSettings = mWebWiewOperation.settings
        webSettings.javaScriptEnabled = true
        // Pages are fetched from the network rather than the WebView cache, and media may start
        // without a user tap.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.mediaPlaybackRequiresUserGesture = false
        mWebWiewOperation.webChromeClient = WebChromeClient()
        mWebWiewOperation.webViewClient = OperationWebViewClient()
        mWebWiewOperation.loadUrl(operationUrl)

        mActivity?.setToolbar()

    }

    private fun gotoRecord(){

        context?.let {
            // When a minimum version is given and OperationUtil.isNeedPop reports true, only the
            // upgrade dialog is shown and no activity starts.
            if(!TextUtils.isEmpty(minSupportVersion) && OperationUtil.isNeedPop(it, minSupportVersion)){
                EffectsUpgradeDialogFragment().show(fragmentManager, "EffectsUpgradeDialogFragment.Fragment")
                return
            }
            val intent = Intent().apply {
            data = Uri.parse("https://camera-app.example/camera")
            // Limiting the intent to this app's own package keeps the camera URI from resolving to
            // another app's activity.
            setPackage(it.packageName)
            putExtra("tag_attr_operation_effect_id", operationEffectId)
            putExtra("tag_attr_operation_effect_source", "home")
            // If the target activity is already in the task, the activities above it are finished
            // instead of a new copy stacking on top.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.empty, R.anim.slide_out_bottom)
        }
    }

    inner class OperationWebViewClient : WebViewClient() {
        /**
         * Returning true stops the WebView from loading the link itself, so every navigation, mixv
         * or not, goes through resolveUri to gotoRecord; the request overload below does the same
         * with the request's URL.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            resolveUri(Uri.parse(url))
            return true
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            resolveUri(request.url)
            return true
        }

        // A "mixv" link with an "id" query parameter selects the effect to open
        private fun resolveUri(uri: Uri) {
            if(uri.scheme == "mixv" && !TextUtils.isEmpty(uri.authority)
                    && !TextUtils.isEmpty(uri.query) && !TextUtils.isEmpty(uri.getQueryParameter("id"))){
                operationEffectId = uri.getQueryParameter("id")!!
            }
            gotoRecord()
        }
    }

}
