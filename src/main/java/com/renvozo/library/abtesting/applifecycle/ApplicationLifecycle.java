/*
 * Turns activity lifecycle events into app-wide start, resume, pause and stop events and forwards
 * each to every registered observer. Two counters track how many activities are alive (created
 * minus destroyed) and how many are visible (started minus stopped). Only the crossings between
 * zero and one produce an app-level event, so switching between activities is not reported.
 * Counter updates and observer dispatch both run under one lock, and the object receives events as
 * soon as it is constructed.
 */
package com.renvozo.library.abtesting.applifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renvozo.library.abtesting.ABTestingLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This class detects the application life cycle using activity lifecycle callback.
 * </p>
 */
public class ApplicationLifecycle implements Application.ActivityLifecycleCallbacks, ApplicationLifecycleCallback {
    private static final String TAG = "ApplicationLifecycle";

    /**
     * A counter reaching APP_START or falling to APP_STOP marks the first created or last
     * destroyed activity; APP_RESUME and APP_PAUSE play the same role for the visible-activity
     * counter.
     */
    private static final int APP_START = 1;
    private static final int APP_STOP = 0;

    private static final int APP_RESUME = 1;
    private static final int APP_PAUSE = 0;

    /**
     * INVALID means no event has been counted yet; the first increment first moves the counter to
     * zero, so that first event yields exactly one and fires.
     */
    private static final int INVALID = -1;

    /**
     * Guards both counters so concurrent lifecycle events cannot skip or repeat a zero/one
     * crossing; observer callbacks also run while it is held.
     */
    private final Object Lock = new Object();

    private int mStartStopCount = INVALID;
    private int mResumePauseCount = INVALID;

    private List<ApplicationLifecycleCallback> mCallBacks = new ArrayList<>();

    /**
     * Registration happens here, so events flow immediately; observers added later miss any
     * transitions that already fired.
     */
    public ApplicationLifecycle(Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    public void addObserver(ApplicationLifecycleCallback callback) {
        mCallBacks.add(callback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (Lock) {
            if (mStartStopCount == INVALID) {
                mStartStopCount = APP_STOP;
            }
            // Example: activity A created gives 1 and fires onAppStart, B created gives 2 with no
            // event; destroying B gives 1, destroying A gives 0 and fires onAppStop.
            mStartStopCount++;
            if (mStartStopCount == APP_START) {
                onAppStart();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (Lock) {
            if (mResumePauseCount == INVALID) {
                mResumePauseCount = APP_PAUSE;
            }
            mResumePauseCount++;
            if (mResumePauseCount == APP_RESUME) {
                onAppResume();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (Lock) {
            // When a new activity starts before the previous one stops, the count never touches
            // zero in between, so navigation within the app fires no pause.
            mResumePauseCount--;
            if (mResumePauseCount == APP_PAUSE) {
                onAppPause();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (Lock) {
            mStartStopCount--;
            if (mStartStopCount == APP_STOP) {
                onAppStop();
            }
        }
    }

    @Override
    public void onAppStart() {
        ABTestingLog.d(TAG, "onAppStart: ");
        // Observers are called in the order they were added, and null entries are skipped.
        for(ApplicationLifecycleCallback callback : mCallBacks) {
            if(callback != null) {
                callback.onAppStart();
            }
        }
    }

    @Override
    public void onAppResume() {
        ABTestingLog.d(TAG, "onAppResume: ");
        for(ApplicationLifecycleCallback callback : mCallBacks) {
            if(callback != null) {
                callback.onAppResume();
            }
        }
    }

    @Override
    public void onAppPause() {
        ABTestingLog.d(TAG, "onAppPause: ");
        for(ApplicationLifecycleCallback callback : mCallBacks) {
            if(callback != null) {
                callback.onAppPause();
            }
        }
    }

    @Override
    public void onAppStop() {
        ABTestingLog.d(TAG, "onAppStop: ");
        for(ApplicationLifecycleCallback callback : mCallBacks) {
            if(callback != null) {
                callback.onAppStop();
            }
        }
    }
}
