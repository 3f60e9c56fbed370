/*
 * Holds a photo as either a Bitmap or a Uri; each constructor sets one field and leaves the other
 * null.
 */
package com.renvozo.libmtsns.framwork.i;

import android.graphics.Bitmap;
import android.net.Uri;

public class PhotoBean {
	public final Bitmap bitmap;
	public final Uri url;

    /**
     * 该构造器已被废弃
     * @see PhotoBean#PhotoBean(Uri)
     */
    @Deprecated
	public PhotoBean(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.url = null;
	}
	
	public PhotoBean(Uri url) {
		this.url = url;
		this.bitmap = null;
	}
}
