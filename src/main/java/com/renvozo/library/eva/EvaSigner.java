/*
 * Checks RSA signatures, with the MD5withRSA algorithm, over the UTF-8 bytes of a string. It also
 * loads the public key for that check from a Base64-encoded X.509 key stored in the app assets.
 * Both methods report every failure as a false or null result instead of throwing.
 */
package com.renvozo.library.eva;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 用于签名相关操作
 */
final class EvaSigner {
    /**
     * 签名字符串编码
     */
    private static final String DEFAULT_CHARSET = "UTF-8";
    /**
     * 签名算法
     */
    private static final String SIGNATURE_ALGORITHM = "MD5withRSA";
    private static final String PUBLIC_KEY_PATH = "eva/public.key";

    public static boolean verify(String content, byte[] sign, PublicKey publicKey) {
        // Empty content, a null or empty signature or a missing key fails at once, without
        // touching the crypto API.
        if (!TextUtils.isEmpty(content) && sign != null && sign.length > 0 && publicKey != null) {
            try {
                byte[] data = content.getBytes(DEFAULT_CHARSET);
                Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
                signature.initVerify(publicKey);
                signature.update(data);
                return signature.verify(sign);
            } catch (Exception e) {
                // Any exception, such as a malformed signature, counts as a failed check.
                return false;
            }
        }
        return false;
    }

    public static PublicKey loadPublicKey(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(PUBLIC_KEY_PATH);
            byte[] encodedKey = new byte[in.available()];
            in.read(encodedKey);
            // The asset holds Base64 text, which is decoded into the DER bytes that
            // X509EncodedKeySpec expects.
            encodedKey = Base64.decode(encodedKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
        } catch (Exception e) {
            // A null key, for example when the asset is absent, makes verify return false for any
            // input.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
