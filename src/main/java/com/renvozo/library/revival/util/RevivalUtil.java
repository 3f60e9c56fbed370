package com.renvozo.library.revival.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.library.revival.callback.MtaOpenWebViewActivityListener;

import java.util.List;

public class RevivalUtil {

    /**
     * Throws on the first null argument; an empty argument list passes.
     */
    public static void assertNotNull(Object... objects) {
        for (Object object : objects) {
            if (object == null) {
                throw new NullPointerException("revival argument is null");
            }
        }
    }

    /**
     * A usable scheme is an app scheme or a web address.
     */
    public static boolean verifyScheme(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        Uri uri = Uri.parse(scheme);
        return !TextUtils.isEmpty(uri.getScheme()) && (!TextUtils.isEmpty(uri.getHost()) || !TextUtils.isEmpty(uri.getSchemeSpecificPart()));
    }

    /**
     * True when no installed app opens the scheme, so the app has to be downloaded.
     */
    public static boolean isNeedDownloadApk(Context context, String scheme) {
        // Web addresses open in a browser or web view, so they never need an app download.
        if (isWebUrl(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        List<ResolveInfo> apps = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return apps == null || apps.isEmpty();
    }

    /**
     * Opens the scheme: a web address in the app's web view screen (through the listener), an
     * app scheme in its app; with the app missing, its download page in the market (Google Play
     * on the google channel).
     */
    public static boolean mtReviveApp(Context context, String scheme, boolean isGoogleChannel,
            MtaOpenWebViewActivityListener webListener, String spaceId) {
        Uri uri = Uri.parse(scheme);
        if (isWebUrl(scheme)) {
            if (webListener == null) {
                // With no listener, the page goes to whichever app handles the address.
                return startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
            }
            // The page title comes from the address's own "title" query parameter, and is null
            // when that parameter is absent.
            webListener.onOpenWebViewActivity(context, scheme, uri.getQueryParameter("title"));
            return true;
        }
        if (!isNeedDownloadApk(context, scheme)) {
            return startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
        }
        // The missing app's package must be in the scheme's "package" query parameter; without it
        // there is nothing to look up in the market.
        String packageName = uri.getQueryParameter("package");
        if (TextUtils.isEmpty(packageName)) {
            LogUtil.w("no package for " + scheme + " in space " + spaceId);
            return false;
        }
        Uri market = isGoogleChannel
                ? Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                : Uri.parse("market://details?id=" + packageName);
        return startActivity(context, new Intent(Intent.ACTION_VIEW, market));
    }

    private static boolean isWebUrl(String scheme) {
        return scheme != null && (scheme.startsWith("http://") || scheme.startsWith("https://"));
    }

    private static boolean startActivity(Context context, Intent intent) {
        // A non-activity context has no task to start into, so Android needs NEW_TASK there.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.e("can't open " + intent.getData(), e);
            return false;
        }
    }
}
