package com.velsazo.mixv.operation.vo;

import com.google.gson.annotations.SerializedName;

/**
 * One campaign as the server sends it: how to show it (type "h5" or "native"), its page, the
 * effect it leads to and the entrance icon.
 */
public class OperationContentEntity {
    /**
     * Gson fills these from the JSON keys. A missing key leaves the strings null and cache false.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("cache")
    private boolean cache;
    @SerializedName("url")
    private String url;
    @SerializedName("effect_id")
    private String effectId;
    @SerializedName("icon_url")
    private String iconUrl;

    public String getType() {
        return type;
    }

    public boolean getCache() {
        return cache;
    }

    public String getUrl() {
        return url;
    }

    public String getEffectId() {
        return effectId;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
