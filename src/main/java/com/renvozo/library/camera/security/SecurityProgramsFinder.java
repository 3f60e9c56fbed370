/*
 * Reads an XML resource that lists security programs and returns those that apply to this device.
 * loadSecurityPrograms walks the document, requires the root element SecurityPrograms, and passes
 * each SecurityProgram element's attributes to parseSecurityProgram. That method matches the
 * entry's brand and manufacturer against Build and, when a package is named, requires it to be
 * installed. Matching entries become MTCamera.SecurityProgram objects that carry an intent to
 * open. A wrong root or any exception yields null.
 */
package com.renvozo.library.camera.security;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.XmlRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.R;
import com.renvozo.library.camera.util.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于发现配置的可疑安全卫士
 */
public class SecurityProgramsFinder {
    private Context context;

    public SecurityProgramsFinder(Context context) {
        // Keeps the application context so a finder created from an Activity does not hold that
        // Activity.
        this.context = context.getApplicationContext();
    }

    @Nullable
    private MTCamera.SecurityProgram parseSecurityProgram(@NonNull AttributeSet attrs) {
        TypedArray sa = context.obtainStyledAttributes(attrs, R.styleable.MTCameraSecurityProgram);
        String name = sa.getString(R.styleable.MTCameraSecurityProgram_name);
        String pkg = sa.getString(R.styleable.MTCameraSecurityProgram_packageName);
        String brand = sa.getString(R.styleable.MTCameraSecurityProgram_brand);
        String manufacturer = sa.getString(R.styleable.MTCameraSecurityProgram_manufacturer);
        String type = sa.getString(R.styleable.MTCameraSecurityProgram_type);
        String value = sa.getString(R.styleable.MTCameraSecurityProgram_value);
        // An empty brand or manufacturer matches any device
        boolean hasBrand = TextUtils.isEmpty(brand) || Build.BRAND.equalsIgnoreCase(brand);
        // hasManufacturer is true only when the brand also matched, so it stands for both checks.
        boolean hasManufacturer = hasBrand && (TextUtils.isEmpty(manufacturer) || Build.MANUFACTURER.equalsIgnoreCase(manufacturer));
        MTCamera.SecurityProgram result = null;
        if (!TextUtils.isEmpty(pkg)) {
            PackageManager packageManager = context.getPackageManager();
            // The full installed package list is scanned for each entry, and the first package
            // with the same name ends the scan.
            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
            for (PackageInfo info : packageInfoList) {
                if (pkg.equals(info.packageName) && hasManufacturer) {
                    if (TextUtils.isEmpty(name)) {
                        // Without a name attribute, the installed app's label is used.
                        name = info.applicationInfo.loadLabel(packageManager).toString();
                    }
                    int version = info.versionCode;
                    String versionName = info.versionName;
                    Intent intent = packageManager.getLaunchIntentForPackage(info.packageName);
                    if (intent == null) {
                        // When the program has no launcher intent, the fallback opens the app
                        // details settings screen for this app's own package, not for the
                        // program's package.
                        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                    }
                    result = new MTCamera.SecurityProgram(name, intent, version, versionName, pkg, brand, manufacturer, type, value);
                    break;
                }
            }
        } else if (hasManufacturer) {
            // An entry without a package applies on brand and manufacturer alone, with version 0
            // and no version name.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            result = new MTCamera.SecurityProgram(name, intent, 0, null, pkg, brand, manufacturer, type, value);
        }

        // Reached only when no exception is thrown before it.
        sa.recycle();
        return result;
    }

    @Nullable
    public List<MTCamera.SecurityProgram> loadSecurityPrograms(@XmlRes int resourceId) {
        try {
            XmlResourceParser xmlResourceParser = context.getResources().getXml(resourceId);
            // The AttributeSet reads from the parser's current position, so parseSecurityProgram
            // must run while the parser sits on a SecurityProgram start tag.
            AttributeSet attributeSet = Xml.asAttributeSet(xmlResourceParser);
            int type;
            // Skips to the first start tag; if the document has none, getName gives null and the
            // root check returns null.
            while ((type = xmlResourceParser.next()) != XmlPullParser.START_TAG
                    && type != XmlPullParser.END_DOCUMENT) {
                // Empty loop
            }
            if (!"SecurityPrograms".equals(xmlResourceParser.getName())) {
                return null;
            }
            List<MTCamera.SecurityProgram> result = new ArrayList<>();
            while ((type = xmlResourceParser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    // Start tags with other names are ignored at any depth, while SecurityProgram
                    // tags are parsed wherever they appear.
                    if (xmlResourceParser.getName().equals("SecurityProgram")) {
                        MTCamera.SecurityProgram program = parseSecurityProgram(attributeSet);
                        if (program != null) {
                            result.add(program);
                        }
                    }
                }
            }
            // May be an empty list when no entry matches, unlike the null returned for a bad
            // document.
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("SecurityProgramsFinder", "Failed to find doubtful security guards: " + e.getMessage());
        }
        return null;
    }
}
