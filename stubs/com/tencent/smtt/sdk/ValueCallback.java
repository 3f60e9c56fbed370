// Stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: the value callback
// of com.tencent.smtt.sdk, handed on to android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
