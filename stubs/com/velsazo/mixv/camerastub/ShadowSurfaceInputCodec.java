// Stands in for a hardware video encoder fed through its input surface (MediaCodec.createInputSurface,
// on Robolectric's ShadowMediaCodec): each frame swapped into the surface (ShadowEncoderEGL14)
// enters the codec as one input buffer of the configured frame size, stamped with the frame's
// presentation time; signalEndOfInputStream ends the stream.
package com.velsazo.mixv.camerastub;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

@Implements(MediaCodec.class)
public class ShadowSurfaceInputCodec extends ShadowMediaCodec {
    private static final Map<Surface, ShadowSurfaceInputCodec> sByInputSurface =
            Collections.synchronizedMap(new WeakHashMap<Surface, ShadowSurfaceInputCodec>());

    @RealObject
    private MediaCodec realCodec;
    private volatile long lastPresentationTimeUs;

    @Implementation
    protected Surface createInputSurface() {
        Surface surface = new Surface(new SurfaceTexture(false));
        sByInputSurface.put(surface, this);
        return surface;
    }

    @Implementation
    protected void signalEndOfInputStream() {
        queueInput(lastPresentationTimeUs, true);
    }

    /** The encoder whose input surface this is, or null. */
    static ShadowSurfaceInputCodec forInputSurface(Object surface) {
        return surface instanceof Surface ? sByInputSurface.get(surface) : null;
    }

    /** A frame was swapped into the input surface. */
    void onFrame(long presentationTimeNs) {
        lastPresentationTimeUs = presentationTimeNs / 1000L;
        queueInput(lastPresentationTimeUs, false);
    }

    private void queueInput(long ptsUs, boolean endOfStream) {
        try {
            int index = realCodec.dequeueInputBuffer(10000);
            if (index < 0) {
                return;
            }
            int size = 0;
            if (!endOfStream) {
                ByteBuffer buffer = realCodec.getInputBuffer(index);
                MediaFormat format = realCodec.getInputFormat();
                int frameBytes = format.getInteger(MediaFormat.KEY_WIDTH) * format.getInteger(MediaFormat.KEY_HEIGHT) * 3 / 2;
                size = Math.min(buffer.remaining(), frameBytes);
            }
            realCodec.queueInputBuffer(index, 0, size, ptsUs, endOfStream ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
        } catch (IllegalStateException e) {
            // released or stopped meanwhile: the frame is dropped
        }
    }
}
