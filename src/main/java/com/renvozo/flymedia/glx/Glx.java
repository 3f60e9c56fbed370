package com.renvozo.flymedia.glx;

/**
 * The process-wide application and graphics of the glx engine, set by the last initialized
 * application shell.
 */
public class Glx {

    /**
     * Static and unsynchronized. Each shell that initializes overwrites both fields.
     */
    public static Application app;

    public static Graphics graphics;
}
