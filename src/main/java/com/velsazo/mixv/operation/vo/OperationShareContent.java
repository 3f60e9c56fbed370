package com.velsazo.mixv.operation.vo;

import com.google.gson.annotations.SerializedName;

/**
 * The share text a campaign gives for one platform.
 */
public class OperationShareContent {
    /**
     * Null when the server's JSON has no text key.
     */
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
