/*
 * Wraps a framework MediaExtractor for one path and header map, and offers track listing, track
 * selection, seeking and sample reading to the rest of this package. The data source is set only
 * in prepare, so the other calls rely on prepare having run first. Reading a sample advances the
 * extractor, so checking which track the next sample belongs to has to happen before readSample
 * consumes it.
 */
package com.renvozo.media.tools.editor.source;

import android.media.MediaExtractor;

import com.renvozo.media.tools.editor.MediaFormat;
import com.renvozo.media.tools.editor.SampleHolder;
import com.renvozo.media.tools.editor.TrackInfo;

import java.io.IOException;
import java.util.Map;

/**
 * Reads the tracks and samples of a file through the framework {@link MediaExtractor}.
 */
public final class AndroidSampleExtractor {

    private final String path;
    private final Map<String, String> headers;
    private final MediaExtractor extractor = new MediaExtractor();

    public AndroidSampleExtractor(String path, Map<String, String> headers) {
        this.path = path;
        this.headers = headers;
    }

    boolean prepare() throws IOException {
        extractor.setDataSource(path, headers);
        return true;
    }

    int getTrackCount() {
        return extractor.getTrackCount();
    }

    TrackInfo getTrackInfo(int track) {
        android.media.MediaFormat format = extractor.getTrackFormat(track);
        // A track whose format has no duration key reports -1 instead of failing.
        long durationUs = format.containsKey(android.media.MediaFormat.KEY_DURATION)
                ? format.getLong(android.media.MediaFormat.KEY_DURATION) : -1;
        return new TrackInfo(format.getString(android.media.MediaFormat.KEY_MIME), durationUs);
    }

    MediaFormat getMediaFormat(int track) {
        return new MediaFormat(extractor.getTrackFormat(track));
    }

    void selectTrack(int track) {
        extractor.selectTrack(track);
    }

    void deselectTrack(int track) {
        extractor.unselectTrack(track);
    }

    void seekTo(long positionUs) {
        // Seeks to the sync sample at or before the position, so decoding starts from a key frame.
        // Samples earlier than positionUs can therefore follow.
        extractor.seekTo(positionUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
    }

    /**
     * @return the track of the next sample, -1 at the end of the file
     */
    int getSampleTrackIndex() {
        return extractor.getSampleTrackIndex();
    }

    /**
     * Reads the next sample into the holder (appended at the buffer's position) and moves on.
     */
    void readSample(SampleHolder holder) {
        // readSampleData writes at the current position and returns the byte count. The position
        // is then moved past that data, so successive reads append to the buffer.
        holder.size = extractor.readSampleData(holder.data, holder.data.position());
        holder.data.position(holder.data.position() + holder.size);
        // Time and flags are read before advance, so they describe the sample that was just read.
        holder.timeUs = extractor.getSampleTime();
        holder.flags = extractor.getSampleFlags();
        extractor.advance();
    }

    void release() {
        extractor.release();
    }
}
