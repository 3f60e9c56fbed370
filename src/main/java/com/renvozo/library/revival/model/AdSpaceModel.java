package com.renvozo.library.revival.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ads of one ad space (a place in the app that shows them).
 */
public class AdSpaceModel extends BaseModel {
    @SerializedName("space_id")
    public String spaceID;

    /**
     * Null when the answer has no ad_list key.
     */
    @SerializedName("ad_list")
    public List<AdModel> adList;
}
