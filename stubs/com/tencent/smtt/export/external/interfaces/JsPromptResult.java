// Stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: the answer to a page's
// prompt(), handed on to android.webkit.JsPromptResult.
package com.tencent.smtt.export.external.interfaces;

public class JsPromptResult {

    private final android.webkit.JsPromptResult mResult;

    public JsPromptResult(android.webkit.JsPromptResult result) {
        mResult = result;
    }

    public void confirm(String value) {
        mResult.confirm(value);
    }

    public void cancel() {
        mResult.cancel();
    }
}
