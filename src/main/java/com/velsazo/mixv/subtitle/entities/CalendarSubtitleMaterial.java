/*
 * Holds a subtitle material row for the `calendar_subtitles` table, adding a received flag and
 * start and end time strings to SubtitleMaterial. The masked constructor swaps in default values
 * and then delegates to the full constructor. The full constructor forwards the shared fields to
 * the superclass, rejects null strings, and stores the three extra fields. The no-argument
 * constructor uses the mask to get all defaults, and the string setters also reject null, so the
 * time strings are never null after construction.
 */
package com.velsazo.mixv.subtitle.entities;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarSubtitleMaterial extends SubtitleMaterial {
    private boolean received;
    private String startTime;
    private String endTime;

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public CalendarSubtitleMaterial(
            int subtitleId,
            String name,
            long duration,
            String textFile,
            String plistPath,
            String textFileAssets,
            String plistPathAssets,
            int textWidth,
            int textHeight,
            float centerX,
            float centerY,
            boolean received,
            String startTime,
            String endTime,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // For example, a mask of 0x3000 replaces only startTime and endTime with "" and keeps
        // every other argument as passed. The marker argument is never read.
        this((defaultsMask & 1) != 0 ? 0 : subtitleId, (defaultsMask & 2) != 0 ? "" : name,
                (defaultsMask & 4) != 0 ? 0L : duration, (defaultsMask & 8) != 0 ? "" : textFile,
                (defaultsMask & 0x10) != 0 ? "" : plistPath, (defaultsMask & 0x20) != 0 ? "" : textFileAssets,
                (defaultsMask & 0x40) != 0 ? "" : plistPathAssets, (defaultsMask & 0x80) != 0 ? 0 : textWidth,
                (defaultsMask & 0x100) != 0 ? 0 : textHeight, (defaultsMask & 0x200) != 0 ? 0.0F : centerX,
                (defaultsMask & 0x400) != 0 ? 0.0F : centerY, (defaultsMask & 0x800) != 0 ? false : received,
                (defaultsMask & 0x1000) != 0 ? "" : startTime, (defaultsMask & 0x2000) != 0 ? "" : endTime);
    }

    public CalendarSubtitleMaterial(
            int subtitleId,
            String name,
            long duration,
            String textFile,
            String plistPath,
            String textFileAssets,
            String plistPathAssets,
            int textWidth,
            int textHeight,
            float centerX,
            float centerY,
            boolean received,
            String startTime,
            String endTime
    ) {
        // The superclass receives a fixed 0 and a fixed empty string in its first and fourth
        // positions. Java requires this call first, so it runs before the null checks below.
        super(0, subtitleId, name, "", duration, textFile, plistPath, textFileAssets, plistPathAssets, textWidth, textHeight, centerX, centerY);
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(textFile, "textFile");
        Intrinsics.checkParameterIsNotNull(plistPath, "plistPath");
        Intrinsics.checkParameterIsNotNull(textFileAssets, "textFileAssets");
        Intrinsics.checkParameterIsNotNull(plistPathAssets, "plistPathAssets");
        Intrinsics.checkParameterIsNotNull(startTime, "startTime");
        Intrinsics.checkParameterIsNotNull(endTime, "endTime");
        this.received = received;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public CalendarSubtitleMaterial() {
        // 16382 is 0x3FFE, which sets every bit from 0x2 to 0x2000. Every argument except
        // subtitleId is replaced by its default, and subtitleId is passed as 0 anyway, so none of
        // these nulls reaches the null checks.
        this(0, (String)null, 0L, (String)null, (String)null, (String)null, (String)null, 0, 0, 0.0F, 0.0F, false, (String)null, (String)null, 16382, (DefaultConstructorMarker)null);
    }

    public final boolean getReceived() {
        return this.received;
    }

    public final void setReceived(boolean received) {
        this.received = received;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(String startTime) {
        // "<set-?>" is the parameter name shown in the error when null is passed.
        Intrinsics.checkParameterIsNotNull(startTime, "<set-?>");
        this.startTime = startTime;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(String endTime) {
        Intrinsics.checkParameterIsNotNull(endTime, "<set-?>");
        this.endTime = endTime;
    }
}
