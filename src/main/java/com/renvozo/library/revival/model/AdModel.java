package com.renvozo.library.revival.model;

import com.google.gson.annotations.SerializedName;

/**
 * One ad: its picture and the scheme a click opens.
 */
public class AdModel extends BaseModel {
    @SerializedName("id")
    public String id;

    /**
     * Gson binds this field by the annotation, so the JSON key must stay img_url whatever the
     * field is named.
     */
    @SerializedName("img_url")
    public String ImgUrl;

    @SerializedName("scheme")
    public String scheme;

    /**
     * "1": the ad leaves the rotation once its app was opened.
     */
    @SerializedName("remove_after_active")
    public String removeAfterActive;

    @Override
    public String toString() {
        return "AdModel{id=" + id + ", img=" + ImgUrl + ", scheme=" + scheme + "}";
    }
}
