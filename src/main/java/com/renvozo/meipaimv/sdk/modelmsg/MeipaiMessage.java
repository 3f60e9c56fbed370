/*
 * Carries a text string and an optional media object between apps inside a Bundle. toBundleNew
 * flattens the media object into Parcel bytes and stores its type code beside them. toObject
 * reverses this: it rebuilds a video object from those bytes when the type code matches
 * TYPE_VIDEO, and otherwise reads a Parcelable as the deprecated toBundle writes it. checkArgs
 * requires a media object that passes its own check.
 */
package com.renvozo.meipaimv.sdk.modelmsg;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.meipaimv.sdk.constants.CSConstant;
import com.renvozo.meipaimv.sdk.utils.MPLog;

/**
 * 分享图文字的类
 * 
 * 
 */
public class MeipaiMessage {

    private String textPlus;

    protected MeipaiBaseObject mediaObject;

    /**
     * 写入 Bundle，mediaObject 以序列化后的字节数组传输
     * 
     * @param bundle
     * @return 传入的 bundle
     */
    public Bundle toBundleNew(Bundle bundle) {
        bundle.putString(CSConstant.CONSTATNT_MESSAGE_TEXT_PLUS, textPlus);
        if (mediaObject != null) {
            // The media object travels as raw Parcel bytes, so the receiver cannot tell its class
            // from them; the type code written next lets toObject choose the creator.
            byte[] mediaBytes = marshall(mediaObject);
            bundle.putInt(CSConstant.CONSTATNT_MEDIA_TYPE,
                    mediaObject.getObjectType());
            bundle.putByteArray(CSConstant.CONSTATNT_MESSAGE_MEDIA, mediaBytes);
        }
        return bundle;
    }

    @Deprecated
    public Bundle toBundle(Bundle bundle) {
        bundle.putString(CSConstant.CONSTATNT_MESSAGE_TEXT_PLUS, textPlus);
        bundle.putParcelable(CSConstant.CONSTATNT_MESSAGE_MEDIA, mediaObject);
        return bundle;
    }

    /**
     * 读取 Bundle：mediaObject 可为 Parcelable，或 toBundleNew 写入的字节数组
     */
    public MeipaiMessage toObject(Bundle bundle) {
        textPlus = bundle.getString(CSConstant.CONSTATNT_MESSAGE_TEXT_PLUS);
        byte[] mediaBytes = bundle.getByteArray(CSConstant.CONSTATNT_MESSAGE_MEDIA);
        // Bytes are decoded only when the stored type is TYPE_VIDEO; getInt returns 0 when the
        // type key is absent.
        if (mediaBytes != null && bundle.getInt(CSConstant.CONSTATNT_MEDIA_TYPE) == MeipaiBaseObject.TYPE_VIDEO) {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(mediaBytes, 0, mediaBytes.length);
            // unmarshall leaves the position at the end of the data, so it is reset to 0 before
            // the creator reads fields.
            parcel.setDataPosition(0);
            mediaObject = MeipaiVideoObject.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        } else {
            mediaObject = bundle.getParcelable(CSConstant.CONSTATNT_MESSAGE_MEDIA);
        }
        return this;
    }

    public boolean checkArgs() {
        if (mediaObject == null) {
            MPLog.e("MomoMessage-checkArgs fail, mediaObject is null");
            return false;
        }

        if ((mediaObject != null) && !mediaObject.checkArgs()) {
            MPLog.e("MomoMessage-checkArgs fail, mediaObject is invalid");
            return false;
        }

        // Reached only after the media object has already passed its check above.
        return mediaObject.checkArgs();
    }

    public void setMediaObject(MeipaiBaseObject baseObject) {
        mediaObject = baseObject;
    }

    public MeipaiBaseObject getMediaObject() {
        return mediaObject;
    }

    /**
     * mediaObject 为空时返回 -1
     * 
     * @return
     */
    public int getType() {
        if (mediaObject == null) {
            return -1;
        }
        return mediaObject.getObjectType();
    }

    /**
     * Writes the object with flags 0 and returns the Parcel's raw bytes, the format toObject later
     * unmarshalls.
     */
    public static byte[] marshall(Parcelable parceable) {
        Parcel parcel = Parcel.obtain();
        parceable.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel.marshall();
    }
}
