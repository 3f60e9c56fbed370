/*
 * Base of the media a message carries: subclasses name their kind with TYPE_IMAGE or TYPE_VIDEO
 * and check their own fields.
 */
package com.renvozo.meipaimv.sdk.modelmsg;

import android.os.Parcelable;

/**
 * The media a MeipaiMessage carries.
 */
public abstract class MeipaiBaseObject implements Parcelable {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public abstract int getObjectType();

    public abstract boolean checkArgs();

    @Override
    public int describeContents() {
        return 0;
    }
}
