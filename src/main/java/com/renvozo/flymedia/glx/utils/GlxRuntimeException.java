package com.renvozo.flymedia.glx.utils;

/**
 * Unchecked exception thrown by the glx engine when it cannot run.
 */
public class GlxRuntimeException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it.
     */
    public GlxRuntimeException(String message) {
        super(message);
    }
}
