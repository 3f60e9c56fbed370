/*
 * Holds the error code, error text and transaction of an answer, and copies them to and from a
 * Bundle under CSConstant keys; subclasses supply the command type. fromBundle reads no command
 * type, and a missing error code reads as 0, which equals ERR_OK.
 */
package com.renvozo.meipaimv.sdk.modelbase;

import android.os.Bundle;

import com.renvozo.meipaimv.sdk.constants.CSConstant;

/**
 * Meipai's answer to a request, read from the intent extras it comes back with.
 */
public abstract class BaseResponse {
    public static final int ERR_OK = 0;

    public int errCode;

    public String errStr;

    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(CSConstant.CONSTATNT_COMMAND_TYPE, getType());
        bundle.putInt(CSConstant.CONSTATNT_RES_ERROR_CODE, errCode);
        bundle.putString(CSConstant.CONSTATNT_RES_ERROR_STR, errStr);
        bundle.putString(CSConstant.CONSTATNT_TRANSATION, transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(CSConstant.CONSTATNT_RES_ERROR_CODE);
        errStr = bundle.getString(CSConstant.CONSTATNT_RES_ERROR_STR);
        transaction = bundle.getString(CSConstant.CONSTATNT_TRANSATION);
    }
}
