/*
 * Manages three framebuffers, A, B and a cache, each bound to a texture, plus a segment-mask
 * texture, all at one frame size. Each of these textures exists in two orientations: width x
 * height at index 0 and height x width at index 1. When resize sees a transposed size it flips
 * _index and reattaches instead of reallocating. swapAB and updateTextureA exchange framebuffer
 * and texture pairs rather than copying pixels. setResultTexture lets a caller name the texture
 * holding its result so that A ends up naming it, and _isTextureAValid records whether A holds
 * current content. Every method issues GLES20 calls, so each must run where the GL context is
 * current.
 */
package com.renvozo.flycamera;

import android.opengl.GLES20;
import android.util.Log;

public class DoubleBuffer {
    private static final String TAG = "FLY_DoubleBuffer";
    private int _fboA = 0;
    private int _fboB = 0;
    private int _fboCache = 0;
    private int _height = 0;
    /**
     * Stays -1 until the first resize, so the texture getters and setResultTexture fail before
     * then.
     */
    private int _index = -1;
    private boolean _isTextureAValid;
    private int _segmentMaskHeight = 0;
    private int _segmentMaskIndex = -1;
    private int[] _segmentMask = null;
    private int _segmentMaskWidth = 0;
    private int[] _textureA = null;
    private int[] _textureB = null;
    private int[] _textureCache = null;
    private int _width = 0;

    /**
     * Framebuffer names are generated at construction, so the object must be created with a GL
     * context current.
     */
    DoubleBuffer() {
        createFBO();
    }

    private void releaseTexture() {
        Log.d(TAG, "releaseTexture");
        if (this._textureA != null) {
            // Each array holds two names, one per orientation.
            GLES20.glDeleteTextures(2, this._textureA, 0);
            this._textureA = null;
        }
        if (this._textureB != null) {
            GLES20.glDeleteTextures(2, this._textureB, 0);
            this._textureB = null;
        }
        if (this._textureCache != null) {
            GLES20.glDeleteTextures(2, this._textureCache, 0);
            this._textureCache = null;
        }
        this._index = -1;
        this._width = 0;
        this._height = 0;
    }

    private void releaseSegmentMask() {
        Log.d(TAG, "releaseSegmentMask");
        if (this._segmentMask != null) {
            GLES20.glDeleteTextures(2, this._segmentMask, 0);
            this._segmentMask = null;
        }
        this._segmentMaskWidth = 0;
        this._segmentMaskHeight = 0;
        this._segmentMaskIndex = -1;
    }

    private void releaseFBO() {
        Log.d(TAG, "releaseFBO");
        // A single-element array is reused to pass each framebuffer name to the delete call.
        int[] array = new int[1];
        if (this._fboA != 0) {
            array[0] = this._fboA;
            GLES20.glDeleteFramebuffers(1, array, 0);
            this._fboA = 0;
        }
        if (this._fboB != 0) {
            array[0] = this._fboB;
            GLES20.glDeleteFramebuffers(1, array, 0);
            this._fboB = 0;
        }
        if (this._fboCache != 0) {
            array[0] = this._fboCache;
            GLES20.glDeleteFramebuffers(1, array, 0);
            this._fboCache = 0;
        }
    }

    private void createFBO() {
        Log.d(TAG, "createFBO");
        if (this._fboA != 0 || this._fboB != 0 || this._fboCache != 0) {
            throw new RuntimeException("fbo already created");
        }
        int[] fbo_array = new int[3];
        GLES20.glGenFramebuffers(3, fbo_array, 0);
        this._fboA = fbo_array[0];
        this._fboB = fbo_array[1];
        this._fboCache = fbo_array[2];
    }

    /**
     * Binds fbo and attaches texture to it at level 0. An unexpected completeness status is only
     * logged, not thrown, and fbo is left bound afterwards.
     */
    private static void attach(int fbo, int texture) {
        GLES20.glBindFramebuffer(36160, fbo);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, texture, 0);
        int status = GLES20.glCheckFramebufferStatus(36160);
        if (status != 36053) {
            Log.e(TAG, "frame buffer status:" + status);
        }
    }

    /**
     * Each framebuffer gets the texture of the current orientation. Swaps move framebuffer names
     * and texture arrays together, so these pairs stay matched.
     */
    private void attachTextures() {
        attach(this._fboA, this._textureA[this._index]);
        attach(this._fboB, this._textureB[this._index]);
        attach(this._fboCache, this._textureCache[this._index]);
    }

    /**
     * The code reads three texture names from array after each create2DTex call. The first call
     * fills index 0 at width x height and the second fills index 1 transposed. For example,
     * resize(1280, 720) makes A[0] 1280x720 and A[1] 720x1280.
     */
    private void createTexture(int width, int height) {
        Log.d(TAG, "createTexture:" + width + "," + height);
        if (this._textureA != null || this._textureB != null || this._textureCache != null) {
            throw new RuntimeException("texture already created");
        }
        int[] array = new int[3];
        this._textureA = new int[2];
        this._textureB = new int[2];
        this._textureCache = new int[2];
        GLUtils.create2DTex(array, width, height);
        this._textureA[0] = array[0];
        this._textureB[0] = array[1];
        this._textureCache[0] = array[2];
        GLUtils.create2DTex(array, height, width);
        this._textureA[1] = array[0];
        this._textureB[1] = array[1];
        this._textureCache[1] = array[2];
    }

    /**
     * Built in both orientations, like the frame textures, from the size of the first
     * non-transposed resize.
     */
    private void createSegmentMask(int width, int height) {
        Log.d(TAG, "createSegmentMask:" + width + "," + height);
        if (this._segmentMask != null) {
            throw new RuntimeException("segment mask already created");
        }
        this._segmentMask = new int[2];
        int[] array = new int[1];
        GLUtils.create2DTex(array, width, height);
        this._segmentMask[0] = array[0];
        GLUtils.create2DTex(array, height, width);
        this._segmentMask[1] = array[0];
    }

    /**
     * A zero width or height is ignored, and so is an unchanged size unless forced is set. A size
     * that is the old one transposed, such as 720x1280 after 1280x720, only flips the orientation
     * index; any other size rebuilds the textures. Every accepted call reattaches the framebuffers
     * and marks A invalid.
     */
    public void resize(int width, int height, boolean forced) {
        if (width != 0 && height != 0) {
            if (this._width != width || this._height != height || forced) {
                // Also taken for a square size resized with forced set, such as 720x720 again,
                // which flips to the other, equally sized set. On the first resize _width is 0, so
                // this branch is skipped.
                if (this._width == height && this._height == width) {
                    Log.d(TAG, "swapTexture");
                    this._index = 1 - this._index;
                    int tmp = this._segmentMaskWidth;
                    this._segmentMaskWidth = this._segmentMaskHeight;
                    this._segmentMaskHeight = tmp;
                    this._segmentMaskIndex = 1 - this._segmentMaskIndex;
                } else {
                    // The mask is created only once. Later non-transposed size changes keep its
                    // earlier dimensions, and only transposed ones swap them.
                    if (this._segmentMask == null) {
                        createSegmentMask(width, height);
                        this._segmentMaskWidth = width;
                        this._segmentMaskHeight = height;
                        this._segmentMaskIndex = 0;
                    }
                    releaseTexture();
                    createTexture(width, height);
                    this._index = 0;
                }
                // Needed in both branches, because the framebuffer names stay fixed while the
                // texture they should point at changes.
                attachTextures();
                this._width = width;
                this._height = height;
                this._isTextureAValid = false;
            }
        }
    }

    /**
     * Deletes every GL object held here. createFBO is not called again, so the framebuffer names
     * remain 0 afterwards.
     */
    public void release() {
        releaseFBO();
        releaseTexture();
        releaseSegmentMask();
    }

    /**
     * If the result is in B, A and B are swapped so that A names it. A texture matching neither is
     * only logged.
     */
    public void setResultTexture(int texture) {
        if (texture == this._textureB[this._index]) {
            swapAB();
        } else if (texture != this._textureA[this._index]) {
            Log.e(TAG, "invalid result texture");
        }
    }

    /**
     * Exchanges the cache and A as framebuffer and texture pairs, so whatever was drawn into the
     * cache becomes A and the old A becomes the new cache; A is then marked valid.
     */
    public void updateTextureA() {
        int tmp = this._fboA;
        this._fboA = this._fboCache;
        this._fboCache = tmp;
        int[] tmp2 = this._textureA;
        this._textureA = this._textureCache;
        this._textureCache = tmp2;
        this._isTextureAValid = true;
    }

    /**
     * Leaves _isTextureAValid unchanged.
     */
    public void swapAB() {
        int tmp = this._fboA;
        this._fboA = this._fboB;
        this._fboB = tmp;
        int[] tmp2 = this._textureA;
        this._textureA = this._textureB;
        this._textureB = tmp2;
    }

    public boolean isTextureAValid() {
        return this._isTextureAValid;
    }

    public void invalidateTextureA() {
        this._isTextureAValid = false;
    }

    public int getFBOA() {
        return this._fboA;
    }

    public int getFBOB() {
        return this._fboB;
    }

    public int getFBOCache() {
        return this._fboCache;
    }

    /**
     * Returns the texture name for the current orientation.
     */
    public int getTextureA() {
        return this._textureA[this._index];
    }

    public int getTextureB() {
        return this._textureB[this._index];
    }

    public int getTextureCache() {
        return this._textureCache[this._index];
    }

    public int getWidth() {
        return this._width;
    }

    public int getHeight() {
        return this._height;
    }

    public int getSegmentMask() {
        return this._segmentMask[this._segmentMaskIndex];
    }

    public int getSegmentMaskWidth() {
        return this._segmentMaskWidth;
    }

    public int getSegmentMaskHeight() {
        return this._segmentMaskHeight;
    }
}
