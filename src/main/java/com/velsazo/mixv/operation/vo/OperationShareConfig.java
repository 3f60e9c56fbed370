/*
 * Gson model for one share_config entry. It is keyed by effect_id and holds one share content
 * object under each of the meipai and weibo JSON keys.
 */
package com.velsazo.mixv.operation.vo;

import com.google.gson.annotations.SerializedName;

public class OperationShareConfig {
    @SerializedName("effect_id")
    private String effectId;
    /**
     * The field is named maipai while the JSON key and the accessors use meipai. Parsing depends
     * on SerializedName, not the field name, so renaming the field alone leaves parsing unchanged.
     */
    @SerializedName("meipai")
    private OperationShareContent maipai;
    @SerializedName("weibo")
    private OperationShareContent weibo;

    public OperationShareConfig(String effectId,
                                OperationShareContent maipai,
                                OperationShareContent weibo) {
        this.effectId = effectId;
        this.maipai = maipai;
        this.weibo = weibo;
    }

    public String getEffectId() {
        return effectId;
    }

    public void setEffectId(String effectId) {
        this.effectId = effectId;
    }

    public OperationShareContent getMeipai() {
        return maipai;
    }

    public void setMeipai(OperationShareContent maipai) {
        this.maipai = maipai;
    }

    public OperationShareContent getWeibo() {
        return weibo;
    }

    public void setWeibo(OperationShareContent weibo) {
        this.weibo = weibo;
    }
}
