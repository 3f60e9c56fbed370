/*
 * Prepares video clips for a timeline. addVideoMetadata fills missing size or duration by probing
 * the file, then calls createVideoTrack. That method applies rotation, an optional crop and an
 * aspect-preserving size via resizeTrackWidthAndHeight, and centres the track in the output frame.
 * The track is then wrapped in a group with volume and speed and handed to the timeline editor;
 * subclasses supply create.
 */
package com.renvozo.library.media.core;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.renvozo.library.media.model.MVSaveInfo;
import com.renvozo.library.media.model.edit.UVBox;
import com.renvozo.library.media.model.mv.VideoMetadata;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.media.mtmvcore.MTMVGroup;
import com.renvozo.media.mtmvcore.MTMVTrack;
import com.renvozo.media.tools.editor.MVEditorTool;

public abstract class AbsTimeLineFactory {
    private static final String TAG = "AbsTimeLineFactory";

    /**
     * Fits the video's aspect ratio inside the editor box by shrinking one side. For example, a
     * 1080x1920 editor with a 1920x1080 video is narrower, so height becomes (int)(1080 *
     * 1080/1920) = 607, giving [1080, 607]. Any zero argument returns [0, 0].
     */
    public int[] resizeTrackWidthAndHeight(int editorWidth, int editorHeight
            , int videoWidthConsiderRotated, int videoHeightConsiderRotated) {


        int[] result = new int[2];

        if (editorWidth == 0 || editorHeight == 0 || videoWidthConsiderRotated == 0 || videoHeightConsiderRotated == 0) {
            MVELogUtils.e(TAG, "illegal arguments in resizeTrackWidthAndHeight");
            return result;
        }

        // The double casts avoid integer division, which would turn ratios like 9/16 into 0.
        if (((double) editorWidth / editorHeight) > (((double) videoWidthConsiderRotated / videoHeightConsiderRotated))) {
            editorWidth = (int) (videoWidthConsiderRotated * (((double) editorHeight) / videoHeightConsiderRotated));
        } else {
            editorHeight = (int) (videoHeightConsiderRotated * (((double) editorWidth) / videoWidthConsiderRotated));
        }
        result[0] = editorWidth;
        result[1] = editorHeight;
        return result;
    }

    protected MTMVTrack createVideoTrack(VideoMetadata videoMetadata, int outputWidth, int outputHeight) {
        //创建MTMVTrack
        MTMVTrack track = MTMVTrack.CreateVideoTrack(videoMetadata.getPath(), 0,
                videoMetadata.getDuration(), videoMetadata.getSourceStartTime());

        MVELogUtils.d(TAG, "video path=" + videoMetadata.getPath());
        MVELogUtils.d(TAG, "video duration=" + videoMetadata.getDuration());


        int originVideoWidth = videoMetadata.getWidth();
        int originVideoHeight = videoMetadata.getHeight();
        int rotate = videoMetadata.getRotateAngle();
        if (rotate != 0) {
            // The track is turned the opposite way to the stored angle, so 90 gives 270 and 270
            // gives 90.
            track.setContentRotateAngle((-rotate + 360) % 360);
            MVELogUtils.d(TAG, "createVideoTrack--video rotateAngle=" + rotate);
            // Quarter turns swap the displayed width and height, so the later crop and fit math
            // works on the upright frame.
            if (rotate % 180 != 0) {
                MVELogUtils.d(TAG, "createVideoTrack--swap videoWidth and videoHeight due to rotate");
                int tmp = originVideoWidth;
                originVideoWidth = originVideoHeight;
                originVideoHeight = tmp;
            }
        }
        //裁剪的矩形区域优先
        if (videoMetadata.getClipRect() != null) {
            Rect rect = videoMetadata.getClipRect();
            // The UV box is computed against the rotated dimensions. After that, only the crop
            // rectangle's size counts for fitting.
            UVBox uvBox = new UVBox(rect, originVideoWidth, originVideoHeight);
            track.setUV(uvBox.getStartX(), uvBox.getEndX(), uvBox.getStartY(), uvBox.getEndY());
            MVELogUtils.d(TAG, "video clip rect=" + rect.toShortString());
            originVideoWidth = rect.width();
            originVideoHeight = rect.height();
        }

        // If either side is zero, the fit is skipped and the track takes these raw values as its
        // size.
        if (originVideoWidth != 0 && originVideoHeight != 0) {
            //矩形填充
            MVELogUtils.d(TAG, "before track resize trackWidth=" + originVideoWidth + " trackHeight=" + originVideoHeight);
            int[] meta = resizeTrackWidthAndHeight(outputWidth, outputHeight,
                    originVideoWidth, originVideoHeight);
            originVideoWidth = meta[0];
            originVideoHeight = meta[1];
            MVELogUtils.d(TAG, "after track resize trackWidth=" + originVideoWidth + " trackHeight=" + originVideoHeight);
        }
        track.setWidthAndHeight(originVideoWidth, originVideoHeight);
        // Centering at half the output size, e.g. (540, 960) for 1080x1920, leaves equal margins
        // around the fitted track.
        track.setCenter(outputWidth / 2f, outputHeight / 2f);
        return track;
    }

    public abstract BaseTimeLineEditor create(@NonNull Context context, @NonNull MVEditor mvEditor);

    protected void addVideoMetadata(Context context, MVEditor mvEditor, MVSaveInfo mvSaveInfo
            , BaseTimeLineEditor timeLineEditor, VideoMetadata metadata, boolean isRouletteMode) {
        MVELogUtils.d(TAG, "addVideoMetadata");

        long videoDurationMs = metadata.getDuration();
        // A duration of -1 or a zero width or height marks unknown metadata. Probing must run
        // before createVideoTrack, which reads these values. If probing returns null, the values
        // stay unchanged.
        if (videoDurationMs == -1 || metadata.getWidth() == 0 || metadata.getHeight() == 0) {
            MVEditorTool.VideoPropertyInfo propertyInfo = MVEditorTool.extractVideoPropertyInfo(context, metadata.getPath());
            if (propertyInfo != null) {
                metadata.setWidth(propertyInfo.getShowWidth());
                metadata.setHeight(propertyInfo.getShowHeight());
                if (videoDurationMs == -1) {
                    // The probed duration is multiplied by 1000 and truncated, so 12.3456 becomes
                    // 12345.
                    videoDurationMs = (long) (propertyInfo.getDuration() * 1000);
                    metadata.setDuration(videoDurationMs);
                }
            }
        }
        //创建资源组
        MTMVGroup group = MTMVGroup.CreateVideoGroup(videoDurationMs);

        int editorWidth = mvSaveInfo.getOutputWidth();
        int editorHeight = mvSaveInfo.getOutputHeight();

        MTMVTrack track = createVideoTrack(metadata, editorWidth, editorHeight);

        track.setVolume(metadata.getmVideoOrigVolume());
        group.setVolume(metadata.getVideoVolume());

        group.addTrack(track);
        // Roulette mode keeps each clip's own speed; otherwise the group follows the editor-wide
        // speed.
        if (isRouletteMode) {
            group.setSpeed(metadata.getSpeed());
        } else {
            group.setSpeed(mvEditor.getSpeed());
        }
        // The track is released only after it has been added to the group, and it is not used
        // again here.
        track.release();

        timeLineEditor.addMVGroup(group);
    }
}
