/*
 * Counts the URL shown in one activity's web view as an analytics page, starting it on the
 * activity's resume and stopping it on pause. track registers one instance per activity with the
 * application. The lifecycle callbacks fire for every activity, so each checks identity first, and
 * the instance unregisters itself when its activity is destroyed. mTrackedUrl carries the started
 * URL from resume to pause.
 */
package com.renvozo.library.analytics.extend;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.library.abtesting.ABTestingManager;
import com.renvozo.library.analytics.Teemo;
import com.renvozo.webview.core.CommonWebView;

import org.json.JSONObject;

/**
 * Tracks the page shown in a web view as a page of the app, from the activity's resume to its
 * pause; with the A/B extension on, the page also gets the experiment codes.
 */
final class H5PageTrack implements Application.ActivityLifecycleCallbacks {
    private final Activity mActivity;
    private final CommonWebView mWebView;
    private String mTrackedUrl;

    private H5PageTrack(Activity activity, CommonWebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    static void track(Application application, Activity activity, CommonWebView webView) {
        application.registerActivityLifecycleCallbacks(new H5PageTrack(activity, webView));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Callbacks arrive for every activity of the app; only the watched one counts.
        if (activity != mActivity) {
            return;
        }
        // The URL is read once per resume, so pages reached by navigating while resumed stay
        // counted under the first URL until the next pause.
        mTrackedUrl = mWebView.getUrl();
        if (!TextUtils.isEmpty(mTrackedUrl)) {
            Teemo.trackPageStart(mTrackedUrl);
            if (AbSdkBinder.isExtendToH5()) {
                mWebView.evaluateJavascript("window.ABTestingCodes=" + JSONObject.quote(
                        ABTestingManager.getABTestingCodes(activity)) + ";", null);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A null or empty URL at resume started nothing, so nothing is stopped here.
        if (activity == mActivity && !TextUtils.isEmpty(mTrackedUrl)) {
            Teemo.trackPageStop(mTrackedUrl);
            // Cleared so a later pause without a new tracked start sends no second stop.
            mTrackedUrl = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == mActivity) {
            // Unregistering drops the application's reference to this activity and web view once
            // the activity is gone.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
