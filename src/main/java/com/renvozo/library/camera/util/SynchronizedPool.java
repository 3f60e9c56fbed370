/*
 * A fixed-capacity stack of reusable instances. Every access is synchronized on the pool.
 */
package com.renvozo.library.camera.util;

/**
 * 线程安全的对象池。
 */
public class SynchronizedPool<T> {
    private final Object[] pool;
    private int size;

    public SynchronizedPool(int maxSize) {
        pool = new Object[maxSize];
    }

    @SuppressWarnings("unchecked")
    public synchronized T acquire() {
        // An empty pool returns null, so callers must create a new instance themselves.
        if (size > 0) {
            int last = --size;
            T instance = (T) pool[last];
            pool[last] = null;
            return instance;
        }
        return null;
    }

    public synchronized boolean release(T instance) {
        // An identity check rejects an instance that is already pooled. A full pool also returns
        // false and does not keep the instance.
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                return false;
            }
        }
        if (size < pool.length) {
            pool[size++] = instance;
            return true;
        }
        return false;
    }
}
