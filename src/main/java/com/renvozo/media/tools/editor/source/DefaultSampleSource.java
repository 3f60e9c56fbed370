package com.renvozo.media.tools.editor.source;

import com.renvozo.media.tools.editor.MediaFormatHolder;
import com.renvozo.media.tools.editor.SampleHolder;
import com.renvozo.media.tools.editor.TrackInfo;

import java.io.IOException;

/**
 * Hands out the samples of a file track by track, to several consumers (renderers) sharing one
 * extractor. After a track is enabled its first read gives its format, later reads give its
 * samples as they come up in the file.
 */
public final class DefaultSampleSource {

    /** the sample holder was filled */
    public static final int SAMPLE_READ = -3;
    /** the format holder was filled */
    public static final int FORMAT_READ = -4;
    /** the next sample belongs to another track */
    public static final int NOTHING_READ = -2;
    /** the file has no more samples */
    public static final int END_OF_STREAM = -1;

    private final AndroidSampleExtractor extractor;
    /**
     * One release per consumer; the shared extractor goes at zero.
     */
    private int remainingReleaseCount;
    private boolean prepared;
    /**
     * One flag per track: set by enable, cleared when that track's format is handed out.
     */
    private boolean[] formatPending;

    public DefaultSampleSource(AndroidSampleExtractor extractor, int downstreamRendererCount) {
        this.extractor = extractor;
        this.remainingReleaseCount = downstreamRendererCount;
    }

    public boolean prepare() throws IOException {
        // Prepares only once, however many consumers call it.
        if (!prepared) {
            prepared = extractor.prepare();
            formatPending = new boolean[extractor.getTrackCount()];
        }
        return prepared;
    }

    public int getTrackCount() {
        return extractor.getTrackCount();
    }

    public TrackInfo getTrackInfo(int track) {
        return extractor.getTrackInfo(track);
    }

    /**
     * Selects the track and seeks to the key frame at or before positionUs.
     */
    public void enable(int track, long positionUs) {
        extractor.selectTrack(track);
        // The extractor is shared, so this seek moves every selected track.
        extractor.seekTo(positionUs);
        formatPending[track] = true;
    }

    /**
     * @return FORMAT_READ, SAMPLE_READ, NOTHING_READ or END_OF_STREAM
     */
    public int readData(int track, long positionUs, MediaFormatHolder formatHolder,
                        SampleHolder sampleHolder, boolean onlyReadDiscontinuity) {
        if (onlyReadDiscontinuity) {
            // This source never reports a discontinuity.
            return NOTHING_READ;
        }
        // After enable the format comes first; with a null format holder it stays pending and
        // samples are read instead.
        if (formatPending[track] && formatHolder != null) {
            formatHolder.format = extractor.getMediaFormat(track);
            formatPending[track] = false;
            return FORMAT_READ;
        }
        int sampleTrack = extractor.getSampleTrackIndex();
        if (sampleTrack < 0) {
            return END_OF_STREAM;
        }
        // A sample of another track stays in place for its own consumer; a holder without a buffer
        // reads nothing.
        if (sampleTrack != track || sampleHolder.data == null) {
            return NOTHING_READ;
        }
        extractor.readSample(sampleHolder);
        return SAMPLE_READ;
    }

    /**
     * Each consumer releases once; the extractor goes with the last release.
     */
    public void release() {
        // The extractor is released only when the count reaches exactly zero.
        if (--remainingReleaseCount == 0) {
            extractor.release();
        }
    }
}
