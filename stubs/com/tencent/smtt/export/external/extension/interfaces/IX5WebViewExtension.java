// Stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: the x5 core's extension
// interface. The stand-in has no x5 core, so WebView.getX5WebViewExtension() gives none.
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
