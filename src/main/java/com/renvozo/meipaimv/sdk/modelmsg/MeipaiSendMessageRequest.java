/*
 * Packs a share request for Meipai, made of a message and a scene, into an Android Bundle and
 * rebuilds it from one. Base request fields, the message's own fields and the scene key all go
 * into the same Bundle.
 */
package com.renvozo.meipaimv.sdk.modelmsg;

import android.os.Bundle;

import com.renvozo.meipaimv.sdk.constants.CSConstant;
import com.renvozo.meipaimv.sdk.modelbase.BaseRequest;
import com.renvozo.meipaimv.sdk.utils.MPLog;

/**
 * 向美拍发送消息请求
 */
public class MeipaiSendMessageRequest extends BaseRequest {
    /**
     * 视频分享
     */
    public static final int MP_SCENE_VIDEO = 0;
    /**
     * 图片分享
     */
    public static final int MP_SCENE_IMAGES = 1;

    /**
     * The default of 0 is the same value as MP_SCENE_VIDEO, and setScene accepts any int without
     * checking it.
     */
    private int scene = 0;
    /**
     * 消息内容
     */
    private MeipaiMessage message;

    public MeipaiSendMessageRequest() {
    }

    public MeipaiSendMessageRequest(Bundle bundle) {
        // Replaces both the message and the scene with what the Bundle holds.
        fromBundle(bundle);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean checkArgs() {
        if (message == null) {
            MPLog.e("MomoSendMessageRequest-checkArgs fail, message is null");
            return false;
        }
        return message.checkArgs();
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        // Dereferences message without a null check, so checkArgs should pass before this is
        // called.
        message.toBundleNew(bundle);
        bundle.putInt(CSConstant.CONSTATNT_REQUEST_SCENE, scene);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        message = new MeipaiMessage().toObject(bundle);
        // If the key is absent, the scene falls back to video, matching the field default.
        scene = bundle.getInt(CSConstant.CONSTATNT_REQUEST_SCENE, MP_SCENE_VIDEO);
    }

    public MeipaiMessage getMessage() {
        return message;
    }

    public void setMessage(MeipaiMessage message) {
        this.message = message;
    }

    public int getScene() {
        return scene;
    }

    /**
     * 设置场景
     * @param scene {@link #MP_SCENE_IMAGES}，{@link #MP_SCENE_VIDEO}
     */
    public void setScene(int scene) {
        this.scene = scene;
    }

}
