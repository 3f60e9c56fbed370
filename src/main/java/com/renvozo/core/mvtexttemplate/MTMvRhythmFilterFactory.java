/*
 * Offers static entry points into native shader effect code: createShaderFactoryEffect asks native
 * code for a shader factory and returns its handle, retrying once after loading the libraries.
 * createYouXiVideoTimeline wraps the factory's native instance in an MTMVTimeLine only when that
 * instance is nonzero, returning null otherwise.
 */
package com.renvozo.core.mvtexttemplate;

import com.renvozo.media.mtmvcore.MTMVTimeLine;

public class MTMvRhythmFilterFactory extends NativeBaseClass {

    private final long mWheeCameraInstance;

    /**
     * 创建一个效果MTMVTimeLine，本地实例为0时返回null
     */
    public static MTMVTimeLine createYouXiVideoTimeline(String[] videoPathArray) {
        MTMvRhythmFilterFactory myMVGenParam = new MTMvRhythmFilterFactory(videoPathArray);
        long instance = myMVGenParam.getNativeInstance();
        return instance == 0 ? null : new MTMVTimeLine(instance);
    }

    public static long createShaderFactoryEffect(String shaderConfigFilePath, String shaderInternalResourceDir,
                                                  int shaderType, int shaderAt) {
        try {
            return nativeCreateMusicMvShaderFactory(shaderConfigFilePath, shaderInternalResourceDir, shaderType, shaderAt);
        } catch (UnsatisfiedLinkError e) {
            // A first UnsatisfiedLinkError means the libraries were not linked yet; after loading
            // them the call is repeated once, and a second failure propagates to the caller.
            loadMvEffectLibrary();
            return nativeCreateMusicMvShaderFactory(shaderConfigFilePath, shaderInternalResourceDir, shaderType, shaderAt);
        }
    }

    /**
     * GL Shader创建接口
     * @param shaderConfigFilePath
     * @param shaderInternalResourceDir
     * @param shaderType
     * @param shaderAt
     * @return
     */
    private static native long nativeCreateMusicMvShaderFactory(String shaderConfigFilePath, String shaderInternalResourceDir, int shaderType, int shaderAt);

    public MTMvRhythmFilterFactory(String[] videoPathArray) {
        mWheeCameraInstance = 0;
    }

    public long getNativeInstance() {
        return mWheeCameraInstance;
    }
    
    public static long createShaderFactoryEffect() {
        return 0;
    }
}
