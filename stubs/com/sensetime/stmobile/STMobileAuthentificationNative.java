/*
 * Stand-in for SenseTime's STMobile SDK licence activation, which no registry serves. The licence
 * check stays in force: without the vendor's activation service no activation code is issued and
 * no code is accepted.
 */
package com.sensetime.stmobile;

import android.content.Context;

public class STMobileAuthentificationNative {
    private static final int ST_E_INVALID_AUTH = -13;

    public static int checkActiveCodeFromBuffer(Context context, String licenseBuffer, int licenseSize,
                                                String activationCode, int activationCodeSize) {
        return ST_E_INVALID_AUTH;
    }

    public static String generateActiveCodeFromBuffer(Context context, String licenseBuffer, int licenseSize) {
        return null;
    }
}
