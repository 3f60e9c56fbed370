package com.renvozo.library.util.ui.activity;

class IgnoreClickLock {
    /**
     * 防抖时长 600 毫秒
     */
    private static final long CANCEL_IGNORE_DELAY = 600;

    private final Object ignoreLock = new Object();
    private boolean isIgnoring = false;
    private long lastTickBeforeCancelIgnore = -1;

    /**
     * 尝试开始拦截接下来的点击事件，该方法必须和 {@link #endIgnoreNextClick} 方法成对调用。
     * <p>
     * 当且仅当尚未处于拦截状态，或 {@link #endIgnoreNextClick} 已被调用且距其调用已超过 {@link #CANCEL_IGNORE_DELAY}
     * 毫秒时，本次方法才会调用成功，否则调用失败。
     *
     * @return 本次请求方法是否调用成功
     */
    boolean beginIgnoreNextClick() {
        synchronized (ignoreLock) {
            boolean result;
            // The first call after a reset always succeeds.
            if (!isIgnoring) {
                // 尚未 [进入] Ignoring 状态
                isIgnoring = true;
                result = true;
            } else if (-1 == lastTickBeforeCancelIgnore) {
                // 已经进入 [等待调用 EndIgnoring 退出] 之前的 Ignoring 状态
                result = false;
            } else if (System.currentTimeMillis() - lastTickBeforeCancelIgnore < CANCEL_IGNORE_DELAY) {
                // Ignoring 退出之后尚未过 [相应的防抖时间]
                result = false;
            } else {
                // 可以进入 Ignoring 状态
                lastTickBeforeCancelIgnore = -1;
                isIgnoring = true;
                result = true;
            }
            return result;
        }
    }

    /**
     * {@link #beginIgnoreNextClick} 成功调用后必须调用此方法
     */
    void endIgnoreNextClick() {
        synchronized (ignoreLock) {
            // Calling this without a successful begin still stamps the time, but it has no effect
            // while isIgnoring is false.
            lastTickBeforeCancelIgnore = System.currentTimeMillis();
        }
    }

    /**
     * 重置点击拦截状态，将忽略上次请求立刻响应新的请求
     */
    void resetIgnoreClick() {
        synchronized (ignoreLock) {
            lastTickBeforeCancelIgnore = -1;
            isIgnoring = false;
        }
    }
}
