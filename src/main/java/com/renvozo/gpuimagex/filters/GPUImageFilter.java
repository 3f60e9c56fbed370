/*
 * Java side of a native filter object whose handle sits in mOutputAddress. Public setters forward
 * uniform values, background colour and pipeline events such as the input framebuffer, frame time
 * and input size to native methods together with that handle. Location, program and semaphore
 * lookups are fetched once from native code and cached in fields. The handle must be set, either
 * by the shader constructor or by a subclass, before any other call is made.
 */
package com.renvozo.gpuimagex.filters;

import android.support.annotation.Keep;

import com.renvozo.cplusplusbase.GLProgram;
import com.renvozo.cplusplusbase.Image;
import com.renvozo.cplusplusbase.Semaphore;
import com.renvozo.gpuimagex.GPUImageFramebuffer;
import com.renvozo.gpuimagex.GPUImageInput;
import com.renvozo.gpuimagex.GPUImageOutput;

public class GPUImageFilter extends GPUImageOutput implements GPUImageInput {
    /**
     * Default vertex shader: passes the position through unchanged and hands the xy of the texture
     * coordinate to the fragment stage.
     */
    public static final String kFilterVertexShaderString =
        "attribute vec4 position;\n" +
        "        attribute vec4 inputTextureCoordinate;\n" +
        "        varying vec2 textureCoordinate;\n" +
        "\n" +
        "        void main()\n" +
        "        {\n" +
        "            gl_Position = position;\n" +
        "            textureCoordinate = inputTextureCoordinate.xy;\n" +
        "        }";
    /**
     * Default fragment shader: samples inputImageTexture at the interpolated coordinate, so the
     * image passes through unchanged.
     */
    public static final String kFilterFragmentShaderString =
        "varying highp vec2 textureCoordinate;\n" +
        "\n" +
        "        uniform sampler2D inputImageTexture;\n" +
        "\n" +
        "        void main()\n" +
        "        {\n" +
        "            gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
        "        }" +
        "";


    /**
     * Assigned only by setOutputFramebuffer, which also hands its native address to the native
     * filter.
     */
    protected GPUImageFramebuffer mOutputFramebuffer = null;
    /**
     * Java copies of the colour last passed to SetBackgroundColor; they start as 0, 0, 0, 0, which
     * is transparent black.
     */
    protected float mBackgroundColorRed = 0.0F;
    protected float mBackgroundColorGreen = 0.0F;
    protected float mBackgroundColorBlue = 0.0F;
    protected float mBackgroundColorAlpha = 0.0F;
    /**
     * A value of 0 means "not fetched yet"; a location that really is 0 is queried from native
     * code again on every call, because it cannot be told apart from the unset value.
     */
    private int mFilterInputTextureUniform = 0;
    private int mFilterPositionAttribute = 0;
    private int mFilterTextureCoordinateAttribute = 0;
    /**
     * Wrapped lazily on the first call to filterProgram().
     */
    private GLProgram mFilterProgram = null;
    /**
     * Wrapped lazily on the first call to imageCaptureSemaphore().
     */
    private Semaphore mImageCaptureSemaphore = null;


    /**
     * Does not call initWithShader, so subclasses that use this constructor assign mOutputAddress
     * themselves.
     */
    public GPUImageFilter() {
        super();
    }

    /**
     * A null shader string falls back to the matching default. initWithShader is overridable, so a
     * subclass override such as the texture-input filter's is the one that runs here.
     */
    public GPUImageFilter(String vertexShaderString, String fragmentShaderString) {
        super();
        if (vertexShaderString == null) {
            vertexShaderString = kFilterVertexShaderString;
        }
        if (fragmentShaderString == null) {
            fragmentShaderString = kFilterFragmentShaderString;
        }
        mOutputAddress = initWithShader(vertexShaderString, fragmentShaderString);
    }

    /**
     * The uniform setters put the handle last in the native call, while the pipeline natives below
     * take it first.
     */
    public void setInteger(int i, String uniformName) {
        setInteger(i, uniformName, mOutputAddress);
    }

    public void setFloat(float f, String uniformName) {
        setFloat(f, uniformName, mOutputAddress);
    }

    public void setSize(float width, float height, String uniformName) {
        setSize(width, height, uniformName, mOutputAddress);
    }

    public void setPoint(float x, float y, String uniformName) {
        setPoint(x, y, uniformName, mOutputAddress);
    }

    public void setVec3(float x, float y, float z, String uniformName) {
        setVec3(x, y, z, uniformName, mOutputAddress);
    }

    public void setVec4(float x, float y, float z, float w, String uniformName) {
        setVec4(x, y, z, w, uniformName, mOutputAddress);
    }

    public void setFloatArray(float[] array, int length, String uniformName) {
        setFloatArray(array, length, uniformName, mOutputAddress);
    }

    public void setMatrix3x3f(float[] array, String uniformName) {
        setMatrix3f(array, uniformName, mOutputAddress);
    }

    public void setMatrix4x4f(float[] array, String uniformName) {
        setMatrix4f(array, uniformName, mOutputAddress);
    }

    /**
     * Keeps the colour on the Java side as well as sending it to the native filter.
     */
    public void SetBackgroundColor(float red, float green, float blue, float alpha) {
        mBackgroundColorRed = red;
        mBackgroundColorGreen = green;
        mBackgroundColorBlue = blue;
        mBackgroundColorAlpha = alpha;
        setBackgroundColor(red, green, blue, alpha, mOutputAddress);
    }



    /**
     * These three pass upstream data through to the native filter by texture index: the
     * framebuffer address with its attachment, the frame time, and the input size.
     */
    public void setInputFramebuffer(long framebuffer, int colorAttachment) {
        setInputFramebuffer(mOutputAddress, framebuffer, colorAttachment);
    }

    public void newFrameReadyAtTime(long time, int textureIndex) {
        newFrameReadyAtTime(mOutputAddress, time, textureIndex);
    }

    public void setInputSize(int width, int height, int textureIndex) {
        setInputSize(mOutputAddress, width, height, textureIndex);
    }

    /**
     * Returns the same handle as the output side, so one native object acts as both consumer and
     * producer in the chain.
     */
    @Override
    public long nativeInput() {
        return mOutputAddress;
    }

    @Keep
    protected void nativeFilterRenderToTexture(float[] vertices, float[] textureCoordinates) {
        nativeRenderToTexture(mOutputAddress, vertices, textureCoordinates);
    }
    /**
     * This hook and the two below are empty by default; the CallbackEnable natives further down
     * take an enable flag for the render and input-framebuffer callbacks.
     */
    @Keep
    protected void nativeFilterSetInputFramebuffer(long inputFramebuffer, int textureIndex) {
    }
    @Keep
    protected void onNativeFilterInit() {

    }
    @Keep
    protected void onNativeFilterDestroy() {

    }

    /**
     * frameBuffer must not be null, since its nativeAddress() is read at once.
     */
    protected void setOutputFramebuffer(GPUImageFramebuffer frameBuffer) {
        mOutputFramebuffer = frameBuffer;
        nativeSetOutputFramebuffer(mOutputAddress, mOutputFramebuffer.nativeAddress());
    }

    /**
     * Only a positive address is wrapped, and each call makes a new wrapper; 0 or a negative
     * address yields null.
     */
    protected GPUImageFramebuffer firstInputFramebuffer() {
        long result = nativeFirstInputFramebuffer(mOutputAddress);
        return  result > 0 ? new GPUImageFramebuffer(result) : null;
    }

    protected void setUniformsForProgramAtIndex(int programIndex) {
        nativeSetUniformsForProgramAtIndex(mOutputAddress, programIndex);
    }

    /**
     * The first call with a nonzero result fixes the cached value for all later calls.
     */
    protected int filterInputTextureUniform() {
        if (mFilterInputTextureUniform == 0) {
            mFilterInputTextureUniform = nativeFilterInputTextureUniform(mOutputAddress);
        }
        return mFilterInputTextureUniform;
    }

    protected int filterTextureCoordinateAttribute() {
        if (mFilterTextureCoordinateAttribute == 0) {
            mFilterTextureCoordinateAttribute = nativeFilterTextureCoordinateAttribute(mOutputAddress);
        }
        return mFilterTextureCoordinateAttribute;
    }

    protected int filterPositionAttribute() {
        if (mFilterPositionAttribute == 0) {
            mFilterPositionAttribute = nativeFilterPositionAttribute(mOutputAddress);
        }
        return mFilterPositionAttribute;
    }

    protected boolean isUsingNextFrameForImageCapture() {
        return nativeIsUsingNextFrameForImageCapture(mOutputAddress);
    }

    protected GLProgram filterProgram() {
        if (mFilterProgram == null) {
            mFilterProgram = new GLProgram(nativeFilterProgram(mOutputAddress));
        }
        return mFilterProgram;
    }

    protected Semaphore imageCaptureSemaphore() {
        if (mImageCaptureSemaphore == null) {
            mImageCaptureSemaphore = new Semaphore(nativeImageCaptureSemaphore(mOutputAddress));
        }
        return mImageCaptureSemaphore;
    }

    /**
     * Each call wraps the address returned for the current output in a new Image and calls
     * release() on that wrapper before returning it.
     */
    public Image newImageFromCurrentlyProcessedOutput() {
        long val = nativeNewImageFromCurrentlyProcessedOutput(mOutputAddress);
        Image image = new Image(val);
        image.release();
        return image;
    }

    /**
     * Enables or disables the vertex attribute of the program at that index on the native side.
     */
    protected void enableAttributeForProgramAtIndex(int index) {
        nativeEnableAttributeForProgramAtIndex(mOutputAddress, index);
    }

    protected void disableAttributeForProgramAtIndex(int index) {
        nativeDisableAttributeForProgramAtIndex(mOutputAddress, index);
    }

    /**
     * Returns the native handle that the constructor stores in mOutputAddress.
     */
    protected native long initWithShader(String vertexShaderString, String fragmentShaderString);
    /**
     * Native overrides of the output hooks; each takes the filter handle as its first argument.
     */
    @Override
    protected native void nativeRemoveAllTargets(long output);
    @Override
    protected native void nativeRemoveTarget(long output, long target);
    @Override
    protected native void dispose(long output);
    @Override
    protected native void nativeAddTarget(long output, long target);
    @Override
    protected native void nativeAddTarget1(long output, long target, int texture);
    @Override
    protected native void useNextFrameForImageCapture(long filter);
    @Override
    protected native long framebufferForOutput(long output);

    protected native void setInputFramebuffer(long filter, long framebuffer, int texture);
    protected native void newFrameReadyAtTime(long address, long time,  int textureIndex);
    protected native void setInputSize(long address, int width, int height, int textureIndex);
    protected native void setInteger(int i, String uniformName, long address);
    protected native void setFloat(float f, String uniformName, long address);
    protected native void setSize(float width, float height, String uniformName, long address);
    protected native void setPoint(float x, float y, String uniformName, long address);
    protected native void setVec3(float x, float y, float z, String uniformName, long address);
    protected native void setVec4(float x, float y, float z, float w, String uniformName, long address);
    protected native void setFloatArray(float[] array, int length, String uniformName, long address);
    protected native void setMatrix3f(float[] array, String uniformName, long address);
    protected native void setMatrix4f(float[] array, String uniformName, long address);
    protected native void setBackgroundColor(float red, float green, float blue, float alpha, long address);
    /**
     * Switch on or off whether the native side uses the render and input-framebuffer callbacks
     * above.
     */
    protected native void setNativeFilterRenderToTextureCallbackEnable(long address, boolean enable);
    protected native void setNativeFilterSetInputFramebufferCallbackEnable(long address, boolean enable);

    protected native void nativeRenderToTexture(long address, float[] vertices, float[] textureCoordinates);
    protected native void nativeSetOutputFramebuffer(long address, long framebuffer);
    protected native long nativeFirstInputFramebuffer(long address);
    protected native void nativeSetUniformsForProgramAtIndex(long address, int index);
    protected native int nativeFilterInputTextureUniform(long address);
    protected native int nativeFilterTextureCoordinateAttribute(long address);
    protected native int nativeFilterPositionAttribute(long address);
    protected native boolean nativeIsUsingNextFrameForImageCapture(long address);
    protected native long nativeFilterProgram(long address);
    protected native long nativeImageCaptureSemaphore(long address);
    protected native long nativeNewImageFromCurrentlyProcessedOutput(long address);
    protected native void nativeEnableAttributeForProgramAtIndex(long address, int index);
    protected native void nativeDisableAttributeForProgramAtIndex(long address, int index);

}
