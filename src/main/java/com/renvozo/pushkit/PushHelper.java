/*
 * Sends form POSTs to the push server and applies what comes back to InnerConfig, and separately
 * turns a JSON push payload into a PushInfo. Every request goes through post, which adds the app
 * id, device id, OS type and app version before the caller's key/value pairs, and returns null for
 * any failure. The token, combine and alias methods write config state only when the answer is
 * non-null, but report to Pushkit in both cases. requestPushChannelImpl stores the server's
 * channel list and ids, switches MeituPushControl to those channels, and clears the requesting
 * flag in a finally block.
 */
package com.renvozo.pushkit;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.pushkit.sdk.info.PopInfo;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.pushkit.sdk.info.TokenInfo;

import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push server requests run by MeituPushControl on its worker thread (token upload, channel
 * strategy, message acks, aliases, wake counts), and the payload parser. Requests go to
 * InnerConfig's host url.
 */
public class PushHelper {

    /** Posts the form to host + path; returns the answer body, or null when not 2xx or failed. */
    static String post(String path, String... keyValues) {
        // The context supplies the app id and the version name that are sent with every request.
        Context context = MeituPushControl.getContext();
        FormBody.Builder form = new FormBody.Builder()
                .add("app_id", String.valueOf(PushkitUtil.getPushkitAppID(context)))
                .add("device_id", String.valueOf(InnerConfig.config().getDeviceId()))
                .add("os_type", "android")
                .add("version", PushkitUtil.getVersionName(context));
        // Arguments are read as key, value pairs, so an odd trailing key is dropped. With three
        // arguments, only i = 0 passes the check (1 < 3), and at i = 2 the test 3 < 3 fails.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value drops its whole pair. This lets callers pass optional fields such as a
            // missing channel, lang or country without sending an empty value.
            if (keyValues[i + 1] != null) {
                form.add(keyValues[i], keyValues[i + 1]);
            }
        }
        // The URL is the host string and the path joined as they are. The paths here have no
        // leading slash, so the host url must end with the separator.
        Request request = new Request.Builder().url(InnerConfig.config().getHostUrl() + path).post(form.build()).build();
        // Try-with-resources closes the response, and with it the body, on every path out of the
        // block.
        try (Response response = PushkitUtil.getDefaultOkHttpClient().newCall(request).execute()) {
            // The body can be read only once, so it is kept in a local for both the log line and
            // the return value.
            String body = response.body() == null ? null : response.body().string();
            PushkitUtil.log().d(path + " -> " + response.code() + " " + body);
            // A non-2xx answer yields null even when it has a body, so callers treat a server
            // rejection the same as a network error.
            return response.isSuccessful() ? body : null;
        } catch (Exception e) {
            PushkitUtil.log().e(path, e);
            return null;
        }
    }

    public static PushInfo parsePushInfo(String payload) {
        // A null or empty payload returns null without an attempt to parse it.
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(payload);
            PushInfo info = new PushInfo();
            info.payload = payload;
            // optString returns an empty string for missing keys, so these fields end up empty
            // rather than null.
            info.id = json.optString("id");
            info.title = json.optString("title");
            info.desc = json.optString("desc");
            info.pkg = json.optString("pkg");
            info.sound = json.optString("sound");
            info.scheme = json.optString("scheme");
            info.url = json.optString("url");
            info.uri = json.optString("uri");
            info.extra = json.optString("extra");
            info.attachment = json.optString("attachment");
            info.taskType = json.optString("task_type");
            info.sdk_uri = json.optString("sdk_uri");
            // Only the presence of a pop key is checked. The PopInfo is created with its defaults
            // and nothing is read from the key's value.
            if (json.has("pop")) {
                info.popInfo = new PopInfo();
            }
            return info;
        } catch (JSONException e) {
            PushkitUtil.log().e("parsePushInfo", e);
            return null;
        }
    }

    public static String getLang(Context context) {
        // Gives language-country when the locale has a country and just the language otherwise;
        // for example, zh_CN gives zh-CN and a bare en locale gives en.
        Locale locale = context.getResources().getConfiguration().locale;
        return TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }

    public static void doBeenWakeCount(List<String> from) {
        // Skipped for a null or empty list. The stored list is reset to an empty JSON array only
        // after the server accepts it, so a failed send keeps the packages for a later call.
        if (from != null && !from.isEmpty() && post("push/wake/count.json", "from", new JSONArray(from).toString()) != null) {
            InnerConfig.config().setBeenWakePackages("[]");
        }
    }

    public static void requestUploadTokenImpl(TokenInfo tokenInfo) {
        InnerConfig config = InnerConfig.config();
        // Lang and country may be null; post then leaves those pairs out.
        String answer = post("push/token/upload.json", "token", tokenInfo.deviceToken,
                "channel", String.valueOf(tokenInfo.pushChannel.getPushChannelId()),
                "alias", PushkitUtil.getAliasJson(config.getUid(), config.getIMEI(), config.getGID()),
                "lang", config.getAppLang(), "country", config.getCountry());
        // The token, bind time and pending-token clearing happen only on success, so a failed
        // upload leaves the pending token to be retried.
        if (answer != null) {
            config.setTokenInfo(tokenInfo);
            config.setBindTokenLastTime(System.currentTimeMillis());
            config.clearPendingTokenInfo();
        }
        // The result is reported whether or not the upload worked, along with the raw answer,
        // which is null on failure.
        PushkitUtil.notifyUploadToken(MeituPushControl.getContext(), answer != null, tokenInfo.deviceToken,
                tokenInfo.pushChannel.getPushChannelId(), config.getAppLang(), config.getCountry(), answer);
    }

    public static void requestCombineTokenImpl(TokenInfo main, TokenInfo manu) {
        InnerConfig config = InnerConfig.config();
        String answer = post("push/token/combine.json", "token", main.deviceToken,
                "channel", String.valueOf(main.pushChannel.getPushChannelId()),
                "token_manu", manu.deviceToken, "channel_manu", String.valueOf(manu.pushChannel.getPushChannelId()),
                "alias", PushkitUtil.getAliasJson(config.getUid(), config.getIMEI(), config.getGID()),
                "lang", config.getAppLang(), "country", config.getCountry());
        if (answer != null) {
            // Both tokens are saved only when the server accepts the pair; otherwise neither is
            // saved and the pending state is kept.
            config.setTokenInfo(main);
            config.setTokenInfo(manu);
            config.setBindTokenLastTime(System.currentTimeMillis());
            config.clearPendingTokenInfo();
        }
        PushkitUtil.notifyCombineToken(MeituPushControl.getContext(), answer != null, main.deviceToken,
                main.pushChannel.getPushChannelId(), manu.deviceToken, manu.pushChannel.getPushChannelId(),
                config.getAppLang(), config.getCountry(), answer);
    }

    /**
     * Asks the server which channels to use: one channel is single mode, MT_PUSH with a
     * manufacturer channel is combine mode; the push is then switched to them.
     */
    public static void requestPushChannelImpl() {
        try {
            String answer = post("push/channel/strategy.json", "os_version", PushkitUtil.getOSVersion());
            if (answer != null) {
                JSONArray channels = new JSONObject(answer).optJSONArray("channels");
                // A missing or empty channels array leaves the stored channels and the active push
                // unchanged.
                if (channels != null && channels.length() > 0) {
                    InnerConfig.config().setChannelArray(channels.toString());
                    PushChannel[] chosen = new PushChannel[channels.length()];
                    for (int i = 0; i < chosen.length; i++) {
                        // optInt yields 0 for an entry that is not a number, and the result is
                        // passed to getPushChannel as an id.
                        chosen[i] = PushChannel.getPushChannel(channels.optInt(i));
                        // With exactly one channel it becomes the single channel id. With several,
                        // every non-MT_PUSH entry is written as the combine id in turn, so when
                        // several are listed the last one wins.
                        if (chosen.length == 1) {
                            InnerConfig.config().setSingleChannelId(chosen[i].getPushChannelId());
                        } else if (chosen[i] != PushChannel.MT_PUSH) {
                            InnerConfig.config().setCombineChannelId(chosen[i].getPushChannelId());
                        }
                    }
                    // The whole array goes to switchPushChannel in the server's order.
                    MeituPushControl.instance().switchPushChannel(chosen);
                }
            }
        } catch (JSONException e) {
            // Unparsable JSON is logged and nothing is switched; the stored channels keep their
            // earlier values.
            PushkitUtil.log().e("requestPushChannel", e);
        } finally {
            // The flag is cleared on every outcome, including a failed post or an empty list, so a
            // later strategy request is not blocked.
            InnerConfig.config().setRequestingPushChannel(false);
        }
    }

    public static void requestMsgClicked(PushInfo info, PushChannel channel) {
        // With a null channel the channel pair is dropped and only the message id is sent.
        post("push/msg/click.json", "id", info.id, "channel", channel == null ? null : String.valueOf(channel.getPushChannelId()));
    }

    public static void requestMsgReceivedAck(PushInfo info) {
        post("push/msg/ack.json", "id", info.id);
    }

    public static void checkNeedBindAlias() {
        InnerConfig config = InnerConfig.config();
        TokenInfo token = config.getSingleTokenInfo();
        // Binding is attempted only while the rebind flag is set and a single-channel token is
        // stored.
        if (!config.isRebindAliasFlag() || token == null) {
            return;
        }
        String answer = post("push/alias/bind.json", "token", token.deviceToken,
                "alias", PushkitUtil.getAliasJson(config.getUid(), config.getIMEI(), config.getGID()));
        if (answer != null) {
            // The flag is cleared only on success, so a failed bind is retried on the next check.
            config.setRebindAliasFlag(false);
        }
        PushkitUtil.sendBindAlias2Pushkit(MeituPushControl.getContext(), answer != null, token.deviceToken,
                token.pushChannel.getPushChannelId(), config.getUid(), config.getIMEI(), config.getGID(), answer);
    }

    public static void checkNeedUnbindAliases() {
        InnerConfig config = InnerConfig.config();
        TokenInfo token = config.getSingleTokenInfo();
        // The alias is built from the stored unbind ids. The result "{}" means none are pending.
        String alias = PushkitUtil.getAliasJson(config.getUnbindUid(), config.getUnbindIMEI(), config.getUnbindGID());
        if (token == null || "{}".equals(alias)) {
            return;
        }
        String answer = post("push/alias/unbind.json", "token", token.deviceToken, "alias", alias);
        // The report is sent before the ids are cleared, so it still carries the ids that were
        // just unbound.
        PushkitUtil.sendUnbindAlias2Pushkit(MeituPushControl.getContext(), answer != null, token.deviceToken,
                token.pushChannel.getPushChannelId(), config.getUnbindUid(), config.getUnbindIMEI(), config.getUnbindGID(), answer);
        if (answer != null) {
            // The unbind ids are cleared only on success; on failure they remain for the next
            // call.
            config.clearUnbindAliases();
        }
    }
}
