/*
 * Gson model for the campaign JSON. The home_campaign key maps to the content entity, and
 * share_config maps to a list of per-effect share configs. Because the class has no no-argument
 * constructor, Gson allocates it without running the constructor, so a field whose key is absent
 * stays null.
 */
package com.velsazo.mixv.operation.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperationHomeCampaign {
    @SerializedName("home_campaign")
    private OperationContentEntity operationContentEntity;
    @SerializedName("share_config")
    private List<OperationShareConfig> shareConfig;

    /**
     * Used when building an instance in code; Gson parsing sets the fields directly instead.
     */
    public OperationHomeCampaign(OperationContentEntity operationContentEntity,
                                 List<OperationShareConfig> shareConfig) {
        this.operationContentEntity = operationContentEntity;
        this.shareConfig = shareConfig;
    }

    public OperationContentEntity getOperationContentEntity() {
        return operationContentEntity;
    }

    public void setOperationContentEntity(OperationContentEntity operationContentEntity) {
        this.operationContentEntity = operationContentEntity;
    }

    public List<OperationShareConfig> getShareConfig() {
        return shareConfig;
    }

    public void setShareConfig(List<OperationShareConfig> shareConfig) {
        this.shareConfig = shareConfig;
    }
}
