// Stand-in for the signing part of a native secret library that is not here (it holds hidden
// keys). This one holds no key: the signature is a plain SHA-1 of the request's own values.
package com.renvozo.secret;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SigEntity {
    public String sig;
    public String sigTime;
    public String sigVersion;

    public static SigEntity generatorSig(String path, String[] params, String appId) {
        SigEntity entity = new SigEntity();
        entity.sigTime = String.valueOf(System.currentTimeMillis());
        entity.sigVersion = "1";
        StringBuilder text = new StringBuilder(path);
        for (String param : params) {
            text.append(param == null ? "" : param);
        }
        text.append(entity.sigTime).append(appId);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            entity.sig = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            entity.sig = "";
        }
        return entity;
    }
}
