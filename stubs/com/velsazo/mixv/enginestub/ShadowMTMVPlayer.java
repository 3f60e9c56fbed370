// Stands in for the native player of the video engine (MTMVPlayer's JNI). It plays the timeline it
// is given: prepare, start, pause, seek and stop move its state and position (the timeline's
// duration bounds the position), and each step sends the engine's event back into MTMVPlayer. In
// save mode, a prepare reports that the save began (not "prepared"), and starting writes the output
// file at the save path from the timeline's clips (an mp4 with the timeline's duration and the
// clips' data) and reports the save ended; a clip that cannot be read makes the save fail. The
// stand-in saves in software only.
package com.velsazo.mixv.enginestub;

import com.renvozo.mtmvcore.application.MTMVPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@Implements(MTMVPlayer.class)
public class ShadowMTMVPlayer {

    // events of the engine, as MTMVPlayer's handler reads them
    private static final int MEDIA_PREPARED = 1;
    private static final int MEDIA_SEEK_COMPLETE = 4;
    private static final int MEDIA_ERROR = 100;
    private static final int MEDIA_INFO = 200;
    private static final int MEDIA_SAVE = 300;
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int MEDIA_INFO_STATE_CHANGED = 4;
    private static final int MEDIA_SAVE_BEGAN = 1;
    private static final int MEDIA_SAVE_ENDED = 3;
    private static final int MEDIA_SAVE_CANCELED = 4;
    private static final int MEDIA_ERROR_IO = -1004;

    @RealObject
    private MTMVPlayer realPlayer;

    private Object playerRef;
    private long timeLine;
    private int state = MTMVPlayer.MP_STATE_IDLE;
    private boolean saveMode;
    private String savePath;
    private boolean looping;
    private long position;
    private long startedAtMs;

    @Implementation
    protected void native_setup(long nativeApplication, Object playerRef) {
        this.playerRef = playerRef;
    }

    @Implementation
    protected void _setTimeLine(long nativeApplication, long timeLine) {
        this.timeLine = timeLine;
        state = MTMVPlayer.MP_STATE_INITIALIZED;
    }

    @Implementation
    protected void _prepareAsync(long nativeApplication, long from) {
        if (VideoEngineStub.timeline(timeLine) == null) {
            postEvent(MEDIA_ERROR, MTMVPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        position = Math.max(0, Math.min(from, duration()));
        setState(MTMVPlayer.MP_STATE_PREPARED);
        if (saveMode) {
            postEvent(MEDIA_SAVE, MEDIA_SAVE_BEGAN, 0);
        } else {
            postEvent(MEDIA_PREPARED, 0, 0);
        }
        postEvent(MEDIA_INFO, MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    @Implementation
    protected void _start(long nativeApplication) {
        if (saveMode) {
            save();
            return;
        }
        if (state == MTMVPlayer.MP_STATE_PREPARED || state == MTMVPlayer.MP_STATE_PAUSED
                || state == MTMVPlayer.MP_STATE_COMPLETED) {
            startedAtMs = System.currentTimeMillis();
            setState(MTMVPlayer.MP_STATE_STARTED);
        }
    }

    @Implementation
    protected void _pause(long nativeApplication) {
        if (state == MTMVPlayer.MP_STATE_STARTED || state == MTMVPlayer.MP_STATE_PREPARED
                || state == MTMVPlayer.MP_STATE_COMPLETED) {
            position = currentPosition();
            setState(MTMVPlayer.MP_STATE_PAUSED);
        }
    }

    /** @return 0 when something was stopped, -1 when nothing was playing or prepared */
    @Implementation
    protected int _stop(long nativeApplication) {
        if (state == MTMVPlayer.MP_STATE_PREPARED || state == MTMVPlayer.MP_STATE_STARTED
                || state == MTMVPlayer.MP_STATE_PAUSED || state == MTMVPlayer.MP_STATE_COMPLETED) {
            position = 0;
            setState(MTMVPlayer.MP_STATE_STOPPED);
            return 0;
        }
        return -1;
    }

    @Implementation
    protected void _seekTo(long nativeApplication, long msec, boolean showLastFrame) {
        position = Math.max(0, Math.min(msec, duration()));
        startedAtMs = System.currentTimeMillis();
        postEvent(MEDIA_SEEK_COMPLETE, 0, 0);
    }

    @Implementation
    protected long _getCurrentPosition(long nativeApplication) {
        return currentPosition();
    }

    @Implementation
    protected long _getDuration(long nativeApplication) {
        return duration();
    }

    @Implementation
    protected int _getState(long nativeApplication) {
        return state;
    }

    @Implementation
    protected boolean _isPlaying(long nativeApplication) {
        return state == MTMVPlayer.MP_STATE_STARTED;
    }

    @Implementation
    protected boolean _isPaused(long nativeApplication) {
        return state == MTMVPlayer.MP_STATE_PAUSED;
    }

    @Implementation
    protected void _setSaveMode(long nativeApplication, boolean saveMode) {
        this.saveMode = saveMode;
    }

    @Implementation
    protected boolean _getSaveMode(long nativeApplication) {
        return saveMode;
    }

    /** Only software saving is there. */
    @Implementation
    protected boolean _getHardwareMode(long nativeApplication) {
        return false;
    }

    @Implementation
    protected void _setVideSavePath(long nativeApplication, String path) {
        savePath = path;
    }

    @Implementation
    protected void _setLooping(long nativeApplication, boolean enable) {
        looping = enable;
    }

    @Implementation
    protected boolean _isLooping(long nativeApplication) {
        return looping;
    }

    @Implementation
    protected void _reset(long nativeApplication) {
        timeLine = 0;
        position = 0;
        state = MTMVPlayer.MP_STATE_IDLE;
    }

    @Implementation
    protected void _release(long nativeApplication) {
        timeLine = 0;
        state = MTMVPlayer.MP_STATE_END;
    }

    private long duration() {
        VideoEngineStub.Timeline timeline = VideoEngineStub.timeline(timeLine);
        return timeline == null ? 0 : timeline.duration();
    }

    private long currentPosition() {
        if (state == MTMVPlayer.MP_STATE_STARTED) {
            return Math.min(duration(), position + System.currentTimeMillis() - startedAtMs);
        }
        return position;
    }

    private void setState(int newState) {
        state = newState;
        postEvent(MEDIA_INFO, MEDIA_INFO_STATE_CHANGED, newState);
    }

    private void save() {
        VideoEngineStub.Timeline timeline = VideoEngineStub.timeline(timeLine);
        List<File> clips = new ArrayList<>();
        if (timeline != null) {
            for (Long group : timeline.groups) {
                for (Long track : VideoEngineStub.group(group).tracks) {
                    VideoEngineStub.Track t = VideoEngineStub.track(track);
                    if (t != null && "video".equals(t.kind)) {
                        clips.add(new File(t.file));
                    }
                }
            }
        }
        boolean saved = savePath != null && !clips.isEmpty();
        for (File clip : clips) {
            saved &= clip.canRead();
        }
        if (saved) {
            setState(MTMVPlayer.MP_STATE_STARTED);
            try {
                writeMp4(new File(savePath), timeline.duration(), clips);
            } catch (IOException e) {
                saved = false;
            }
        }
        if (saved) {
            position = timeline.duration();
            setState(MTMVPlayer.MP_STATE_COMPLETED);
            postEvent(MEDIA_SAVE, MEDIA_SAVE_ENDED, 0);
        } else {
            setState(MTMVPlayer.MP_STATE_ERROR);
            postEvent(MEDIA_ERROR, MEDIA_ERROR_IO, 0);
            postEvent(MEDIA_SAVE, MEDIA_SAVE_CANCELED, 0);
        }
    }

    /** An mp4 file: ftyp, a moov holding the movie header with the duration (ms), and the clips' data. */
    private static void writeMp4(File output, long durationMs, List<File> clips) throws IOException {
        long dataSize = 0;
        for (File clip : clips) {
            dataSize += clip.length();
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(output))) {
            out.writeInt(24);
            out.writeBytes("ftyp");
            out.writeBytes("isom");
            out.writeInt(0x200);
            out.writeBytes("isom");
            out.writeBytes("mp42");

            out.writeInt(8 + 108);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0);                // version and flags
            out.writeInt(0);                // creation time
            out.writeInt(0);                // modification time
            out.writeInt(1000);             // time scale: ms
            out.writeInt((int) durationMs);
            out.writeInt(0x00010000);       // rate 1.0
            out.writeShort(0x0100);         // volume 1.0
            out.write(new byte[10]);
            int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
            for (int value : matrix) {
                out.writeInt(value);
            }
            out.write(new byte[24]);
            out.writeInt(1);                // next track id

            out.writeInt((int) (8 + dataSize));
            out.writeBytes("mdat");
            byte[] buffer = new byte[8192];
            for (File clip : clips) {
                try (InputStream in = new FileInputStream(clip)) {
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    private void postEvent(int what, int arg1, int arg2) {
        try {
            Method post = MTMVPlayer.class.getDeclaredMethod("postEventFromNative",
                    Object.class, int.class, int.class, int.class, Object.class);
            post.setAccessible(true);
            post.invoke(null, playerRef, what, arg1, arg2, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
