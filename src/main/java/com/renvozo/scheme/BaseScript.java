/*
 * Base for scripts that act on a protocol Uri. It stores the context and Uri, leaves execute to
 * subclasses, and offers helpers that read query parameters as strings, ints or booleans.
 */
package com.renvozo.scheme;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

@SuppressWarnings({"WeakerAccess", "unused"})
abstract class BaseScript {

    protected static final String TAG = "BaseExecutor";

    private final Context mActivity;
    private final Uri mProtocolUri;

    public BaseScript(Context activity, Uri protocol) {
        mActivity = activity;
        mProtocolUri = protocol;
    }

    public abstract boolean execute();

    public String getParam(String key) {
        String ret = null;
        if (mProtocolUri != null) {
            // Swapping # for @_@ keeps text after a # inside the query instead of letting
            // Uri.parse treat it as a fragment; the value is swapped back once extracted.
            String tmpString = encodeString(mProtocolUri.toString());
            String tmpUri = Uri.parse(tmpString).getQueryParameter(key);
            // An empty value is treated the same as a missing one and yields null.
            if (!TextUtils.isEmpty(tmpUri)) {
                ret = decodeString(tmpUri);
            }
        }
        return ret;
    }

    public int getParamInt(String key) {
        String value = getParam(key);

        int ret = 0;

        if (TextUtils.isEmpty(value)) {
            return ret;
        }

        try {
            // A missing or unparsable value gives 0; for example, "12a" throws, the exception is
            // caught, and 0 is returned.
            ret = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public boolean getParamBoolean(String key) {
        String value = getParam(key);

        if (TextUtils.isEmpty(value)) {
            return false;
        }

        // Only "true", in any letter case, gives true; "1" gives false.
        return Boolean.valueOf(value);
    }

    /**
     * 编码字符串
     *
     * 把#替换掉，避免解析时#后面的内容被当作片段
     */
    private String encodeString(String src) {
        return src.replaceAll("#", "@_@");
    }

    /**
     * 解码字符串
     */
    private String decodeString(String src) {
        return src.replaceAll("@_@", "#");
    }

    public Context getContext() {
        return mActivity;
    }

    public Uri getProtocolUri() {
        return mProtocolUri;
    }

    public String getProtocolString() {
        return mProtocolUri == null ? "" : mProtocolUri.toString();
    }

    public String getProtocolDecodeString() {
        return mProtocolUri == null ? null : Uri.decode(mProtocolUri.toString());
    }

}
