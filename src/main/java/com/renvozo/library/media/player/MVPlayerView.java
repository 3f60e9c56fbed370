/*
 * A FrameLayout subclass that adds no behaviour of its own. Its four constructors pass their
 * arguments straight to FrameLayout, so the view can be built from code or inflated from XML with
 * attributes, a default style attribute or a default style resource.
 */
package com.renvozo.library.media.player;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MVPlayerView extends FrameLayout {
    public MVPlayerView(@NonNull final Context context) {
        super(context);
    }

    public MVPlayerView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public MVPlayerView(@NonNull final Context context, @Nullable final AttributeSet attrs, @AttrRes final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, so callers must check the
     * version before using this overload on older devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MVPlayerView(@NonNull final Context context, @Nullable final AttributeSet attrs, @AttrRes final int defStyleAttr, @StyleRes final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
