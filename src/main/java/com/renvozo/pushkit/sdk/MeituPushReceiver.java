/*
 * Abstract broadcast receiver that turns SDK broadcasts into app callbacks. onReceive first checks
 * that the notification icon is set and that the push control has a context, then reads an action
 * code and a channel id from the extras and branches on the action. New tokens are uploaded and
 * reported, payloads are parsed, de-duplicated and routed, and upload, combine, bind and unbind
 * results go to their hooks. Subclasses must implement onPush, onClickedPush and onReceiveToken;
 * the other hooks do nothing by default.
 */
package com.renvozo.pushkit.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.pushkit.InnerConfig;
import com.renvozo.pushkit.MeituPushControl;
import com.renvozo.pushkit.PushHelper;
import com.renvozo.pushkit.PushkitUtil;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.pushkit.sdk.info.TokenInfo;

public abstract class MeituPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Callbacks get the application context rather than the receiver's own context.
        Context realContext = context.getApplicationContext();
        //smallIcon SHOULD be set by initContextAndSmallIcon() before init(), otherwise nothing is dispatched.
        if (MeituPush.smallIcon == 0) {
            PushkitUtil.log().e("MeituPushReceiver return, smallIcon=0");
            return;
        }
        //Init PushControl when called before Application.onCreate();
        if (MeituPushControl.getContext() == null && realContext instanceof Application) {
            MeituPushControl.initContext(realContext);
        }
        if (MeituPushControl.getContext() == null) {
            PushkitUtil.log().e("MeituPushReceiver return, initContext failed.");
            return;
        }

        Bundle data = intent.getExtras();
        if (data == null) {
            return;
        }
        // -1 means the combine state is not known yet; until it is, every broadcast is dropped,
        // result callbacks included.
        int combine = MeituPush.isCombine();
        if (combine == -1) {
            return;
        }

        // getInt returns 0 for a missing key; broadcasts whose channel resolves to NONE are
        // dropped just below.
        int cmd = data.getInt("key_action");
        int channel = data.getInt("key_channel");
        PushChannel pushChannel = PushChannel.getPushChannel(channel);
        PushkitUtil.log().d("Dispatch cmd=" +cmd + " channel=" + pushChannel.name() + " combine=" + combine);
        if (pushChannel == PushChannel.NONE) {
            return;
        }

        PushChannel curPushChannel = PushChannel.NONE;
        // The current channel comes from the stored token for this channel id, falling back to the
        // pending one; with neither it stays NONE, so unclicked payloads are then dropped.
        TokenInfo curInfo = InnerConfig.config().getTokenInfo(channel);
        if (curInfo == null) {
            curInfo = InnerConfig.config().getPendingTokenInfo(channel);
            PushkitUtil.log().d("receiver get pending tokenInfo");
        }
        if (curInfo != null) {
            curPushChannel = curInfo.pushChannel;
        }

        switch (cmd) {
            /* Call back when SDK gets some channel's token.
            The token is uploaded, and onReceiveToken() is called depending on the combine state.
            */
            case 10001: {
                String token = data.getString("key_token");
                PushkitUtil.log().d("getToken from " + pushChannel + " combine=" + combine
                        + " curPushChannel=" + curPushChannel + " token=" + token);
                if (TextUtils.isEmpty(token)) {
                    break;
                }
                TokenInfo tokenInfo = new TokenInfo(pushChannel, token);
                MeituPushControl.instance().notifyUploadToken(tokenInfo);

                // Combine state is read again after the upload instead of reusing combine.
                // Example: with state 1, a token from a channel other than MT_PUSH is uploaded but
                // onReceiveToken is not called; with state 0 every channel reports; any other
                // value reports nothing.
                int actualCombine = MeituPush.isCombine();
                if (actualCombine == 1) {
                    if (pushChannel.getPushChannelId() == PushChannel.MT_PUSH.getPushChannelId()) {
                        onReceiveToken(realContext, token, pushChannel);
                    }
                } else if (actualCombine == 0) {
                    onReceiveToken(realContext, token, pushChannel);
                }
                break;
            }

            /* Call back when SDK gets a payload.
            Unclicked payloads are only dispatched from the current channel.
            Light pushes go to the light pusher, others to onClickedPush() or onPush().
            */
            case 10000: {
                String payload = data.getString("key_payload");
                // A missing clicked flag reads as false and a missing arrival flag as true.
                boolean clicked = data.getBoolean("key_clicked", false);
                boolean arrivalStatistic = data.getBoolean("key_arrivalStatistic", true);
                PushkitUtil.log().d("payload from:" + pushChannel + " curPushChannel=" + curPushChannel
                        + " clicked=" + clicked + " arrivalStat="+arrivalStatistic + " payload=" + payload);
                // Example: with curPushChannel MT_PUSH, an unclicked payload from another channel
                // is dropped, but a clicked payload from that channel still goes through.
                if (!clicked && curPushChannel != pushChannel) {
                    break;
                }
                PushInfo pushInfo = PushHelper.parsePushInfo(payload);
                if (pushInfo == null) {
                    PushkitUtil.log().e("GET_PAYLOAD is not PushKit Schema");
                    onEmptyPush();
                    break;
                }

                // When isOnlyMessageId returns false the payload is logged as a duplicate id and
                // no callback runs.
                if (!MeituPushControl.instance().isOnlyMessageId(pushInfo.id)) {
                    PushkitUtil.log().e("push.id=" + pushInfo.id + " is Duplicate");
                    break;
                }
                PushkitUtil.log().d("GET_PAYLOAD push.id=" + pushInfo.id);
                // Arrival is reported only for unclicked payloads that allow it and carry a
                // non-empty id.
                if (!clicked && arrivalStatistic && !TextUtils.isEmpty(pushInfo.id)) {
                    MeituPushControl.instance().notifyMsgReceived(pushInfo);
                }

                PushkitUtil.log().d("MeituPushReceiver channel=" + channel + " clicked=" + clicked + " push.id="+pushInfo.id);
                // Light pushes are checked first, so a clicked light push goes to the light pusher
                // and not to onClickedPush.
                if (pushInfo.isLightPush()) {
                    MeituPushControl.instance().getLightPusher().notifySendLightPush(pushInfo, pushChannel);
                } else if (clicked) {
                    onClickedPush(realContext, pushInfo, pushChannel);
                } else {
                    onPush(realContext, pushInfo, pushChannel);
                }
                break;
            }

            //call back when upload tokenInfo to push server.
            case 10002: {
                String token = data.getString("key_token");
                boolean result = data.getBoolean("key_result", false);
                String msg = data.getString("key_msg");
                String appLang = data.getString("key_app_lang");
                String country = data.getString("key_country");
                // A missing key_result reads as false, so an incomplete broadcast reports a failed
                // upload.
                onTokenUpload(new TokenInfo(pushChannel, token), result, appLang, country, msg);
                break;
            }

            //call back when token combined with a manufacturer token
            case 10003: {
                String token = data.getString("key_token");
                boolean result = data.getBoolean("key_result", false);
                String msg = data.getString("key_msg");
                TokenInfo mainInfo = new TokenInfo(pushChannel, token);
                String tokenHW = data.getString("key_token_manu");
                int chLocal = data.getInt("key_channel_manu");
                // The second token has its own channel id under key_channel_manu, resolved apart
                // from the main channel.
                PushChannel pushChannelHW = PushChannel.getPushChannel(chLocal);
                String appLang = data.getString("key_app_lang");
                String country = data.getString("key_country");
                onTokenCombine(mainInfo, new TokenInfo(pushChannelHW, tokenHW), result, appLang, country, msg);
                break;
            }

            //call back when bindAlias
            case 10100: {
                String token = data.getString("key_token");
                boolean result = data.getBoolean("key_result", false);
                String imei = data.getString("key_imei");
                String gid = data.getString("key_gid");
                long uid = data.getLong("key_uid", 0);
                String msg = data.getString("key_msg");
                TokenInfo tokenInfo = new TokenInfo(pushChannel, token);
                // One broadcast can carry several aliases; each non-empty imei or gid and a
                // non-zero uid gets its own callback, in the order IMEI, GID, UID, all with the
                // same result and message.
                if (!TextUtils.isEmpty(imei)) {
                    onBindIMEI(tokenInfo, imei, result, msg);
                }
                if (!TextUtils.isEmpty(gid)) {
                    onBindGID(tokenInfo, gid, result, msg);
                }
                if (uid != 0) {
                    onBindUID(tokenInfo, uid, result, msg);
                }
                break;
            }

            //call back when unbindAlias
            case 10101: {
                String token = data.getString("key_token");
                boolean result = data.getBoolean("key_result", false);
                String imei = data.getString("key_imei");
                String gid = data.getString("key_gid");
                long uid = data.getLong("key_uid", 0);
                String msg = data.getString("key_msg");
                TokenInfo tokenInfo = new TokenInfo(pushChannel, token);
                // Same per-alias dispatch as the bind case, using the unbind hooks.
                if (!TextUtils.isEmpty(imei)) {
                    onUnbindIMEI(tokenInfo, imei, result, msg);
                }
                if (!TextUtils.isEmpty(gid)) {
                    onUnbindGID(tokenInfo, gid, result, msg);
                }
                if (uid != 0) {
                    onUnbindUID(tokenInfo, uid, result, msg);
                }
                break;
            }

        }
    }


    /**
     * Called for clicked payloads that are not light pushes, with the application context.
     */
    abstract protected void onClickedPush(Context context, PushInfo pushInfo, PushChannel pushChannel);

    /**
     * Called for unclicked non-light payloads that came from the current channel.
     */
    abstract protected void onPush(Context context, PushInfo pushInfo, PushChannel pushChannel);

    /**
     * Called when a token is received.
     */
    abstract protected void onReceiveToken(Context context, String token, PushChannel pushChannel);

    /**
     * Called when PushHelper.parsePushInfo returns null for a payload.
     */
    public void onEmptyPush() { }

    public void onTokenUpload(TokenInfo tokenInfo, boolean result, String appLang, String country, String msg) { }

    /**
     * tokenInfoLocal holds the second token and channel read from key_token_manu and
     * key_channel_manu.
     */
    public void onTokenCombine(TokenInfo tokenInfo, TokenInfo tokenInfoLocal, boolean result,
            String appLang, String country, String msg) { }

    public void onBindIMEI(TokenInfo tokenInfo, String imei, boolean result, String msg) { }

    public void onUnbindIMEI(TokenInfo tokenInfo, String imei, boolean result,  String msg) { }

    public void onBindUID(TokenInfo tokenInfo, long uid, boolean result, String msg) { }

    public void onUnbindUID(TokenInfo tokenInfo, long uid, boolean result,  String msg) { }

    public void onBindGID(TokenInfo tokenInfo, String GID, boolean result, String msg) { }

    public void onUnbindGID(TokenInfo tokenInfo, String GID, boolean result, String msg) { }

}
