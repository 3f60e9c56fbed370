/*
 * Event object with no state, constructed with no arguments.
 */
package com.renvozo.media.encoder.event;

public class MuxerFinishedEvent {
    /**
     * Constructor for MuxerFinishedEvent
     */
    public MuxerFinishedEvent() {
    }
}
