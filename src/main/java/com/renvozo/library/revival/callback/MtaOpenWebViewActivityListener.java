/*
 * Host hook receiving a context, URL and title; clicks pass it to launching.
 */
package com.renvozo.library.revival.callback;

import android.content.Context;

public interface MtaOpenWebViewActivityListener {
    void onOpenWebViewActivity(Context context, String url, String title);
}
