/*
 * Maps numeric push-channel ids to enum constants and classifies them. getPushChannel turns a
 * stored id back into a constant and falls back to NONE. isManufactor, isMeitu and isValid test
 * ids against fixed sets. The TokenInfo overloads unwrap the token's channel first and return
 * false when the token or its channel is null.
 */
package com.renvozo.pushkit.sdk.info;

/**
 * 厂商push类型： 包括美图自己的
 *
 */
public enum PushChannel {
    NONE(0),
    GE_TUI(1),
    XIAO_MI(2),
    APNS(3),
    FCM(4),
    MT_PUSH(5),//美图
    HUA_WEI(6),
    MEI_ZU(7),
    OPPO(8),
    VIVO(9),
    PUSH_10(10);

    int channelId = 0;

    PushChannel(int channelId) {
        this.channelId = channelId;
    }

    public int getPushChannelId() {
        return channelId;
    }

    /**
     * Scans values() one by one. Any id without a constant, such as 42, maps to NONE rather than
     * null, so callers need no null check.
     */
    public static PushChannel getPushChannel(int pushChannel) {
        PushChannel[] pushChannels = values();
        for (PushChannel p : pushChannels) {
            if (p.channelId == pushChannel) {
                return p;
            }
        }
        return PushChannel.NONE;
    }

    /**
     * 是否是厂商通道
     */
    public static boolean isManufactor(PushChannel pushChannel) {
        if (pushChannel == null) {
            return false;
        }

        int channelId = pushChannel.getPushChannelId();
        // True only for ids 2, 6, 7, 8 and 9; ids 1, 3, 4, 5 and 10 are not counted as
        // manufacturer channels.
        return channelId == PushChannel.XIAO_MI.getPushChannelId() || channelId == PushChannel.HUA_WEI.getPushChannelId() || channelId == PushChannel.MEI_ZU.getPushChannelId() ||
                channelId == PushChannel.OPPO.getPushChannelId() || channelId == PushChannel.VIVO.getPushChannelId();
    }

    /**
     * 是否是厂商通道
     */
    public static boolean isManufactor(TokenInfo tokenInfo) {
        if (tokenInfo == null || tokenInfo.pushChannel == null) {
            return false;
        }

        return isManufactor(tokenInfo.pushChannel);
    }

    /**
     * 是否是美图推送通道
     */
    public static boolean isMeitu(TokenInfo tokenInfo) {
        if (tokenInfo == null || tokenInfo.pushChannel == null) {
            return false;
        }
        return tokenInfo.pushChannel.getPushChannelId() == PushChannel.MT_PUSH.getPushChannelId();
    }

    /**
     * 是否是有效的channel
     */
    public static boolean isValid(int pushType) {
        boolean isValid = false;
        // Accepts ids 1 through 9, so 0 and 10 fail here, and id 3 is then excluded below. For
        // example, 5 gives true, while 3 and 10 give false.
        if (pushType > PushChannel.NONE.getPushChannelId() && pushType <= PushChannel.VIVO.getPushChannelId()) {
            isValid = true;
        }
        if (pushType == PushChannel.APNS.getPushChannelId()) {
            isValid = false;
        }
        return isValid;
    }
}
