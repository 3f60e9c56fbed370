package com.renvozo.media.tools.editor.uitls;

/**
 * Argument checks of the video tools.
 */
public final class Assertions {

    /**
     * Static checks only; never instantiated.
     */
    private Assertions() {
    }

    /**
     * @throws IllegalArgumentException with the message when expression is false
     */
    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}
