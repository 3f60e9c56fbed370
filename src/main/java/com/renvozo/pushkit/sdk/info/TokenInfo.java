/*
 * Pairs a push channel with its device token and compares pairs by value. isDiff decides whether a
 * newly received token should replace the stored one.
 */
package com.renvozo.pushkit.sdk.info;

import android.text.TextUtils;

/**
 * 移动端自定义的token信息
 */
public class TokenInfo {
    public final PushChannel pushChannel; // 可能为null
    public final String deviceToken;

    public TokenInfo(PushChannel pushChannel, String deviceToken) {
        this.pushChannel = pushChannel;
        this.deviceToken = deviceToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TokenInfo tokenInfo = (TokenInfo) o;

        // Channels are enum constants, so an identity comparison is enough; two null channels
        // count as equal.
        if (pushChannel != tokenInfo.pushChannel) return false;
        return deviceToken != null ? deviceToken.equals(tokenInfo.deviceToken) : tokenInfo.deviceToken == null;
    }

    @Override
    public int hashCode() {
        int result = pushChannel != null ? pushChannel.hashCode() : 0;
        result = 31 * result + (deviceToken != null ? deviceToken.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TokenInfo{" +
                "pushChannel=" + pushChannel +
                ", deviceToken='" + deviceToken + '\'' +
                '}';
    }

    /**
     * 比较新旧token信息是否不同
     */
    public static boolean isDiff(TokenInfo oldInfo, TokenInfo newInfo) {
        // New info is rejected (false) when it is null, has no channel, has an id that
        // PushChannel.isValid refuses, or has an empty token.
        if (newInfo == null || newInfo.pushChannel == null || !PushChannel.isValid(newInfo.pushChannel.getPushChannelId())
                || TextUtils.isEmpty(newInfo.deviceToken)) { // 非法
            return false;
        }
        // Otherwise it differs when there is no old info or the tokens differ as strings. The
        // channel is not compared, so old (1,"abc") against new (2,"abc") gives false.
        return oldInfo == null || (newInfo.deviceToken != null && !newInfo.deviceToken.equals(oldInfo.deviceToken));
    }

}
