/*
 * A checked exception that carries only a message.
 */
package com.renvozo.meipaimv.sdk.openapi;

public class MeipaiSdkException extends Exception {
    public MeipaiSdkException(String message) {
        super(message);
    }
}
