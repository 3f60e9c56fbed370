/*
 * Declares one abstract hook that subclasses implement to create a native filter register factory
 * and return it as a long.
 */
package com.renvozo.library.editor.core;

public abstract class AbsFilterRegisterFactory {

    public abstract long createNativeFilterRegisterFactory();

}
