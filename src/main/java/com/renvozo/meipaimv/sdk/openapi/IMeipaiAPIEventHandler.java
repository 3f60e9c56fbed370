/*
 * Is given the BaseResponse that handleIntent reads from an Intent.
 */
package com.renvozo.meipaimv.sdk.openapi;

import com.renvozo.meipaimv.sdk.modelbase.BaseResponse;

public interface IMeipaiAPIEventHandler {
    void onResponse(BaseResponse baseResponse);
}
