/*
 * Java face of one native makeup effect: it stores only a handle, and every getter and setter
 * forwards it to a static native method, so all values live in the engine and nothing is cached in
 * Java. Colour and watermark settings come back as new wrapper objects around their own handles,
 * with zero read as absent. Instances come from nCreate for an empty effect or from a handle the
 * caller supplies, as MakeupDataHelper does.
 */
package com.renvozo.makeup.parse;

/**
 * A makeup effect parsed by the native makeup engine (from a material's configuration, or the
 * makeup applied at one place of a face); Java keeps the handle.
 */
public class MakeupData {
    /**
     * The native handle every method forwards; final, so one MakeupData always points at the same
     * native object.
     */
    private final long mNativeInstance;

    /**
     * An empty effect: nothing to draw.
     */
    public MakeupData() {
        // Asks the engine for a fresh empty instance and keeps the handle it returns.
        this(nCreate());
    }

    /**
     * Wraps a handle made elsewhere, such as by MakeupDataHelper; the value is stored as is, with
     * no check for zero.
     */
    public MakeupData(long nativeInstance) {
        mNativeInstance = nativeInstance;
    }

    public long nativeInstance() {
        return mNativeInstance;
    }

    /**
     * Empties the native effect in place; the Java handle is unchanged.
     */
    public void clearData() {
        nClearData(mNativeInstance);
    }

    public int getBeautyAlpha() {
        return nGetBeautyAlpha(mNativeInstance);
    }

    public void setBeautyAlpha(int alpha) {
        nSetBeautyAlpha(mNativeInstance, alpha);
    }

    public int getMakeupAlpha() {
        return nGetMakeupAlpha(mNativeInstance);
    }

    public void setMakeupAlpha(int alpha) {
        nSetMakeupAlpha(mNativeInstance, alpha);
    }

    /**
     * The colour settings of this effect, or null when it has none.
     */
    public MakeupEffectColor getMakeupColor() {
        // A zero handle from native means no colour; any other value is wrapped in a new
        // MakeupEffectColor on each call, so two calls give distinct Java objects for one handle.
        long color = nGetMakeupColor(mNativeInstance);
        return color == 0 ? null : new MakeupEffectColor(color);
    }

    public void setMakeupColor(MakeupEffectColor color) {
        // null is sent to native as handle 0, the value getMakeupColor maps to null.
        nSetMakeupColor(mNativeInstance, color == null ? 0 : color.nativeInstance);
    }

    public float getMakeupOpcity() {
        return nGetMakeupOpcity(mNativeInstance);
    }

    public void setMakeupOpcity(float opacity) {
        nSetMakeupOpcity(mNativeInstance, opacity);
    }

    public float getBrightness() {
        return nGetBrightness(mNativeInstance);
    }

    public void setBrightness(float brightness) {
        nSetBrightness(mNativeInstance, brightness);
    }

    /**
     * Whether the material files this effect names were found.
     */
    public boolean getMaterialExits() {
        return nGetMaterialExits(mNativeInstance);
    }

    /**
     * The face place this effect applies to, as passed in when MakeupDataHelper parses with a
     * position.
     */
    public int getMPosition() {
        return nGetPosition(mNativeInstance);
    }

    public void setMPosition(int position) {
        nSetPosition(mNativeInstance, position);
    }

    public long getMakeupID() {
        return nGetMakeupID(mNativeInstance);
    }

    /**
     * makeupId is a long on both sides, so ids beyond int range pass through unchanged.
     */
    public void setMakeupID(long makeupId) {
        nSetMakeupID(mNativeInstance, makeupId);
    }

    /**
     * The face action that triggers this effect.
     */
    public int getAction() {
        return nGetAction(mNativeInstance);
    }

    public int getSound() {
        return nGetSound(mNativeInstance);
    }

    public float getLightAlpha() {
        return nGetLightAlpha(mNativeInstance);
    }

    public void setLightAlpha(float alpha) {
        nSetLightAlpha(mNativeInstance, alpha);
    }

    public float getGlossAlpha() {
        return nGetGlossAlpha(mNativeInstance);
    }

    public void setGlossAlpha(float alpha) {
        nSetGlossAlpha(mNativeInstance, alpha);
    }

    /**
     * Returns the array native builds, with length and channel order set by the engine;
     * setLightRGBA hands the caller's array straight to native.
     */
    public float[] getLightRGBA() {
        return nGetLightRGBA(mNativeInstance);
    }

    public void setLightRGBA(float[] rgba) {
        nSetLightRGBA(mNativeInstance, rgba);
    }

    public boolean isHave3DFitFaceEffectType() {
        return nIsHave3DFitFaceEffectType(mNativeInstance);
    }

    public boolean isHaveFaceLift() {
        return nIsHaveFaceLift(mNativeInstance);
    }

    public int getFaceIDTypesCount() {
        return nGetFaceIDTypesCount(mNativeInstance);
    }

    /**
     * The watermark this effect draws, or null when it has none.
     */
    public MakeupWatermark getMakeupWatermark() {
        // Same zero-means-none rule as getMakeupColor: a non-zero handle becomes a new
        // MakeupWatermark wrapper.
        long watermark = nGetMakeupWatermark(mNativeInstance);
        return watermark == 0 ? null : new MakeupWatermark(watermark);
    }

    /**
     * The natives are static and get the handle as an argument rather than the Java object, which
     * is why each call passes mNativeInstance.
     */
    private static native long nCreate();

    private static native void nClearData(long instance);

    private static native int nGetBeautyAlpha(long instance);

    private static native void nSetBeautyAlpha(long instance, int alpha);

    private static native int nGetMakeupAlpha(long instance);

    private static native void nSetMakeupAlpha(long instance, int alpha);

    private static native long nGetMakeupColor(long instance);

    private static native void nSetMakeupColor(long instance, long color);

    private static native float nGetMakeupOpcity(long instance);

    private static native void nSetMakeupOpcity(long instance, float opacity);

    private static native float nGetBrightness(long instance);

    private static native void nSetBrightness(long instance, float brightness);

    private static native boolean nGetMaterialExits(long instance);

    private static native int nGetPosition(long instance);

    private static native void nSetPosition(long instance, int position);

    private static native long nGetMakeupID(long instance);

    private static native void nSetMakeupID(long instance, long makeupId);

    private static native int nGetAction(long instance);

    private static native int nGetSound(long instance);

    private static native float nGetLightAlpha(long instance);

    private static native void nSetLightAlpha(long instance, float alpha);

    private static native float nGetGlossAlpha(long instance);

    private static native void nSetGlossAlpha(long instance, float alpha);

    private static native float[] nGetLightRGBA(long instance);

    private static native void nSetLightRGBA(long instance, float[] rgba);

    private static native boolean nIsHave3DFitFaceEffectType(long instance);

    private static native boolean nIsHaveFaceLift(long instance);

    private static native int nGetFaceIDTypesCount(long instance);

    private static native long nGetMakeupWatermark(long instance);
}
