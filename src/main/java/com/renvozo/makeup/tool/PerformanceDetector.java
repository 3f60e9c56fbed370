/*
 * Loads the makeup native library at class initialization and forwards OpenGL performance checks
 * to native code.
 */
package com.renvozo.makeup.tool;

import com.renvozo.makeup.MteMakeup3XNativeBaseClass;

public class PerformanceDetector extends MteMakeup3XNativeBaseClass{

	static {
		loadMakeup3XLibrary();
	}

	public int DetectOpenGLPerformance(int level) {
		// Levels of zero or below return 0 without a native call.
		if (level > 0)
			return nativeDetectOpenGLPerformance(level);

		return 0;
	}

	private static native int nativeDetectOpenGLPerformance(int level);
}
