/*
 * Resolves font names into Typeface objects and keeps each successful result in a static map keyed
 * by the exact name passed in, so repeat lookups skip file and asset loading. getTypeface tries
 * the cache first, then a file path, then the three fixed system names, then the app's assets.
 * Failures are not cached and are retried on the next call.
 */
package com.renvozo.library.editor.texteffect.tools;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体管理类
 */
public class TypefaceUtils {
    /**
     * Stripped before asset lookup, so "assets/fonts/a.ttf" and "fonts/a.ttf" load the same asset
     * while being cached under different keys.
     */
    private static final String ASSETS_PREFIX = "assets/";

    private static final Map<String, Typeface> sTypefaceCache = new HashMap<>();

    public static final String SYSTEM_FONT_NAME = "SystemFont";
    public static final String BOLD_SYSTEM_FONT_NAME = "BoldSystemFont";
    public static final String ITALIC_SYSTEM_FONT_NAME = "ItalicSystemFont";

    /**
     * 获取typeface
     *
     * @param fontName 字体名,可以是assets下的名字路径,或者绝对路径
     */
    public static Typeface getTypeface(Context context, String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return null;
        }
        Typeface typeface = getFromCache(fontName);
        if (typeface != null) {
            return typeface;
        }
        try {
            //优先查找磁盘路径
            if (fontName.startsWith("/") || fontName.startsWith("file://")) {
                typeface = Typeface.createFromFile(fontName.startsWith("file://") ? fontName.substring("file://".length()) : fontName);
            } else {
                //如果查找不到,则直接在系统中查找
                //如果查找不到,就从Assets里面找
                typeface = getSystemTypefaceByName(fontName);
                if (typeface == null) {
                    // Without a context the assets cannot be read, so this returns null before
                    // anything is cached.
                    if (null == context) {
                        return null;
                    }
                    String assetName = fontName.startsWith(ASSETS_PREFIX) ? fontName.replace(ASSETS_PREFIX, "") : fontName;
                    typeface = Typeface.createFromAsset(context.getAssets(), assetName);
                }
            }
        } catch (Exception e) {
            // Load errors from a missing file or asset end here, leaving typeface null so that
            // null is returned.
            e.printStackTrace();
        }
        if (typeface != null) {
            putCache(fontName, typeface);
        }
        return typeface;
    }

    /**
     * 直接取系统字体
     */
    public static Typeface getSystemTypefaceByName(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return null;
        }
        Typeface result = null;
        // The contains check is only a quick filter; the name must equal one of the three
        // constants exactly, so "MySystemFont" passes the filter but still returns null.
        if (fontName.contains(SYSTEM_FONT_NAME)) {
            switch (fontName) {
                case SYSTEM_FONT_NAME:
                    result = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
                    break;
                case BOLD_SYSTEM_FONT_NAME:
                    result = Typeface.create(Typeface.SERIF, Typeface.BOLD);
                    break;
                case ITALIC_SYSTEM_FONT_NAME:
                    result = Typeface.create(Typeface.SERIF, Typeface.ITALIC);
                    break;
            }
        }
        return result;
    }

    private static Typeface getFromCache(String fontName) {
        return sTypefaceCache.get(fontName);
    }

    private static void putCache(@NonNull String fontName, @NonNull Typeface typeface) {
        sTypefaceCache.put(fontName, typeface);
    }
}
