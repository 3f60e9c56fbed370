/*
 * Wraps MtSecret.ToolMtEncode so callers get null instead of an exception: null or empty input
 * returns null at once, and any exception from the encoder is logged through SNSLog and also
 * yields null.
 */
package com.renvozo.libmtsns.framwork.core;

import android.text.TextUtils;

import com.renvozo.libmtsns.framwork.util.SNSLog;
import com.renvozo.secret.MtSecret;

public class JNI {

    /**
     * JNI接口
     *
     * @param desText 传给 MtSecret.ToolMtEncode 的开关
     * @param key     要处理的数据
     * @return 处理结果，输入为空或出错时返回 null
     */
    public static String desAndEncode(String key, boolean desText) {
        if(!TextUtils.isEmpty(key)){
            try {
                return MtSecret.ToolMtEncode(key, desText);
            } catch (Exception e) {
                SNSLog.e(e.toString());
            }
        }else{
            return null;
        }

        return null;
    }

}
