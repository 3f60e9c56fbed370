/*
 * Receives an error message as a string.
 */
package com.renvozo.meipaimv.sdk.openapi;

public interface IErrrorCallback {
    void errorCall(String error);
}
