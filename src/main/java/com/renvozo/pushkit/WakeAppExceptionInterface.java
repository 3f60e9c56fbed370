package com.renvozo.pushkit;

/**
 * 唤醒App时候的错误接口，用来处理唤醒App所带来的异常
 */
public interface WakeAppExceptionInterface {
    /**
     * @param exceptionCode 异常码
     */
    void exception(int exceptionCode);
}
