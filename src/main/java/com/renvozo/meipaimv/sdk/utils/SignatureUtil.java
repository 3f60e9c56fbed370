/*
 * Computes signing fingerprints of installed packages: each Signature is hashed with MD5.md5sum
 * and the digests are joined in the order PackageManager returns them. checkSignature compares
 * that string with an expected one. getHexMD5Signature and getCurAppSignature return it, for a
 * named package or for the context's own package. All three ask PackageManager for GET_SIGNATURES,
 * while validateAppSignature hashes a Signature array the caller already holds and checks it
 * against a fixed value.
 */
package com.renvozo.meipaimv.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

/**
 * 签名辅助类
 */
public class SignatureUtil {

    private static final String TAG = "SignatureUtil";

    /**
     * 验证包签名
     * @param context 调用方法所在的Context
     * @param packageName 被校验包名
     * @param signature 签名信息（各签名MD5值依次拼接）
     * @return 签名是否一致
     */
    public static boolean checkSignature(Context context, String packageName, String signature) {
        // The result is false for a null context, an empty expected string, an unknown package or
        // a package that reports no signatures.
        boolean retCode = false;
        if (context == null || TextUtils.isEmpty(signature)) {
            return retCode;
        }
        PackageManager pm = context.getPackageManager();
        int matchFlag = PackageManager.GET_SIGNATURES;
        PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, matchFlag);
            Signature[] sigs = info.signatures;
            if (sigs != null && sigs.length > 0) {
                StringBuffer mdSignaturesSb = new StringBuffer();
                for (int i = 0; i < sigs.length; ++i) {
                    // Digests are joined with no separator: for two signatures with digests A and
                    // B the result is AB, so the expected string must list them in the same order.
                    mdSignaturesSb.append(MD5.md5sum(sigs[i].toByteArray()));
                }
                String mdSignatures = mdSignaturesSb.toString();

                // The comparison is exact and case-sensitive, over the whole joined string.
                retCode = signature.equals(mdSignatures);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return retCode;
    }

    public static String getHexMD5Signature(Context context, String packageName) {
        // Stays null when the context is null, the package is not found or it reports no
        // signatures, so callers must handle a null result.
        String mdSignatures = null;
        if (context == null) {
            return mdSignatures;
        }

        PackageManager pm = context.getPackageManager();
        int matchFlag = PackageManager.GET_SIGNATURES;
        PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, matchFlag);
            Signature[] sigs = info.signatures;
            if (sigs != null && sigs.length > 0) {
                StringBuffer mdSignaturesSb = new StringBuffer();
                for (int i = 0; i < sigs.length; ++i) {
                    mdSignaturesSb.append(MD5.md5sum(sigs[i].toByteArray()));
                }
                mdSignatures = mdSignaturesSb.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return mdSignatures;
    }

    public static boolean validateAppSignature(Context context, Signature[] chars, boolean validate) {
        // If validate is false, no checking is done and the method returns true; the signatures
        // are hashed only when validate is true.
        boolean valid = !validate;
        if (valid) {
            return true;
        }

        if (chars != null && chars.length > 0) {
            StringBuffer mdSignaturesSb = new StringBuffer();
            for (int i = 0; i < chars.length; ++i) {
                mdSignaturesSb.append(MD5.md5sum(chars[i].toByteArray()));
            }
            String mdSignatures = mdSignaturesSb.toString();

            // The joined digests must equal this fixed string exactly; a null or empty array
            // leaves valid false.
            valid = "8e1d5ad9ea79e1b3068afa19c8e07ebe".equals(mdSignatures);
        }

        return valid;
    }

    public static String getCurAppSignature(Context context) {
        String mdSignatures = null;
        if (context == null) {
            return mdSignatures;
        }

        PackageManager pm = context.getPackageManager();
        int matchFlag = PackageManager.GET_SIGNATURES;
        PackageInfo info;
        try {
            // Looks up the package of the supplied context itself, so the fingerprint describes
            // the running app.
            info = pm.getPackageInfo(context.getPackageName(), matchFlag);
            Signature[] sigs = info.signatures;
            if (sigs != null && sigs.length > 0) {
                StringBuffer mdSignaturesSb = new StringBuffer();
                for (int i = 0; i < sigs.length; ++i) {
                    mdSignaturesSb.append(MD5.md5sum(sigs[i].toByteArray()));
                }
                mdSignatures = mdSignaturesSb.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return mdSignatures;
    }

}
