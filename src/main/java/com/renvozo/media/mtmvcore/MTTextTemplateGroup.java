/*
 * Builds a native text template group from a TextTemplateGroupInfo and fills it with sprite
 * tracks: one track per text line, or one per character when the line has per-character widths,
 * then one track per material. Positions from the info are relative to the group's bottom-left
 * corner, worked out from its center and size. The Java lists record each track in creation order
 * and how many tracks each line used. Later updates either rebuild the whole native group or reuse
 * those tracks by index, so the order in tracks must match the layout.
 */
package com.renvozo.media.mtmvcore;

import java.util.ArrayList;
import java.util.List;

public class MTTextTemplateGroup extends MTMVGroup {
    /**
     * Filled only through addTrack, in creation order: all text line tracks first, then the
     * material tracks.
     */
    protected List<MTITrack> tracks = new ArrayList<>();
    // Number of tracks each text line was built with, in line order.
    protected List<Integer> lineTrackNums = new ArrayList<>();
    /**
     * Bottom-left corner of the group. For example, center (500, 300) and size 200 x 100 give
     * (400, 250).
     */
    protected float leftBottomX;
    protected float leftBottomY;

    protected MTTextTemplateGroup(long cPtr) {
        super(cPtr);
    }

    /**
     * Records the track before adding it to the native group, so the list and the native group
     * grow in step.
     */
    @Override
    public boolean addTrack(MTITrack track) {
        tracks.add(track);
        return super.addTrack(track);
    }

    /**
     * A zero native pointer returns null without calling init, so no tracks are built.
     */
    public static MTTextTemplateGroup CreateTextTemplateGroup(TextTemplateGroupInfo info) {
        long group = createTextTemplateGroup(info.getTextID(), info.getStartTime());
        MTTextTemplateGroup mtGroup = null;
        if (group != 0) {
            mtGroup = new MTTextTemplateGroup(group);
            mtGroup.init(info);
        }
        return mtGroup;
    }

    /**
     * Colour, size and center go to native code first; the corner is then worked out, and every
     * track below is placed relative to it.
     */
    private void init(TextTemplateGroupInfo info) {
        setTextColorRGB(info.getTextColorRGB());
        setWidthAndHeight(info.getWidth(), info.getHeight());
        setCenter(info.getCenterX(), info.getCenterY());
        leftBottomX = info.getCenterX() - info.getWidth() / 2.f;
        leftBottomY = info.getCenterY() - info.getHeight() / 2.f;

        //Text line
        List<TextTemplateLineInfo> textList = info.getTextLineInfos();
        int size = textList.size();
        // The native group is told the line count before any line's character count is set.
        setTextLines(size);
        MTSpriteTrack tempTrack;
        for (int i = 0; i < size; i++) {
            TextTemplateLineInfo lineInfo = textList.get(i);
            List<Integer> eachTextWidth = lineInfo.getEachTextWidth();
            // A line without per-character widths becomes one track that covers the whole line.
            if (eachTextWidth == null || eachTextWidth.isEmpty()) {
                setTextNums(i, 1);
                lineTrackNums.add(1);

                tempTrack = MTSpriteTrack.CreateTextTemplateTrack(lineInfo.getPath());
                updateTemplateTrack(tempTrack, lineInfo);
                addTrack(tempTrack);
                continue;
            }

            int num = eachTextWidth.size();
            setTextNums(i, num);
            lineTrackNums.add(num);

            int totalWidth = lineInfo.getWidth();
            int height = lineInfo.getHeight();
            // The line's center in group space; the next step moves it to the line's left edge.
            float centerX = leftBottomX + lineInfo.getCenterX();
            float centerY = leftBottomY + lineInfo.getCenterY();
            // Example: corner x 400, line centerX 100, totalWidth 120 gives a left edge of 440.
            centerX = centerX - totalWidth / 2.f;

            float startV = 0.0f;
            int paddingWidth = 0;
            // Each character gets a slice of the line texture. With widths 30, 50, 40 and
            // totalWidth 120, centers are 455, 495 and 540, and U ranges are 0 to 0.25, 0.25 to
            // 0.667 and 0.667 to 1. U reaches 1 only when the widths add up to totalWidth.
            for (int j = 0; j < num; j++) {
                tempTrack = MTSpriteTrack.CreateTextTemplateTrack(lineInfo.getPath());
                int width = eachTextWidth.get(j);
                float tX = centerX + paddingWidth + width / 2.f;
                tempTrack.setCenter(tX, centerY);
                tempTrack.setWidthAndHeight(width, height);
                paddingWidth += width;
                float endV = paddingWidth / (float) totalWidth;
                tempTrack.setUV(startV, endV, 0.0f, 1.0f);
                addTrack(tempTrack);
                startV = endV;
            }
        }

        //material
        List<TextTemplateLineInfo> materialList = info.getMaterialLineInfos();
        size = materialList.size();
        for (int i = 0; i < size; i++) {
            TextTemplateLineInfo lineInfo = materialList.get(i);
            tempTrack = MTSpriteTrack.CreateTextTemplateTrack(lineInfo.getPath());
            updateTemplateTrack(tempTrack, lineInfo);
            addTrack(tempTrack);
        }
    }

    /**
     * Loads the texture, places the track at the corner plus the line offset and sets its size.
     */
    private void updateTemplateTrack(MTSpriteTrack track, TextTemplateLineInfo lineInfo) {
        track.updateTexture(lineInfo.getPath());
        track.setCenter(leftBottomX + lineInfo.getCenterX(), leftBottomY + lineInfo.getCenterY());
        track.setWidthAndHeight(lineInfo.getWidth(), lineInfo.getHeight());
    }

    private static native long createTextTemplateGroup(int textID, long startTime);

    private native void setCenter(long group, float centerX, float centerY);

    private native void setWidthAndHeight(long group, int width, int height);

    private native void setTextLines(long group, int textLines);

    private native void setTextNums(long group, int index, int num);

    private native void setTextColorRGB(long group, float r, float g, float b);

    private native int getCenterX(long group);
    private native int getCenterY(long group);


    private void setCenter(float centerX, float centerY) {
        setCenter(mNativeContext, centerX, centerY);
    }

    private void setWidthAndHeight(int width, int height) {
        setWidthAndHeight(mNativeContext, width, height);
    }

    private void setTextLines(int textLines) {
        setTextLines(mNativeContext, textLines);
    }

    private void setTextNums(int index, int num) {
        setTextNums(mNativeContext, index, num);
    }

    /**
     * Expects at least three values, each from 0 to 1, as TextTemplateGroupInfo.setTextColorRGB
     * produces.
     */
    private void setTextColorRGB(float[] rgb) {
        setTextColorRGB(mNativeContext, rgb[0], rgb[1], rgb[2]);
    }

    public int getTextID() {
        return getTextID(mNativeContext);
    }

    private native int getTextID(long group);

    /**
     * Returns true when the native group was rebuilt, which tells MTTextTemplateManager.updateText
     * to add it again as a new text.
     */
    public boolean update(TextTemplateGroupInfo info) {
        boolean updateText = info.getOutputType() == TextTemplateGroupInfo.OUTPUT_TEXT;
        if (updateText) {
            // Visibility is saved and the group hidden while the old tracks are recycled and the
            // lists cleared.
            boolean visible = isVisible();
            setVisible(false);
            recycle();
            tracks.clear();
            lineTrackNums.clear();
            long group = createTextTemplateGroup(info.getTextID(), info.getStartTime());
            if (group != 0) {
                // The wrapper switches to the new native group. If creation returns 0, the group
                // stays hidden with empty lists and true is still returned.
                mNativeContext = group;
                init(info);
                setVisible(visible);
            }
        } else {
            // Any output type other than OUTPUT_TEXT keeps the existing tracks and updates them in
            // place.
            updateTemplateGroup(info);
        }
        return updateText;
    }

    /**
     * Assumes the same line and material counts as when the group was built. A line split into
     * characters keeps its character tracks, laid out again when the widths still match.
     */
    private void updateTemplateGroup(TextTemplateGroupInfo info) {
        setTextColorRGB(info.getTextColorRGB());
        setStartPos(info.getStartTime());
        setCenter(info.getCenterX(), info.getCenterY());
        leftBottomX = info.getCenterX() - info.getWidth() / 2.f;
        leftBottomY = info.getCenterY() - info.getHeight() / 2.f;
        List<TextTemplateLineInfo> textList = info.getTextLineInfos();
        int size = textList.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            TextTemplateLineInfo lineInfo = textList.get(i);
            // Comes from the first build; index tracks where this line's first track sits in
            // tracks.
            int num = lineTrackNums.get(i);
            if (num == 1) {
                updateTemplateTrack((MTSpriteTrack) tracks.get(index), lineInfo);
            } else {
                List<Integer> eachTextWidth = lineInfo.getEachTextWidth();
                // Character tracks are moved and resized only when the new width list has exactly
                // as many entries as the line was built with.
                boolean relayout = eachTextWidth != null && eachTextWidth.size() == num;
                int totalWidth = lineInfo.getWidth();
                float startX = leftBottomX + lineInfo.getCenterX() - totalWidth / 2.f;
                float centerY = leftBottomY + lineInfo.getCenterY();
                float startV = 0.0f;
                int paddingWidth = 0;
                for (int j = 0; j < num; j++) {
                    MTSpriteTrack track = (MTSpriteTrack) tracks.get(index + j);
                    // The texture is refreshed for each character track even when no relayout
                    // happens.
                    track.updateTexture(lineInfo.getPath());
                    if (relayout) {
                        int width = eachTextWidth.get(j);
                        track.setCenter(startX + paddingWidth + width / 2.f, centerY);
                        track.setWidthAndHeight(width, lineInfo.getHeight());
                        paddingWidth += width;
                        float endV = paddingWidth / (float) totalWidth;
                        track.setUV(startV, endV, 0.0f, 1.0f);
                        startV = endV;
                    }
                }
            }
            // Moves past this line's tracks. Example: lines of 1 and 3 tracks put the first
            // material at index 4.
            index += num;
        }

        List<TextTemplateLineInfo> materialList = info.getMaterialLineInfos();
        size = materialList.size();
        for (int i = 0; i < size; i++) {
            TextTemplateLineInfo lineInfo = materialList.get(i);
            updateTemplateTrack((MTSpriteTrack) tracks.get(index + i), lineInfo);
        }
    }
}
