/*
 * Shows a web page in an activity with a title bar, back and close buttons and a load progress
 * bar. The URL comes in as an intent extra, which the companion start helper puts there, and
 * onCreate reads it once. onCreate binds the views and installs the chrome client and the view
 * client on the web view before issuing the request, so every callback is in place for the first
 * load. Lifecycle events and activity results are passed on to the web view, and the web view is
 * destroyed before the activity.
 */
package com.velsazo.mixv.camera.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.velsazo.mixv.base.BaseActivity
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.camera.R
import com.renvozo.webview.core.CommonWebChromeClient
import com.renvozo.webview.core.CommonWebView
import com.renvozo.webview.core.CommonWebViewClient
import com.tencent.smtt.sdk.WebView

class CommonWebViewActivity : BaseActivity(), Injectable {

    private var mRlTopContainer: RelativeLayout? = null

    private var mTvTitle: TextView? = null

    private var mPbLoadIndicator: ProgressBar? = null

    private var mCommonWebView: CommonWebView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the views already exist when the base
        // onCreate runs.
        setContentView(R.layout.activity_common_web)
        super.onCreate(savedInstanceState)
        mRlTopContainer = findViewById(R.id.rl_common_web_top)
        mTvTitle = findViewById(R.id.tv_common_web_title)
        mPbLoadIndicator = findViewById(R.id.pb_common_indicator)
        // Back walks the page history first and closes the activity only when there is nothing to
        // go back to; the null check covers a missing web view.
        findViewById<View>(R.id.rl_common_web_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mCommonWebView == null){
                    finish()
                    return
                }

                if (mCommonWebView!!.canGoBack()){
                    mCommonWebView!!.goBack()
                    return
                }else{
                    finish()
                }
            }
        })

        findViewById<View>(R.id.fl_common_web_close).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }
        })

        // Must be assigned before the init calls below, which dereference it with !!.
        mCommonWebView = findViewById(R.id.common_web_view)
        initCommonWebChromeClient()
        initCommonWebViewClient()
        initJSBridge()
        mCommonWebView!!.setIsCanDownloadApk(true)
        mCommonWebView!!.setIsCanSaveImageOnLongPress(true)
        // Null when the activity was launched without start; it is passed on unchanged.
        val linkUrl = intent.getStringExtra(LINK_URL)
        mCommonWebView!!.request(linkUrl)
    }

    private fun initCommonWebChromeClient() {
        mCommonWebView!!.setWebChromeClient(object : CommonWebChromeClient(){
            override fun startFileChooser(requestCode: Int) {
                super.startFileChooser(requestCode)
            }

            // Hides the title bar while the page is full screen and shows it again afterwards.
            override fun onWebViewRequestFullScreen(requestFullScreen: Boolean) {
                if (mRlTopContainer != null){
                    mRlTopContainer?.visibility = if(requestFullScreen) View.GONE else View.VISIBLE
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is hidden, and any other value shows it at that value, so 45
                // shows a bar at 45. Visibility is only written when it changes.
                if (newProgress == DEFAULT_PROGRESS_COMPLETED){
                    if(mPbLoadIndicator!!.visibility != View.GONE){
                        mPbLoadIndicator!!.visibility = View.GONE
                    }
                }else{
                    if (mPbLoadIndicator!!.visibility != View.VISIBLE){
                        mPbLoadIndicator!!.visibility = View.VISIBLE
                    }
                    mPbLoadIndicator!!.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The title may be null, which clears the text.
                mTvTitle!!.text = title
            }
        })
    }

    private fun initCommonWebViewClient() {
        mCommonWebView!!.setWebViewClient(object : CommonWebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }
        })
    }

    private fun initJSBridge() {

    }

    public override fun onPause() {
        super.onPause()
        mCommonWebView?.onPause()
    }

    public override fun onResume() {
        super.onResume()
        mCommonWebView?.onResume()
    }

    /**
     * The web view is destroyed before the base teardown runs.
     */
    public override fun onDestroy() {
        mCommonWebView?.destroy()
        super.onDestroy()
    }

    /**
     * Forwards every result to the web view as well.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mCommonWebView?.onActivityResult(requestCode, resultCode , data)
    }

    companion object {
        private const val DEFAULT_PROGRESS_COMPLETED = 100

        private const val LINK_URL = "common_webview_link_url"

        /**
         * Stores the URL under the same key that onCreate reads.
         */
        fun start(activity: Activity, url: String){
            val intent = Intent(activity , CommonWebViewActivity::class.java)
            intent.putExtra(LINK_URL , url)
            activity.startActivity(intent)
        }
    }
}
