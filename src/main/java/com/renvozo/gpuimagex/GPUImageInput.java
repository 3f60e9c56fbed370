package com.renvozo.gpuimagex;

/**
 * Implemented by anything that can be attached as a target of a GPUImageOutput.
 */
public interface GPUImageInput {

    /**
     * 获取底层指针
     *
     * @return 指针
     */
    long nativeInput();

    /**
     * 释放
     */
    void dispose();
}
