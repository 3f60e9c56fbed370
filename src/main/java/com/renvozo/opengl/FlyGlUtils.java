/*
 * Static helpers wrap GLES20 calls to create and configure textures, attach 2D textures to
 * framebuffers, compile shaders, link programs and build direct float buffers, and each one needs
 * a current GL context on the calling thread. Both texture makers funnel into createTex, which
 * sets clamp-to-edge wrapping and linear filtering. The sized create2DTex and createFBO then
 * allocate RGBA storage for each texture. createProgram calls loadShader once per stage and
 * returns 0 on any failure, so callers test the handle for 0.
 */
package com.renvozo.opengl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 *
 * 此类提供和OpenGL相关的一些工具函数。
 */
public class FlyGlUtils
{
    private static final String TAG = "FLY_GLUtils";

    /**
     * 创建外部纹理(即GL_TEXTURE_EXTERNAL_OES类型的纹理)。
     *
     * @param textures 外部纹理的数组。
     *
     */
    public static void createExternalOESTex(int[] textures)
    {
        // External OES textures accept only clamp-to-edge wrapping and non-mipmap filters, and
        // these two values fit that target.
        createTex(textures, GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_LINEAR);
    }

    /**
     * 创建二维纹理(即GL_TEXTURE_2D类型的纹理)。
     *
     * @param textures 二维纹理的数组。
     *
     */
    public static void create2DTex(int[] textures)
    {
        createTex(textures, GLES20.GL_TEXTURE_2D, GLES20.GL_CLAMP_TO_EDGE,
                GLES20.GL_LINEAR);
    }

    /**
     * 创建二维纹理(即GL_TEXTURE_2D类型的纹理)并分配其存储空间。
     *
     * @param textures 二维纹理的数组。
     * @param tex_w 二维纹理的宽度。
     * @param tex_h 二维纹理的高度。
     *
     */
    public static void create2DTex(int[] textures, int tex_w, int tex_h)
    {
        // Names and parameters come first; the loop then gives each texture level-0 storage.
        create2DTex(textures);
        for (int i = 0; i < textures.length; ++i)
        {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            // Null data allocates uninitialized 8-bit RGBA storage, for example 1280x720 takes
            // 3,686,400 bytes; level 0 alone suffices because the linear filter needs no mipmaps.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, tex_w,
                    tex_h, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
    }

    /**
     * 创建一种Frame Buffer Object，每个FBO以一张二维纹理作为颜色附件。
     *
     * @param framebuf Frame Buffer Object数组。
     * @param textures 纹理数组。
     * @param tex_w    纹理的宽度。
     * @param tex_h    纹理的高度。
     */
    public static void createFBO(int[] framebuf, int[] textures, int tex_w,
            int tex_h)
    {
        // The textures array must be at least as long as framebuf, since the loop indexes
        // textures[i] for each framebuffer; any extra textures get parameters but no storage.
        create2DTex(textures);
        GLES20.glGenFramebuffers(framebuf.length, framebuf, 0);
        for (int i = 0; i < framebuf.length; ++i)
        {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, tex_w,
                    tex_h, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            // 将FBO与纹理绑定
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuf[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
                    GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                    textures[i], 0);

            // glGetError reports and clears a single error flag, and the value is only logged at
            // debug level.
            int error = GLES20.glGetError();
            Log.d(TAG, "initFBO error status: " + error);
            // An incomplete status is logged but not acted on. On return the last framebuffer and
            // texture stay bound, so framebuffer 0 must be bound again to draw to the default
            // surface.
            int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE)
            {
                Log.e(TAG, "initFBO failed, status: " + status);
            }
        }
    }


    /**
     * 创建纹理。<br>
     *
     * @param textures 纹理数组。
     * @param target   纹理类型，有：GL_TEXTURE_2D/GL_TEXTURE_EXTERNAL_OES/
     *                 GL_TEXTURE_CUBE_MAP/...
     * @param wrap     纹理边界采样模式。
     * @param filter   纹理缩放采样模式。
     */
    public static void createTex(int[] textures, int target, int wrap,
            int filter)
    {
        // One call fills the whole array with new names and overwrites its contents; an empty
        // array yields no textures.
        GLES20.glGenTextures(textures.length, textures, 0);

        for (int i = 0; i < textures.length; ++i)
        {
            // 绑定纹理, 并配置纹理参数
            GLES20.glBindTexture(target, textures[i]);
            // The same wrap mode goes to both S and T, and the same filter to minification and
            // magnification.
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, wrap);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, wrap);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER,
                    filter);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER,
                    filter);
        }
    }

    /**
     * 创建并编译着色器。
     *
     * @param shaderType   着色器类型，有GLES20.GL_VERTEX_SHADER/GL_FRAGMENT_SHADER。
     * @param shaderSource 着色器代码。
     * @return 返回着色器句柄。
     */
    public static int loadShader(int shaderType, String shaderSource)
    {
        // 创建成功后返回一个非0的句柄, 出错时返回0.
        Log.d(TAG, "loadShader:\n" + shaderSource);

        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, shaderSource);
        GLES20.glCompileShader(shader);

        int compiled[] = new int[1];
        // The compile status is read into a one-element array; on failure the info log is printed,
        // the shader is deleted and 0 is returned.
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == GLES20.GL_FALSE)
        {
            Log.e(TAG, "Could not compile shader " + shaderType + ":");
            Log.e(TAG, " " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }

        return shader;
    }

    /**
     * 创建着色器程序。
     *
     * @param vertexSource   顶点着色器代码。
     * @param fragmentSource 片段着色器代码。
     * @return 返回着色器程序句柄。出错时返回0。
     */
    public static int createProgram(String vertexSource, String fragmentSource)
    {
        // 创建成功后返回一个非0的句柄, 出错时返回0.
        int vertexshader = 0;
        int fragmentshader = 0;
        int program = 0;
        int linked[] = new int[1];

        // Each early return deletes only the shaders already created, so a failed fragment shader
        // also frees the vertex shader.
        vertexshader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexshader == 0)
        {
            return 0;
        }
        fragmentshader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentshader == 0)
        {
            GLES20.glDeleteShader(vertexshader);
            return 0;
        }

        program = GLES20.glCreateProgram();
        if (program == 0)
        {
            Log.e(TAG, "Could not create program");
        }
        GLES20.glAttachShader(program, vertexshader);
        GLES20.glAttachShader(program, fragmentshader);
        GLES20.glLinkProgram(program);
        // A failed link logs the program info log before deleting the program and reporting 0.
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] != GLES20.GL_TRUE)
        {
            Log.e(TAG, "Could not link program: ");
            Log.e(TAG, GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            program = 0;
        }

        // Shaders are deleted after linking in both outcomes; GL defers deleting an attached
        // shader until it is detached, so a linked program keeps working.
        GLES20.glDeleteShader(vertexshader);
        GLES20.glDeleteShader(fragmentshader);

        return program;
    }

    /**
     * 创建FloatBuffer实例。
     *
     * @param floatarray float数组
     * @return 返回float buffer
     */
    public static FloatBuffer createFloatBuffer(float floatarray[])
    {
        // Four bytes per float, so 8 floats take 32 bytes. The buffer is direct and in native byte
        // order so GL can read it in place.
        ByteBuffer buffer = ByteBuffer.allocateDirect(floatarray.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatbuffer = buffer.asFloatBuffer();
        floatbuffer.put(floatarray);
        // put leaves the position at the end, and rewinding to 0 makes reads start at the first
        // element.
        floatbuffer.position(0);

        return floatbuffer;
    }
}
