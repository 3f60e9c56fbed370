/*
 * Host hook told the view, space ID and ad ID of a clicked ad.
 */
package com.renvozo.library.revival.callback;

import android.view.View;

import com.renvozo.library.revival.util.RevivalAPI;

public interface MtaClickCallback {
    @RevivalAPI
    void onRevivalClick(View view, String spaceId, String adId);
}
