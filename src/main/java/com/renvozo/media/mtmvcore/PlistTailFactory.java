/*
 * A tail factory that native code creates, configured with an effect plist and material plists
 * given as index ranges with a duration. Its pointer is handed to MTMVTimeLine.setTailFactory
 * through BaseTailFactory.getCPtr.
 */
package com.renvozo.media.mtmvcore;

public class PlistTailFactory extends BaseTailFactory {

    private static native long createPlistTailFactory();

    private static native void setTailEffect(long cPtr, String effectPlist);

    private static native void addTailMaterial(long cPtr, String plistName, int startIndex, int endIndex, int duration);

    /**
     * The native factory is created before the superclass constructor stores its pointer.
     */
    public PlistTailFactory() {
        super(createPlistTailFactory());
    }

    /**
     * Null or empty names throw IllegalArgumentException before any native call.
     */
    public void setTailEffect(String effectPlist) {
        if (effectPlist == null || effectPlist.isEmpty() || (effectPlist.equals(""))) {
            throw new IllegalArgumentException("tail effect file can not be null");
        }
        setTailEffect(mNativeContext, effectPlist);
    }

    public void addTailMaterial(String textureName, int startIndex, int endIndex, int duration) {
        if (textureName == null || textureName.isEmpty() || (textureName.equals(""))) {
            throw new IllegalArgumentException("tail material file can not be null");
        }
        addTailMaterial(mNativeContext, textureName, startIndex, endIndex, duration);
    }
}
