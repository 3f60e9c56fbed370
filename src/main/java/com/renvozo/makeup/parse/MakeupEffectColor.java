package com.renvozo.makeup.parse;

/**
 * The colour settings of a makeup part, parsed by the native makeup engine; Java keeps the handle.
 */
public class MakeupEffectColor {
    /**
     * Public so MakeupData can pass it straight to its native calls.
     */
    public final long nativeInstance;

    public MakeupEffectColor(long nativeInstance) {
        this.nativeInstance = nativeInstance;
    }
}
