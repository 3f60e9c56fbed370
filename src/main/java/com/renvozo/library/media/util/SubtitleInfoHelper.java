/*
 * Maps a SubtitleInfo onto the native MTSubtitle. createMTSubtitle builds a subtitle from the text
 * and plist files and the timing only, and applySubtitleInfoToMTSubtitle copies timing, text,
 * visibility, appearance and layout onto an existing one. Both convert start and duration through
 * the given TimeConverter, so a subtitle gets its visibility, color, scale and position only when
 * the apply step is run on it.
 */
package com.renvozo.library.media.util;

import android.graphics.Color;

import com.renvozo.library.media.core.editor.TimeConverter;
import com.renvozo.library.media.model.SubtitleInfo;
import com.renvozo.media.mtmvcore.MTSubtitle;

/**
 * SubtitleInfo工具类
 */
public class SubtitleInfoHelper {
    private static final String TAG = "SubtitleInfoHelper";

    /**
     * 创建 MTSubtitle
     *
     * @param subtitleInfo 文字属性
     * @return 创建的MTSubtitle
     */
    public static MTSubtitle createMTSubtitle(TimeConverter timeConverter, SubtitleInfo subtitleInfo) {
        // Returns null rather than throwing, so callers must check the result. The TimeConverter
        // is not checked for null.
        if (subtitleInfo == null) {
            MVELogUtils.d(TAG, "parameter SubtitleInfo cannot be null when createMTSubtitle");
            return null;
        }
        // A null or empty text file path creates no subtitle; the plist path is not checked.
        if (subtitleInfo.getTextFile() == null || subtitleInfo.getTextFile().equals("")) {
            MVELogUtils.e(TAG, "SubtitleInfo TextFile path is empty!,create MTSubtitle failed!");
            return null;
        } else {
            final long startPos = timeConverter.getSpeedTime(subtitleInfo.getStartPos());
            // getSpeedDuration gets the unconverted start position as well as the duration.
            final long duration = timeConverter.getSpeedDuration(subtitleInfo.getStartPos(), subtitleInfo.getDuration());
            return new MTSubtitle(subtitleInfo.getTextFile(), subtitleInfo.getPlistFile(), startPos, duration);
        }
    }

    //将SubtitleInfo相关信息设置给MTSubtitle
    public static void applySubtitleInfoToMTSubtitle(TimeConverter timeConverter, SubtitleInfo subtitleInfo, MTSubtitle mtSubtitle) {
        // Does nothing when either object is null; the TimeConverter is not checked.
        if (subtitleInfo == null || mtSubtitle == null) {
            MVELogUtils.d(TAG, "parameter cannot be null when applySubtitleInfoToMTSubtitle");
            return;
        }

        // Uses the same conversion as createMTSubtitle, so both paths give the subtitle the same
        // timing.
        final long startPos = timeConverter.getSpeedTime(subtitleInfo.getStartPos());
        final long duration = timeConverter.getSpeedDuration(subtitleInfo.getStartPos(), subtitleInfo.getDuration());
        //将相关配置信息设置给MTSubtitle
        mtSubtitle.updateText(subtitleInfo.getTextFile());
        mtSubtitle.setStartPos(startPos);
        mtSubtitle.setDuration(duration);
        // Everything up to the flip is applied unconditionally, while the later properties use -1
        // to mean unset and leave the subtitle's current value.
        mtSubtitle.setVisible(subtitleInfo.getVisible());

        // 设置字体显示
        mtSubtitle.setTextUseColor(subtitleInfo.getTextUseColor());
        mtSubtitle.setTextAlphaPremultiplied(subtitleInfo.getTextAlphaPremultiplied());

        // 设置字体的 scale，alpha，flip
        mtSubtitle.setScale(subtitleInfo.getScaleX(), subtitleInfo.getScaleY());
        mtSubtitle.setAlpha(subtitleInfo.getAlpha());
        // A flip flag of -1 leaves the subtitle's current flip unchanged.
        if (subtitleInfo.getFlipFlag() != -1) {
            mtSubtitle.setFlip(subtitleInfo.getFlipFlag());
        }

        // 设置字体的 color
        if (subtitleInfo.getTextColor() != -1) {
            // Only the red, green and blue bytes are passed; the alpha byte of the packed color is
            // dropped, and opacity comes from setAlpha above. Because -1 is the packed value of
            // opaque white, that exact color counts as unset.
            final int textColor = subtitleInfo.getTextColor();
            mtSubtitle.setTextColor(Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        }

        // 设置字体绘制区域的宽和高
        if (subtitleInfo.getTextWidth() != -1 && subtitleInfo.getTextHeight() != -1) {
            // Both dimensions must be set; if only one is -1, neither is applied.
            mtSubtitle.setTextWidthAndHeight(subtitleInfo.getTextWidth(), subtitleInfo.getTextHeight());
        }

        // 设置字体的绘制中点
        if (subtitleInfo.getCenterX() != -1f && subtitleInfo.getCenterY() != -1f) {
            // As with the size, the center is applied only when both coordinates differ from -1f.
            mtSubtitle.setCenter(subtitleInfo.getCenterX(), subtitleInfo.getCenterY());
        }

        // 设置旋转角度
        if (subtitleInfo.getRotateAngle() != -1f) {
            // A rotation angle of -1f leaves the subtitle's current rotation unchanged.
            mtSubtitle.setRotateAngle(subtitleInfo.getRotateAngle());
        }
    }
}
