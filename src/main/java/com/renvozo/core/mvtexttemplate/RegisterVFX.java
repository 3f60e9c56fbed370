/*
 * Static entry point that forwards registration to one native method.
 */
package com.renvozo.core.mvtexttemplate;

public class RegisterVFX extends NativeBaseClass {
    public static void register() {
        nativeRegister();
    }

    private static native void nativeRegister();
}
