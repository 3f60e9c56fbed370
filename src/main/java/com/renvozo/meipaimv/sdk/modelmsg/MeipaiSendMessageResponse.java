/*
 * An answer to a send-message request that adds no fields and reports COMMAND_TYPE_MP_RSP_3RD,
 * which toBundle writes as its command type.
 */
package com.renvozo.meipaimv.sdk.modelmsg;

import com.renvozo.meipaimv.sdk.constants.CSConstant;
import com.renvozo.meipaimv.sdk.modelbase.BaseResponse;

/**
 * Meipai's answer to a MeipaiSendMessageRequest.
 */
public class MeipaiSendMessageResponse extends BaseResponse {

    @Override
    public int getType() {
        return CSConstant.COMMAND_TYPE_MP_RSP_3RD;
    }
}
