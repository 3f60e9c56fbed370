/*
 * Keeps one listener list per kind of player callback and fans events out to those lists. Play,
 * save start, complete and failure, progress and render-ready events are delivered on the UI
 * thread. If the caller is already on that thread they run inline; otherwise they are posted
 * through UIThreadUtil and run later. Save progress, seek completion, native application and
 * stop-begin events run synchronously on the caller's thread. The add methods ignore null input
 * and log it. clearListener empties every list except the native application one.
 */
package com.renvozo.library.media.player;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;

import com.renvozo.library.media.player.listener.NativeApplicationListener;
import com.renvozo.library.media.player.listener.OnPlayListener;
import com.renvozo.library.media.player.listener.OnPlayerEventListener;
import com.renvozo.library.media.player.listener.OnPlayerSaveListener;
import com.renvozo.library.media.player.listener.OnPlayerViewChangedListener;
import com.renvozo.library.media.player.listener.OnSeekCompletedListener;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.library.media.util.UIThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayerEventDispatcher {
    private static final String TAG = "PlayerEventDispatcher";

    /**
     * Plain ArrayLists keep listeners in registration order and allow duplicates. A listener added
     * twice is called twice, and one remove call takes out only its first occurrence.
     */
    @NonNull
    @VisibleForTesting
    private final List<OnPlayerSaveListener> mOnSaveListeners = new ArrayList<>();
    @NonNull
    @VisibleForTesting
    private final List<OnPlayListener> mOnPlayListeners = new ArrayList<>();
    @NonNull
    @VisibleForTesting
    private final List<OnPlayerViewChangedListener> mOnPlayerViewChangedListeners = new ArrayList<>();
    @NonNull
    @VisibleForTesting
    private final List<OnPlayerEventListener> mOnPlayerEventListeners = new ArrayList<>();
    @NonNull
    @VisibleForTesting
    private final List<OnSeekCompletedListener> mOnSeekCompletedListeners = new ArrayList<>();
    /**
     * Unlike the other lists, this one is package-private, and clearListener does not empty it.
     */
    @NonNull
    @VisibleForTesting
    final List<NativeApplicationListener> mNativeApplicationListeners = new ArrayList<>();

    /**
     * A null or empty list is rejected with a log. Otherwise its entries are appended after the
     * existing ones, and callbacks follow that order.
     */
    public void addOnSaveListeners(@Nullable final List<OnPlayerSaveListener> onSaveListeners) {
        if (onSaveListeners == null || onSaveListeners.isEmpty()) {
            MVELogUtils.d(TAG, "addOnSaveListeners is null");
            return;
        }
        mOnSaveListeners.addAll(onSaveListeners);
    }

    public void addOnSaveListener(@Nullable final OnPlayerSaveListener onSaveListener) {
        if (onSaveListener == null) {
            MVELogUtils.d(TAG, "addOnSaveListener is null");
            return;
        }
        mOnSaveListeners.add(onSaveListener);
    }

    /**
     * Removal matches by equals. A listener that was never added leaves the list unchanged.
     */
    public void removeOnSaveListener(@Nullable final OnPlayerSaveListener onSaveListener) {
        if (onSaveListener == null) {
            MVELogUtils.d(TAG, "removeOnSaveListener is null");
            return;
        }
        mOnSaveListeners.remove(onSaveListener);
    }

    public void addOnPlayListeners(@Nullable final List<OnPlayListener> onPlayListeners) {
        if (onPlayListeners == null || onPlayListeners.isEmpty()) {
            MVELogUtils.d(TAG, "addOnPlayListeners is null");
            return;
        }
        mOnPlayListeners.addAll(onPlayListeners);
    }

    public void addOnPlayListener(@Nullable final OnPlayListener onPlayerPlayListener) {
        if (onPlayerPlayListener == null) {
            MVELogUtils.d(TAG, "addOnPlayerPlayListener is null");
            return;
        }
        mOnPlayListeners.add(onPlayerPlayListener);
    }

    public void removeOnPlayListener(@Nullable final OnPlayListener onPlayerPlayListener) {
        if (onPlayerPlayListener == null) {
            MVELogUtils.d(TAG, "removeOnPlayListener is null");
            return;
        }
        mOnPlayListeners.remove(onPlayerPlayListener);
    }

    public void addOnPlayerViewChangedListeners(@Nullable final List<OnPlayerViewChangedListener> onPlayerViewChangedListeners) {
        if (onPlayerViewChangedListeners == null || onPlayerViewChangedListeners.isEmpty()) {
            MVELogUtils.d(TAG, "addOnPlayerViewChangedListeners is null");
            return;
        }
        mOnPlayerViewChangedListeners.addAll(onPlayerViewChangedListeners);
    }

    public void addOnPlayerViewChangedListener(@Nullable final OnPlayerViewChangedListener onPlayerViewChangedListener) {
        if (onPlayerViewChangedListener == null) {
            MVELogUtils.d(TAG, "addOnPlayerViewChangedListener is null");
            return;
        }
        mOnPlayerViewChangedListeners.add(onPlayerViewChangedListener);
    }

    public void removeOnPlayerViewChangedListener(@Nullable final OnPlayerViewChangedListener onPlayerViewChangedListener) {
        if (onPlayerViewChangedListener == null) {
            MVELogUtils.d(TAG, "removeOnPlayerViewChangedListener is null");
            return;
        }
        mOnPlayerViewChangedListeners.remove(onPlayerViewChangedListener);
    }

    public void addOnPlayerEventListener(@Nullable final OnPlayerEventListener onPlayerEventListener) {
        if (onPlayerEventListener == null) {
            MVELogUtils.d(TAG, "addOnPlayerEventListener is null");
            return;
        }
        mOnPlayerEventListeners.add(onPlayerEventListener);
    }

    public void removemOnPlayerEventListener(@Nullable final OnPlayerEventListener onPlayerEventListener) {
        if (onPlayerEventListener == null) {
            MVELogUtils.d(TAG, "removemOnPlayerEventListener is null");
            return;
        }
        mOnPlayerEventListeners.remove(onPlayerEventListener);
    }

    /**
     * Only null is rejected here. An empty list passes the check, and addAll with it changes
     * nothing.
     */
    public void addOnSeekCompleteListeners(@Nullable List<OnSeekCompletedListener> listeners) {
        if (listeners == null) {
            MVELogUtils.d(TAG, "addOnSeekCompleteListeners is null");
            return;
        }
        mOnSeekCompletedListeners.addAll(listeners);
    }

    /**
     * Appends in order without checking for duplicates. These listeners are only ever called
     * synchronously, never posted to the UI thread.
     */
    public void addNativeApplicationListeners(@Nullable List<NativeApplicationListener> listeners) {
        if (listeners == null) {
            MVELogUtils.d(TAG, "addOnSeekCompleteListeners is null");
            return;
        }
        mNativeApplicationListeners.addAll(listeners);
    }

    /**
     * Every UI-thread notify method follows this shape. On the UI thread the listeners are called
     * before the method returns. On any other thread a Runnable is posted and the method returns
     * at once, so the callbacks happen later.
     */
    public void notifyPlayerPrepared() {
        MVELogUtils.d(TAG, "notifyPlayPrepared");
        if (UIThreadUtil.isUIThread()) {
            if (mOnPlayListeners.isEmpty()) {
                MVELogUtils.d(TAG, "listeners is empty");
                return;
            }
            // The for-each loop uses the ArrayList iterator. A listener that adds or removes an
            // OnPlayListener from inside its callback makes the iterator throw
            // ConcurrentModificationException.
            for (final OnPlayListener listener : mOnPlayListeners) {
                listener.onPlayerPrepared();
            }
        } else {
            // The emptiness check and the loop run when the Runnable runs, not when it is posted.
            // A listener removed in between gets no callback, and one added in between does.
            UIThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnPlayListeners.isEmpty()) {
                        MVELogUtils.d(TAG, "listeners is empty");
                        return;
                    }
                    for (final OnPlayListener listener : mOnPlayListeners) {
                        listener.onPlayerPrepared();
                    }
                }
            });
        }
    }

    /**
     * Unlike notifyPlayerPrepared, the log call sits inside each branch, so for posted calls it
     * appears only when the Runnable actually runs.
     */
    public void notifyPlayStart() {
        if (UIThreadUtil.isUIThread()) {
            MVELogUtils.d(TAG, "notifyPlayStart");
            if (mOnPlayListeners.isEmpty()) {
                MVELogUtils.d(TAG, "listeners is empty");
                return;
            }
            for (final OnPlayListener listener : mOnPlayListeners) {
                listener.onPlayStart();
            }
        } else {
            UIThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MVELogUtils.d(TAG, "notifyPlayStart");
                    if (mOnPlayListeners.isEmpty()) {
                        MVELogUtils.d(TAG, "listeners is empty");
                        return;
                    }
                    for (final OnPlayListener listener : mOnPlayListeners) {
                        listener.onPlayStart();
                    }
                }
            });
        }
    }

    public void notifyPlayPause() {
        if (UIThreadUtil.isUIThread()) {
            MVELogUtils.d(TAG, "notifyPlayPause");
            if (mOnPlayListeners.isEmpty()) {
                MVELogUtils.d(TAG, "listeners is empty");
                return;
            }
            for (final OnPlayListener listener : mOnPlayListeners) {
                listener.onPlayPause();
            }
        } else {
            UIThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MVELogUtils.d(TAG, "notifyPlayPause post run");
                    if (mOnPlayListeners.isEmpty()) {
                        MVELogUtils.d(TAG, "listeners is empty");
                        return;
                    }
                    for (final OnPlayListener listener : mOnPlayListeners) {
                        listener.onPlayPause();
                    }
                }
            });
        }
    }

    public void notifyPlayEnd() {
        MVELogUtils.d(TAG, "notifyPlayEnd");
        if (UIThreadUtil.isUIThread()) {
            if (mOnPlayListeners.isEmpty()) {
                MVELogUtils.d(TAG, "listeners is empty");
                return;
            }
            for (final OnPlayListener listener : mOnPlayListeners) {
                listener.onPlayEnd();
            }
        } else {
            UIThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnPlayListeners.isEmpty()) {
                        MVELogUtils.d(TAG, "listeners is empty");
                        return;
                    }
                    for (final OnPlayListener listener : mOnPlayListeners) {
                        listener.onPlayEnd();
                    }
                }
            });
        }
    }

    /**
     * Save callbacks go to mOnSaveListeners, a list separate from the play listeners, using the
     * same inline-or-post rule.
     */
    public void notifyPlayerSaveStart() {
        MVELogUtils.d(TAG, "notifyPlayerSaveStart");
        if (UIThreadUtil.isUIThread()) {
            if (mOnSaveListeners.isEmpty()) {
                MVELogUtils.d(TAG, "listeners is empty");
                return;
            }
            for (final OnPlayerSaveListener listener : mOnSaveListeners) {
                listener.onPlayerSaveStart();
            }
        } else {
            UIThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnSaveListeners.isEmpty()) {
                        MVELogUtils.d(TAG, "listeners is empty");
                        return;
                    }
                    for (final OnPlayerSaveListener listener : mOnSaveListeners) {
                        listener.onPlayerSaveStart();
                    }
                }
            });
        }
    }

    public void notifyPlayerSaveComplete() {
        MVELogUtils.d(TAG, "notifyPlayerSaveComplete");
        if (UIThreadUtil.isUIThread()) {
            if (mOnSaveListeners.isEmpty()) {
                MVELogUtils.d(TAG, "listeners is empty");
                return;
            }
            for (final OnPlayerSaveListener listener : mOnSaveListeners) {
                listener.onPlayerSaveComplete();
            }
        } else {
            UIThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnSaveListeners.isEmpty()) {
                        MVELogUtils.d(TAG, "listeners is empty");
                        return;
                    }
                    for (final OnPlayerSaveListener listener : mOnSaveListeners) {
                        listener.onPlayerSaveComplete();
                    }
                }
            });
        }
    }

    /**
     * errorCode is final so the anonymous Runnable can capture it. The same value reaches every
     * save listener, whichever thread the call started on.
     */
    public void notifyPlayerSaveFailed(final int errorCode) {
        MVELogUtils.d(TAG, "notifyPlayerSaveFailed");
        if (UIThreadUtil.isUIThread()) {
            if (mOnSaveListeners.isEmpty()) {
                MVELogUtils.d(TAG, "listeners is empty");
                return;
            }
            for (final OnPlayerSaveListener listener : mOnSaveListeners) {
                listener.onPlayerSaveFailed(errorCode);
            }
        } else {
            UIThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnSaveListeners.isEmpty()) {
                        MVELogUtils.d(TAG, "notifyPlayerSaveFailed listeners is empty");
                        return;
                    }
                    for (final OnPlayerSaveListener listener : mOnSaveListeners) {
                        listener.onPlayerSaveFailed(errorCode);
                    }
                }
            });
        }
    }

    /**
     * currPos and totalDuration are passed through unchanged and in the same argument order. There
     * is no logging here, and an empty list just returns silently.
     */
    public void notifyPlayerProgressUpdate(final long currPos, final long totalDuration) {
        if (UIThreadUtil.isUIThread()) {
            if (mOnPlayListeners.isEmpty()) {
                return;
            }
            for (final OnPlayListener listener : mOnPlayListeners) {
                listener.onPlayerProgressUpdate(currPos, totalDuration);
            }
        } else {
            UIThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnPlayListeners.isEmpty()) {
                        return;
                    }
                    for (final OnPlayListener listener : mOnPlayListeners) {
                        listener.onPlayerProgressUpdate(currPos, totalDuration);
                    }
                }
            });
        }
    }

    @WorkerThread
    public void notifyOnSaveProgressUpdate(final long currPos, final long totalDuration) {
        if (mOnSaveListeners.isEmpty()) {
            return;
        }
        for (final OnPlayerSaveListener listener : mOnSaveListeners) {
            listener.onPlayerSaveProgressUpdate(currPos, totalDuration);
        }
    }

    /**
     * View-change listeners use the same inline-or-post delivery as play events, with a log line
     * when the posted Runnable actually runs.
     */
    public void notifyPlayerViewRenderReady() {
        MVELogUtils.d(TAG, "notifyPlayerViewRenderReady");
        if (UIThreadUtil.isUIThread()) {
            if (mOnPlayerViewChangedListeners.isEmpty()) {
                MVELogUtils.d(TAG, "listeners is empty");
                return;
            }
            for (final OnPlayerViewChangedListener listener : mOnPlayerViewChangedListeners) {
                listener.onPlayerViewRenderReady();
            }
        } else {
            UIThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MVELogUtils.d(TAG, "notifyPlayerViewRenderReady post run");
                    if (mOnPlayerViewChangedListeners.isEmpty()) {
                        MVELogUtils.d(TAG, "listeners is empty");
                        return;
                    }
                    for (final OnPlayerViewChangedListener listener : mOnPlayerViewChangedListeners) {
                        listener.onPlayerViewRenderReady();
                    }
                }
            });
        }
    }

    /**
     * Package-private and synchronous on the caller's thread. An empty list needs no guard,
     * because the for-each loop simply does nothing.
     */
    void notifyOnSeekCompleted() {
        for (final OnSeekCompletedListener listener : mOnSeekCompletedListeners) {
            listener.onSeekComplete();
        }
    }

    /**
     * Calls the listeners immediately on the calling thread, with no UI-thread check and no
     * logging.
     */
    public void notifyOnNativeApplicationCreated() {
        for (final NativeApplicationListener listener : mNativeApplicationListeners) {
            listener.onApplicationCreated();
        }
    }

    /**
     * The counterpart of notifyOnNativeApplicationCreated. It calls the same list in the same
     * order, synchronously.
     */
    public void notifyOnNativeApplicationDestroyed() {
        for (final NativeApplicationListener listener : mNativeApplicationListeners) {
            listener.onApplicationDestroyed();
        }
    }

    /**
     * Package-private and synchronous. Unlike the other synchronous notifiers, it logs when the
     * list is empty.
     */
    void notifyPlayerEventStopBegin() {
        MVELogUtils.d(TAG, "notifyPlayerEventStopBegin");
        if (mOnPlayerEventListeners.isEmpty()) {
            MVELogUtils.d(TAG, "listeners is empty");
            return;
        }
        for (final OnPlayerEventListener listener : mOnPlayerEventListeners) {
            listener.onPlayerStopBegin();
        }
    }

    /**
     * Empties five lists and keeps mNativeApplicationListeners. Runnables already posted before
     * this call still run, but because they read the lists at run time, they find them empty and
     * deliver nothing.
     */
    public void clearListener() {
        mOnSaveListeners.clear();
        mOnPlayListeners.clear();
        mOnPlayerViewChangedListeners.clear();
        mOnPlayerEventListeners.clear();
        mOnSeekCompletedListeners.clear();
    }
}
