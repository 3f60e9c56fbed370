/*
 * Renders text into bitmaps and measures text width for the editor's text effects. Font names are
 * resolved to typefaces by TypefaceUtils, and sizes given in dip are converted to pixels through
 * DeviceUtils using the shared application context. Every imageWithText and generateBitmapByText
 * overload funnels into the twelve-argument generateBitmapByText, which splits the lines, sizes
 * the canvas, fills the background and draws each line. init must run before the overloads that
 * rely on the static context; without it, sizes stay unconverted and asset fonts cannot be loaded.
 * generateImageByText adds a PNG save step on top.
 */
package com.renvozo.library.editor.texteffect.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.renvozo.library.util.device.DeviceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 生成图片画笔工具
 */
public class TextEffectUtils {
    /**
     * Application context shared by every overload that does not take a context; it stays null
     * until init is called.
     */
    private static Context sContext;

    /**
     * Alignment codes accepted by the align parameter; any other value falls to the default case
     * and draws left-aligned from x = 0.
     */
    public static final int TEXT_ALIGN_LEFT = 0;
    public static final int TEXT_ALIGN_CENTER = 1;
    public static final int TEXT_ALIGN_RIGHT = 2;

    /**
     * Only the first call takes effect, and the application context is stored so that an activity
     * passed in is not kept alive by the static field.
     */
    public static void init(@NonNull Context context) {
        if (sContext != null) {
            return;
        }
        sContext = context.getApplicationContext();
    }

    @Keep
    public static float getDensityValue() {
        return DeviceUtils.getDensityValue(sContext);
    }

    /**
     * 获取文字宽度
     *
     * @param fontName 字体名字
     * @param textSize 文字大小,Dip 单位
     */
    @Keep
    public static int sizeWithText(String text, String fontName, int textSize) {
        // A name that TypefaceUtils cannot resolve yields null, and the width is then measured
        // with the paint's default typeface.
        Typeface typeface = TypefaceUtils.getTypeface(sContext, fontName);
        return getSizeWithText(text, textSize, typeface);
    }

    @Keep
    public static int getSizeWithText(String text, int size, Typeface typeface) {
        return getSizeWithText(sContext, text, size, typeface);
    }

    @Keep
    public static int getSizeWithText(Context context, String text, int size, Typeface typeface) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        if (context != null) {
            // size arrives in dip and is replaced by its pixel value; with a null context it is
            // used as pixels unchanged.
            size = (int) DeviceUtils.dip2fpx(context, size);
        }

        Paint p = new Paint();
        if (typeface != null) {
            p.setTypeface(typeface);
        }
        p.setTextSize(size);
        p.setAntiAlias(true);
        p.setFilterBitmap(true);
        int width = (int) p.measureText(text);
        Rect rect = new Rect();
        p.getTextBounds(text, 0, text.length(), rect);
        // measureText gives the advance width while getTextBounds gives the painted bounds, which
        // can be wider for glyphs that overhang; the larger of the two is returned so the measured
        // width covers both.
        width = width > rect.width() ? width : rect.width();
        return (int) Math.ceil(width);
    }

    @Keep
    public static Bitmap imageWithText(String text, String fontName, int size) {
        return imageWithText(text, fontName, size, 0.0f, 0);
    }

    @Keep
    public static Bitmap imageWithText(String text, String fontName, int size, float lineSpacing, int align) {
        Typeface typeface = TypefaceUtils.getTypeface(sContext, fontName);
        // White opaque text on a fully transparent background, since the top byte 0x00 is the
        // alpha.
        return generateBitmapByText(text, size, 0xFFFFFFFF, 0x00FFFFFF, typeface, lineSpacing, align);
    }

    @Keep
    public static Bitmap imageWithText(String text, String fontName, int size, float lineSpacing, int align, int extraWidth, int extraHeight, int offsetX, int offsetY) {
        Typeface typeface = TypefaceUtils.getTypeface(sContext, fontName);
        return generateBitmapByText(sContext, text, size, 0xFFFFFFFF, 0x00FFFFFF, typeface, lineSpacing, align, extraWidth,
                extraHeight, offsetX, offsetY);
    }

    /**
     * 根据文字生成图片
     *
     * @param textSize  文字大小
     * @param textColor 字体颜色
     * @param bgColor   画布颜色
     * @param typeface  字体
     */
    public static Bitmap generateBitmapByText(String text, int textSize, int textColor, int bgColor, Typeface typeface) {
        return generateBitmapByText(text, textSize, textColor, bgColor, typeface, 0.0f, 0);
    }

    @Nullable
    public static Bitmap generateBitmapByText(String text, int textSize, int textColor, int bgColor, Typeface typeface, float lineSpacing, int align) {
        return generateBitmapByText(sContext, text, textSize, textColor, bgColor, typeface, lineSpacing, align);
    }

    /**
     * Draws one line per newline-separated piece of text into a new ARGB_8888 bitmap. The canvas
     * is as wide as the widest line plus extraWidth, and as tall as all line heights plus the gaps
     * plus extraHeight. offsetX and offsetY shift the drawn text without resizing the canvas.
     * Returns null for empty text or a zero width or height.
     */
    public static Bitmap generateBitmapByText(Context context, String text, int textSize, int textColor, int bgColor, Typeface typeface,
                                              float lineSpacing, int align, int extraWidth, int extraHeight, int offsetX, int offsetY) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (context != null) {
            // Same dip-to-pixel conversion as in getSizeWithText; everything below works in
            // pixels.
            textSize = (int) DeviceUtils.dip2fpx(context, textSize);
        }
        TextPaint p = new TextPaint();
        if (typeface != null) {
            p.setTypeface(typeface);
        }
        p.setTextSize(textSize);
        p.setColor(textColor);
        p.setAntiAlias(true);
        p.setFilterBitmap(true);

        // String.split drops trailing empty strings, so a trailing newline adds no line, while
        // blank lines in the middle keep their slot and their height.
        String[] textSplit = text.split("\n");
        int bitmapWidth = 0;
        for (String item1 : textSplit) {
            // Empty lines count toward the height but not the width.
            if (!TextUtils.isEmpty(item1)) {
                float item = p.measureText(item1);
                Rect rect = new Rect();
                p.getTextBounds(item1, 0, item1.length(), rect);
                item = item > rect.width() ? item : rect.width();
                if (bitmapWidth < item) {
                    bitmapWidth = (int) Math.ceil((item));
                }
            }
        }
        bitmapWidth += extraWidth;
        int xText = 0;
        Paint.Align textAlign = Paint.Align.LEFT;
        switch (align) {
            case TEXT_ALIGN_CENTER:
                textAlign = Paint.Align.CENTER;
                // With CENTER or RIGHT the paint anchors each line at xText, so xText is the
                // canvas midpoint or right edge; a width of 120 gives 60 for center and 120 for
                // right.
                xText = bitmapWidth / 2;
                break;
            case TEXT_ALIGN_LEFT:
                textAlign = Paint.Align.LEFT;
                xText = 0;
                break;
            case TEXT_ALIGN_RIGHT:
                textAlign = Paint.Align.RIGHT;
                xText = bitmapWidth;
                break;
            default:
                break;
        }
        xText += offsetX;
        p.setTextAlign(textAlign);

        // Each line gets textSize plus a padding of twice 20% of textSize, truncated before
        // doubling. For example, textSize 50 px gives height 20 and textLH 70; three lines with
        // lineSpacing 5 give 3*70 + ceil(2*5) = 220 px before extraHeight.
        int height = (int) (textSize * 0.2F) * 2;
        int textLH = textSize + height;
        int bitmapHeight = textLH * textSplit.length +
                (int) Math.ceil((textSplit.length - 1) * lineSpacing);

        bitmapHeight += extraHeight;
        // Bitmap.createBitmap throws for a zero dimension, so null is returned instead.
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;
        }

        Bitmap bmp = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // The unsigned shift keeps alpha in 0-255; a signed shift would turn an opaque colour such
        // as 0xFF000000 into a negative value.
        int alpha = (bgColor & 0xFF000000) >>> 24;
        int red = (bgColor & 0x00FF0000) >> 16;
        int green = (bgColor & 0x0000FF00) >> 8;
        int blue = (bgColor & 0x000000FF);
        canvas.drawARGB(alpha, red, green, blue);
        for (int i = 0; i < textSplit.length; i++) {
            // yText is the baseline. The first one sits textLH - height below the top, leaving
            // height px under it, and each later line moves down by textLH + lineSpacing. With the
            // numbers above, the baselines are 50, 125 and 200.
            int yText = textLH - height + (int) Math.ceil((textLH + lineSpacing) * i);
            yText += offsetY;
            canvas.drawText(textSplit[i], xText, yText, p);
        }
        return bmp;
    }

    /**
     * @param context  可以为空
     * @param typeface 可以为空
     */
    @Nullable
    public static Bitmap generateBitmapByText(Context context, String text, int textSize, int textColor, int bgColor, Typeface typeface,
                                              float lineSpacing, int align) {
        // Zero extra size and zero offsets make the canvas fit the text exactly.
        return generateBitmapByText(context, text, textSize, textColor, bgColor, typeface, lineSpacing, align,
                0, 0, 0, 0);
    }

    /**
     * 创建图片并保存到本地
     */
    @Keep
    public static boolean generateImageByText(String newPath, String text, int textSize, int textColor, int bgColor, Typeface typeface) {
        Bitmap bitmap = generateBitmapByText(text, textSize, textColor, bgColor, typeface);
        // Returns false both when no bitmap could be made (empty text or zero size) and when
        // writing fails.
        return saveBitmap(bitmap, newPath);
    }

    /**
     * 保存图片到指定位置
     */
    private static boolean saveBitmap(Bitmap bitmap, String newPath) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }

        File file = new File(newPath);
        try {
            // createNewFile leaves an existing file in place; the FileOutputStream below then
            // truncates and overwrites it.
            file.createNewFile();
        } catch (IOException e) {
            return false;
        }

        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            return false;
        }

        // The stream is flushed and then closed in finally; a failure on close is only printed, so
        // the method still returns true.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            return false;
        } finally {
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 生成一张白色 的bitmap
     */
    @Keep
    public static Bitmap createWhiteLineBitmap(int width, int height) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Fills the whole new bitmap with opaque white; width and height must be positive or
        // createBitmap throws.
        canvas.drawARGB(255, 255, 255, 255);
        return bmp;
    }
}
