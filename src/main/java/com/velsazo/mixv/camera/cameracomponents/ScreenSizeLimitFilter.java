/*
 * Narrows a list of camera size options to those that fit, or cover, the device screen. The
 * constructor measures the default display once and stores it in final fields. With soft keys
 * included, the measurement is the full physical size where the platform allows it; otherwise it
 * is the usable app area. The filter compares each option's width with the screen height and its
 * height with the screen width, and returns the matches in a new list.
 */
package com.velsazo.mixv.camera.cameracomponents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraSizePicker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScreenSizeLimitFilter implements MTCameraSizePicker.SizeFilter {
	private final int mWidth;
	private final int mHeight;
	private final int mFlag;

	public ScreenSizeLimitFilter(Context context, int flag) {
		this(context, flag, false);
	}


	public ScreenSizeLimitFilter(Context context, int flag, boolean shouldIncludeSoftKeys) {
		// The screen size is captured once here; because the fields are final, a later rotation or
		// resize does not change what filter compares against.
		Point defaultDisplay = this.getDisplaySize(context, shouldIncludeSoftKeys);
		this.mWidth = defaultDisplay.x;
		this.mHeight = defaultDisplay.y;
		this.mFlag = flag;
	}

	@SuppressLint("ObsoleteSdkInt")
	private Point getDisplaySize(Context context, boolean shouldIncludeSoftKeys) {
		Point displaySize = new Point();
		// "window" is the value of Context.WINDOW_SERVICE, so the cast to WindowManager holds.
		Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
		if (shouldIncludeSoftKeys) {
			// On API 17 and above, getRealSize includes the area taken by system bars, while
			// getSize reports only the space available to the app.
			if (Build.VERSION.SDK_INT >= 17) {
				defaultDisplay.getRealSize(displaySize);
			} else if (Build.VERSION.SDK_INT >= 15) {
				// getRealSize is hidden before API 17, so it is reached through reflection
				try {
					Method getRealSize = Display.class.getMethod("getRealSize", Point.class);
					getRealSize.invoke(defaultDisplay, displaySize);
				} catch (Exception exception) {
					// If the reflective call fails for any reason, the app-area size is used, so
					// the result silently excludes system decorations.
					defaultDisplay.getSize(displaySize);
				}
			} else {
				defaultDisplay.getSize(displaySize);
			}
		} else {
			defaultDisplay.getSize(displaySize);
		}

		return displaySize;
	}

	// Flag 0 keeps sizes at least as large as the screen, any other flag keeps sizes no larger than it
	@Override
	public <Size extends MTCamera.Size> List<Size> filter(List<Size> options) {
		ArrayList results = new ArrayList();
		Iterator iterator = options.iterator();

		while (iterator.hasNext()) {
			Size size = (Size) iterator.next();
			if (this.mFlag == 0) {
				// Example with a 1080x1920 screen: option 1920x1080 passes (1920 >= 1920, 1080 >=
				// 1080), while 1280x720 is skipped.
				if (size.width < this.mHeight || size.height < this.mWidth) {
					continue;
				}

				results.add(size);
			} else {
				if (size.width > this.mHeight || size.height > this.mWidth) {
					continue;
				}

				results.add(size);
			}
		}

		// The input list is left untouched; if nothing matches, an empty list is returned.
		return results;
	}
}
