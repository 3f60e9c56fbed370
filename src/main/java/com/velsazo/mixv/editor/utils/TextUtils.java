/*
 * Renders a string into an ARGB bitmap. A TextPaint is set from size, color and typeface and the
 * text is measured. A reflected StaticLayout is then built, with at most two lines and an end
 * ellipsis, at a width capped by that measure. The layout is drawn over the background color.
 * Returns null for empty text or when no layout is built.
 */
package com.velsazo.mixv.editor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import com.renvozo.library.util.device.DeviceUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class TextUtils {

    public static Bitmap generateBitmapByText(Context context, String drawText, int textSize, int textColor, int background, Typeface typeface, int style, float lineSpacingMulti, float width) {
        if (android.text.TextUtils.isEmpty(drawText)) {
            return null;
        }
        // With a context the size goes through DeviceUtils.dip2fpx; without one it is used
        // directly as the paint size.
        textSize = (int) (context != null ? DeviceUtils.dip2fpx(context, textSize) : textSize);
        TextPaint paint = new TextPaint();
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        float textLength = paint.measureText(drawText);
        Rect rect = new Rect();
        paint.getTextBounds(drawText, 0, drawText.length(), rect);
        if (textLength < rect.width()) {
            textLength = rect.width();
        }
        if (0 < textLength) {
            textLength = (int) Math.ceil(textLength);
        }
        android.text.TextUtils.TruncateAt truncate = android.text.TextUtils.TruncateAt.END;
        Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
        // Style 0 aligns to the start and uses only 90% of the width; any other style centers the
        // text in the full width.
        if (0 == style) {
            align = Layout.Alignment.ALIGN_NORMAL;
            width = width * 0.9f;
        }
        // Example: style 0 turns width 300 into 270; text measuring 150 narrows the width to 150,
        // while text measuring 400 keeps 270 and wraps or ellipsizes.
        width = (textLength < width) ? (int) textLength : width;
        StaticLayout layout;
        float textWidth = 0, textHeight = 0;//获取位图宽高
        Class<?> clazz = null;
        // The thirteen-argument constructor is found by reflection; if the lookup fails,
        // constructor stays null and layout ends up null.
        try {
            clazz = Class.forName("android.text.StaticLayout");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Constructor<?> constructor = null;
        try {
            constructor = clazz.getConstructor(CharSequence.class, int.class, int.class,
                    TextPaint.class, int.class, Layout.Alignment.class, TextDirectionHeuristic.class, float.class,
                    float.class, boolean.class, android.text.TextUtils.TruncateAt.class, int.class, int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            // Passes the whole string, width as both the outer and the ellipsize width,
            // first-strong LTR direction, spacing 1.0 and 0, padding included, END truncation and
            // at most 2 lines.
            layout = null == constructor ? null : (StaticLayout) constructor.newInstance((java.lang.CharSequence) drawText, 0, drawText.length(), paint, (int) width, align, TextDirectionHeuristics.FIRSTSTRONG_LTR, 1.0f, 0.0f, true, truncate, (int) width, 2);
        } catch (InstantiationException e) {
            layout = null;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            layout = null;
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            layout = null;
            e.printStackTrace();
        }
        if (null != layout) {
            textHeight = layout.getHeight();
        }

        // textWidth stays 0, so this needs a nonzero width and a layout with height; the bitmap
        // uses the layout's own width.
        if (width != textWidth && 0 != textHeight) {
            Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), (int) textHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Splits the ARGB int into channels; for example, 0x80FF0000 gives alpha 128, red 255,
            // green 0 and blue 0.
            int alpha = (background & 0xFF000000) >>> 24;
            int red = (background & 0x00FF0000) >> 16;
            int green = (background & 0x0000FF00) >> 8;
            int blue = (background & 0x000000FF);
            canvas.drawARGB(alpha, red, green, blue);
            layout.draw(canvas);
            return bitmap;
        }
        return null;
    }
}
