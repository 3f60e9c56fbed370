/*
 * Filter fed from an existing GL texture id and its size instead of an upstream framebuffer. It
 * overrides initWithShader, so the parent's shader constructor builds this native variant.
 */
package com.renvozo.gpuimagex.filters;

public class GPUImageTextureInputFilter extends GPUImageFilter {

    public GPUImageTextureInputFilter(String vertexShaderString, String fragmentShaderString) {
        super(vertexShaderString, fragmentShaderString);
    }

    /**
     * The texture id, width and height are passed to the native filter together with the handle.
     */
    public void setInputTexture(int textureId, int w, int h) {
        setInputTexture(mOutputAddress, textureId, w, h);
    }

    @Override
    protected native long initWithShader(String vertexShaderString, String fragmentShaderString);

    private native void setInputTexture(long input, int textureId, int w, int h);

}
