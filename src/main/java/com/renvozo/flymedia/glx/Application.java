package com.renvozo.flymedia.glx;

/**
 * An application of the glx engine: its listener and graphics, the runnables posted to its render
 * thread, its lifecycle listeners and its log.
 */
public interface Application {

    ApplicationListener getApplicationListener();

    Graphics getGraphics();

    int getVersion();

    /**
     * The runnable runs later on the render thread, not in this call.
     */
    void postRunnable(Runnable runnable);

    void debug(String tag, String message);

    void debug(String tag, String message, Throwable exception);

    void log(String tag, String message);

    void log(String tag, String message, Throwable exception);

    void error(String tag, String message);

    void error(String tag, String message, Throwable exception);

    /**
     * This level decides which of debug, log and error produce output.
     */
    void setLogLevel(int logLevel);

    int getLogLevel();

    /**
     * Listeners get pause, resume and dispose on the render thread.
     */
    void addLifecycleListener(LifecycleListener listener);

    void removeLifecycleListener(LifecycleListener listener);
}
