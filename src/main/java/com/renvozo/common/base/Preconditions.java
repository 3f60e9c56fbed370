/*
 * Static checks that throw IllegalArgumentException when a condition is false; the class cannot be
 * instantiated.
 */
package com.renvozo.common.base;

/**
 * Argument checks that throw {@link IllegalArgumentException}.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * String.valueOf turns a null message into the text "null" rather than failing.
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
