package com.renvozo.pushkit.sdk.info;

import java.io.Serializable;

/**
 * Pop-up part of a push message; PushInfo carries it along with the message.
 */
public class PopInfo implements Serializable {
    /**
     * Fixed so that stored PopInfo objects stay readable across builds.
     */
    private static final long serialVersionUID = 1L;
}
