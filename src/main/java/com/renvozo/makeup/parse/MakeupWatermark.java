package com.renvozo.makeup.parse;

/**
 * The watermark a makeup effect draws, parsed by the native makeup engine; Java keeps the handle.
 */
public class MakeupWatermark {
    /**
     * Public so the handle can be passed straight to native calls.
     */
    public final long nativeInstance;

    public MakeupWatermark(long nativeInstance) {
        this.nativeInstance = nativeInstance;
    }
}
