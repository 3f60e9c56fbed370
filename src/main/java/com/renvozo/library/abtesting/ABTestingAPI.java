/*
 * Sends one A/B code request and wraps its reply. It skips the request when ABTestingManager
 * reports an invalid config or ABTestingRequest yields no bytes; in both cases the callback is not
 * invoked. Otherwise it posts those bytes to the URL from TeemoContext through the shared
 * HttpClient, synchronously or not, and responseABTestingCode turns the returned body into an
 * ABTestingResponse.
 */
package com.renvozo.library.abtesting;

import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.impl.AbsCallback;
import com.renvozo.library.analytics.sdk.content.TeemoContext;

class ABTestingAPI {
    private static final String TAG = "ABTestingAPI";

    void requestABTestingCode(AbsCallback absCallback, boolean synchronous) {
        if (!ABTestingManager.isConfigValid()) {
            return;
        }

        byte[] requestContent = ABTestingRequest.getRequestContent();

        if (requestContent == null || requestContent.length == 0) {
            ABTestingLog.e(TAG, "ABTesting requestContent=null");
            return;
        }

        String url = TeemoContext.instance().getAbSdkUrl();
        ABTestingLog.d(TAG, "requestABTestingCode url=" + url);

        HttpRequest httpRequest = new HttpRequest("POST", url);
        httpRequest.addBytes("", requestContent);

        if (synchronous) {
            ABTestingHttpClient.getInstance().requestSync(httpRequest, absCallback);
        } else {
            ABTestingHttpClient.getInstance().requestAsync(httpRequest, absCallback);
        }
    }

    ABTestingResponse responseABTestingCode(byte[] responseBody) {
        return new ABTestingResponse(responseBody);
    }
}
