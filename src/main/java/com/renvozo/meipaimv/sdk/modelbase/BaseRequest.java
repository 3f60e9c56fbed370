package com.renvozo.meipaimv.sdk.modelbase;

import android.os.Bundle;

import com.renvozo.meipaimv.sdk.constants.CSConstant;

/**
 * A request from this app to Meipai, carried as intent extras.
 */
public abstract class BaseRequest {
    /**
     * Comes back in Meipai's response, so the answer can be matched to its request.
     */
    public String transaction;

    public abstract int getType();

    public abstract boolean checkArgs();

    public void toBundle(Bundle bundle) {
        // Always marks a third-party request, whatever getType returns.
        bundle.putInt(CSConstant.CONSTATNT_COMMAND_TYPE, CSConstant.COMMAND_TYPE_3RD_REQ_MP);
        bundle.putString(CSConstant.CONSTATNT_TRANSATION, transaction);
    }

    public void fromBundle(Bundle bundle) {
        // Only the transaction is read back; the command type is not.
        transaction = bundle.getString(CSConstant.CONSTATNT_TRANSATION);
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
