/*
 * Callback that MTMVTimeLine.setExternalShaderRenderer passes to native code; render takes a
 * shader id, a width, a height and an int ms argument, and returns a boolean.
 */
package com.renvozo.media.mtmvcore;

public interface ShaderRenderer {
    public boolean render(int shaderid, int width, int height, int ms);
}
