/*
 * Gson shape of the revival api answer: a meta block with status code and message, and a response
 * block holding the list of ad spaces, all Serializable through BaseModel.
 */
package com.renvozo.library.revival.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the revival api: meta.code 0 on success, the ad spaces in response.
 */
public class RevivalModel extends BaseModel {
    @SerializedName("meta")
    public Meta meta;

    @SerializedName("response")
    public Response response;

    public static class Meta extends BaseModel {
        @SerializedName("code")
        public int code;

        @SerializedName("msg")
        public String msg;
    }

    public static class Response extends BaseModel {
        @SerializedName("ad_space_list")
        public List<AdSpaceModel> adSpaceList;
    }

    @Override
    public String toString() {
        // A missing meta prints as code=null, for example RevivalModel{code=null}, instead of
        // throwing.
        return "RevivalModel{code=" + (meta != null ? meta.code : null) + "}";
    }
}
