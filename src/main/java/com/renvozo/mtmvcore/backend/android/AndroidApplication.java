/*
 * Runs a graphics view for an Activity held through a weak reference, and publishes itself and its
 * graphics in Glx's static app and graphics fields. attachToActivity must come first: it registers
 * this object as the Activity's lifecycle listener. initialize or initializeForView then builds
 * the AndroidGraphics and sets up the window flags. The Activity forwards its create, pause,
 * resume, destroy and focus events here, and these pause, resume or destroy the graphics.
 * postRunnable queues work in runnables and requests a frame, while the queued and executed arrays
 * and the lifecycle listeners are shared through getters.
 */
package com.renvozo.mtmvcore.backend.android;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.renvozo.flymedia.glx.ApplicationListener;
import com.renvozo.flymedia.glx.Glx;
import com.renvozo.flymedia.glx.Graphics;
import com.renvozo.flymedia.glx.LifecycleListener;
import com.renvozo.flymedia.glx.utils.Array;
import com.renvozo.flymedia.glx.utils.GlxNativesLoader;
import com.renvozo.flymedia.glx.utils.GlxRuntimeException;
import com.renvozo.mtmvcore.application.NativeHelper;
import com.renvozo.mtmvcore.backend.android.surfaceview.FillResolutionStrategy;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * An implementation of the {@link Application} interface for Android.
 */
public final class AndroidApplication<T extends Activity & ApplicationLifecycleAdapter> implements AndroidApplicationBase, AndroidActivityLifecycleListener{

	static {
		GlxNativesLoader.load();
	}

	/**
	 * Null until attachToActivity. Most methods call get() without a check, so they need a live
	 * attached Activity.
	 */
	private WeakReference<T> activityWeakReference;

    protected ApplicationListener listener;
	protected AndroidGraphics graphics;
    public Handler handler;

	/**
	 * The first onResume follows initialization, so only later resumes call graphics.resume.
	 */
	private boolean firstResume = true;
	/**
	 * Filled under its own lock by postRunnable; getRunnables exposes the same array.
	 */
	private final Array<Runnable> runnables = new Array<>();
	private final Array<Runnable> executedRunnables = new Array<>();
	private final Array<LifecycleListener> lifecycleListeners = new Array<>();
	private int logLevel = 2;
	private boolean useImmersiveMode = false;
	private boolean hideStatusBar = false;
	/**
	 * Stays -1 until the first focus event, then becomes 1 for focused or 0 for unfocused.
	 */
	private int wasFocusChanged = -1;

    /**
     * Uses a default configuration and takes over the Activity's content view.
     */
    public void initialize(ApplicationListener listener) {
        initialize(listener, new AndroidApplicationConfiguration());
    }

    /**
	 * Initializes this application with the given configuration and sets the graphics view as the content view of the
	 * attached Activity.
	 * @param listener the {@link ApplicationListener} that will do all the work.
	 * @param config the AndroidApplicationConfiguration
	 */
	public void initialize (ApplicationListener listener, AndroidApplicationConfiguration config) {
        init(listener, config, false);
	}

    /**
     * Uses a default configuration and returns the graphics view for the caller to place.
     */
    public View initializeForView(ApplicationListener listener) {
        return initializeForView(listener, new AndroidApplicationConfiguration());
    }

    /**
     * Initializes this application with the given configuration. Will return a {@link View} containing the Android view.
     * @param listener the {@link ApplicationListener} that will be used.
     * @return the Android view
     */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        init(listener, config, true);
        return graphics.getView();
    }

    /**
     * Shared by both entry points: isForView decides whether the Activity's window is reconfigured
     * and given the view. Below API 8 it throws before creating anything.
     */
    private void init(ApplicationListener listener, AndroidApplicationConfiguration config, boolean isForView) {
        if (this.getVersion() < 8) {
			throw new GlxRuntimeException("Library requires Android API Level 8 or later.");
		}
		// A configuration without a resolution strategy gets FillResolutionStrategy.
		graphics = new AndroidGraphics(this, config, config.resolutionStrategy == null ? new FillResolutionStrategy() : config.resolutionStrategy);
		activityWeakReference.get().getFilesDir();
		this.listener = listener;
		this.handler = new Handler();
		this.useImmersiveMode = config.useImmersiveMode;
		this.hideStatusBar = config.hideStatusBar;

		// These are static fields, so the last application initialized replaces any earlier one.
		Glx.app = this;
		Glx.graphics = getGraphics();

        if (!isForView) {
            // The feature request fails once content is shown; the failure is logged and setup
            // continues.
            try {
                activityWeakReference.get().requestWindowFeature(Window.FEATURE_NO_TITLE);
            } catch (Exception ex) {
                log("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", ex);
            }
            activityWeakReference.get().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activityWeakReference.get().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activityWeakReference.get().setContentView(graphics.getView(), createLayoutParams());
        }

		// Sets the wake lock flag, then the status bar, then immersive mode, and each step does
		// nothing when it is off in the config.
		createWakeLock(config.useWakelock);
		hideStatusBar(hideStatusBar);
		useImmersiveMode(useImmersiveMode);
		// The visibility listener is loaded by class name and given this object; any failure is
		// logged, not thrown.
		if (useImmersiveMode && this.getVersion() >= 19) {
			try {
				Class<?> clazz = Class.forName("com.renvozo.mtmvcore.backend.android.AndroidVisibilityListener");
				Object listener2 = clazz.newInstance();
				Method method = clazz.getDeclaredMethod("createListener", AndroidApplicationBase.class);
				method.invoke(listener2, this);
			} catch (Exception e) {
				log("AndroidApplication", "Failed to create AndroidVisibilityListener", e);
			}
		}
	}

	/**
	 * Fills the parent in both directions, centred.
	 */
	private FrameLayout.LayoutParams createLayoutParams () {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT
        );
		layoutParams.gravity = Gravity.CENTER;
		return layoutParams;
	}

	/**
	 * Keeps the screen on through a window flag; nothing is cleared when use is false.
	 */
	protected void createWakeLock (boolean use) {
		if (use) {
            activityWeakReference.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * Skipped when off or below API 11. The method is found by reflection, and on API 11 to 13 the
	 * flags are first reset to 0 before 0x1 is set. Failures are logged.
	 */
	protected void hideStatusBar (boolean use) {
		if (!use || this.getVersion() < 11){
            return;
        }

        View rootView = activityWeakReference.get().getWindow().getDecorView();

		try {
			Method m = View.class.getMethod("setSystemUiVisibility", int.class);
			if (this.getVersion() <= 13) {
				m.invoke(rootView, 0x0);
			}
			m.invoke(rootView, 0x1); // this equals View.SYSTEM_UI_FLAG_LOW_PROFILE on devices with API >= 11
		} catch (Exception ex) {
			log("AndroidApplication", "Can't hide status bar", ex);
		}
	}

	@Override
    public void onCreate(Activity activity) {
        NativeHelper.init(activity);
	}

	/**
	 * Both settings are reapplied on every focus change, before the focus state is recorded.
	 */
	@Override
	public void onWindowFocusChanged (Activity activity, boolean hasFocus) {
		// calls to setSystemUiVisibility() only have an effect when the window is focused so we will
		// try again here
		useImmersiveMode(useImmersiveMode);
		hideStatusBar(hideStatusBar);

		if (hasFocus) {
			wasFocusChanged = 1;
		} else {
			wasFocusChanged = 0;
		}

	}

	@TargetApi(19)
    @Override
	public void useImmersiveMode (boolean use) {
		// Skipped when off or below API 19; reflection failures are logged.
		if (!use || this.getVersion() < 19)
			return;
		View view = activityWeakReference.get().getWindow().getDecorView();
		try {
			Method m = View.class.getMethod("setSystemUiVisibility", int.class);
			int code = 0x100 | 0x200 | 0x400 | 0x2 | 0x4 | 0x1000; // SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
																	// | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION
																	// | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			m.invoke(view, code);
		} catch (Exception ex) {
			log("AndroidApplication", "Can't set immersive mode", ex);
		}
	}

	@Override
	public Window getApplicationWindow () {
        return activityWeakReference.get().getWindow();
	}

	@Override
	public WindowManager getWindowManager () {
        return activityWeakReference.get().getWindowManager();
	}

	/**
	 * Continuous rendering is forced, through both the static enforcement flag and the instance
	 * setting, while a finishing Activity's graphics are destroyed. Both saved values are restored
	 * before the GL view is paused.
	 */
	@Override
    public void onPause(Activity activity) {
		boolean isContinuous = graphics.isContinuousRendering();
		boolean isContinuousEnforced = AndroidGraphics.enforceContinuousRendering;
		AndroidGraphics.enforceContinuousRendering = true;
		graphics.setContinuousRendering(true);

        if (activityWeakReference.get().isFinishing()) {
			graphics.destroy();
		}

		AndroidGraphics.enforceContinuousRendering = isContinuousEnforced;
		graphics.setContinuousRendering(isContinuous);
		graphics.onPauseGLSurfaceView();

	}

	@Override
    public void onResume(Activity activity) {
		// The GL view resume is skipped when graphics is null.
		if (graphics != null) {
			graphics.onResumeGLSurfaceView();
		}

		if (!firstResume) {
			graphics.resume();
		} else {
			firstResume = false;
		}

	}

    @Override
    public void onDestroy(Activity activity) {
		graphics.destroy();
	}

	@Override
	public ApplicationListener getApplicationListener () {
		return listener;
	}

    /**
     * Throws while a previous Activity is still reachable; a collected or detached one allows a
     * new attach. The Activity gets this object as its lifecycle listener before the reference is
     * stored.
     */
    public void attachToActivity(@NonNull T activity) {
        if (this.activityWeakReference != null && this.activityWeakReference.get() != null) {
            throw new IllegalStateException("AndroidApplication has been attached to a activity, Please detach last one first.");
        }
        activity.setLifecycleListener(this);
        this.activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * Unregisters from the Activity and clears the reference so attachToActivity can succeed
     * again.
     */
    public void detachActivity() {
        if (activityWeakReference.get() != null) {
            activityWeakReference.get().setLifecycleListener(null);
            activityWeakReference.clear();
        }
    }

	@Override
	public Graphics getGraphics () {
		return graphics;
	}

	@Override
	public int getVersion () {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Rendering is requested through the static Glx.graphics, so init must have run; the lock is
	 * held for both steps.
	 */
	@Override
    public void postRunnable(Runnable runnbale) {
		synchronized (runnables) {
			runnables.add(runnbale);
			Glx.graphics.requestRendering();
		}
	}

	@Override
	public void debug (String tag, String message) {
		// Thresholds are debug at 3, info at 2 and error at 1, with a default of 2.
		if (logLevel >= 3) {
			android.util.Log.d(tag, message);
		}
	}

	@Override
	public void debug (String tag, String message, Throwable exception) {
		if (logLevel >= 3) {
			android.util.Log.d(tag, message, exception);
		}
	}

	@Override
	public void log (String tag, String message) {
		if (logLevel >= 2) {
			android.util.Log.i(tag, message);
		}
	}

	@Override
	public void log (String tag, String message, Throwable exception) {
		if (logLevel >= 2) {
			android.util.Log.i(tag, message, exception);
		}
	}

	@Override
	public void error (String tag, String message) {
		if (logLevel >= 1) {
			android.util.Log.e(tag, message);
		}
	}

	@Override
	public void error (String tag, String message, Throwable exception) {
		if (logLevel >= 1) {
			android.util.Log.e(tag, message, exception);
		}
	}

	@Override
	public void setLogLevel (int logLevel) {
		this.logLevel = logLevel;
	}

	@Override
	public int getLogLevel () {
		return logLevel;
	}

	@Override
	public void addLifecycleListener (LifecycleListener listener) {
		// Adds and removes lock the array, but getLifecycleListeners returns it without taking the
		// lock.
		synchronized (lifecycleListeners) {
			lifecycleListeners.add(listener);
		}
	}

	@Override
	public void removeLifecycleListener (LifecycleListener listener) {
		synchronized (lifecycleListeners) {
			lifecycleListeners.removeValue(listener, true);
		}
	}

	/**
	 * Null once the weak reference is cleared by detachActivity or by collection.
	 */
	@Override
	public Context getContext () {
		return activityWeakReference.get();
	}

	@Override
	public Array<Runnable> getRunnables () {
		return runnables;
	}

	@Override
	public Array<Runnable> getExecutedRunnables () {
		return executedRunnables;
	}

	@Override
	public Array<LifecycleListener> getLifecycleListeners () {
		return lifecycleListeners;
	}

	@Override
	public void startActivity (Intent intent) {
	}

	@Override
	public Handler getHandler () {
		return handler;
	}

    @Override
    public void runOnUiThread(Runnable action) {
    }
}
