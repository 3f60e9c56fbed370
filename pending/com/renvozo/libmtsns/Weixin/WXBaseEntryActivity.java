/*
 * Android activity base that receives Weixin SDK callbacks. onCreate builds the IWXAPI from the
 * app key in the Weixin platform config and hands the launching intent to it, and onNewIntent
 * hands later intents to the same instance. The SDK then calls onReq or onResp, which pass the
 * object to the subclass hooks and then close the activity. onResp also broadcasts the result
 * inside the app under WXMESSAGE_FILTER.
 */
package com.renvozo.libmtsns.Weixin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.renvozo.libmtsns.framwork.ShareManager;
import com.renvozo.libmtsns.framwork.util.SNSLog;
import com.renvozo.libmtsns.framwork.util.SnsUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class WXBaseEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created once in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate
     * having run first.
     */
    private IWXAPI api;

    /**
     * Action of the result broadcast; a receiver must register for this exact string to get the
     * errCode, transation, package and authCode extras.
     */
    public static final String WXMESSAGE_FILTER = "com.renvozo.libmtsns.Weixin.MessageFilter";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SNSLog.i("WXBaseEntryActivity onCreate");
        super.onCreate(savedInstanceState);
        RelativeLayout root = new RelativeLayout(this);
        setContentView(root);

        Context ctx = this;
        PlatformWeixinConfig config = (PlatformWeixinConfig) ShareManager.getPlatformConfig(ctx, PlatformWeixin.class);
        api = WXAPIFactory.createWXAPI(ctx, config.getAppKey(), false);
        try {
            // Exceptions are printed and not rethrown; when this throws, neither onReq nor onResp
            // runs for this intent.
            api.handleIntent(getIntent(), this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SNSLog.i("WXBaseEntryActivity onNewIntent");
        // Replaces the stored intent so later getIntent calls return this one rather than the
        // launching intent.
        setIntent(intent);
        try {
            api.handleIntent(intent, this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected abstract void wxRequest(BaseReq req);

    protected abstract void wxResponse(BaseResp resp);

    @Override
    public void onReq(BaseReq req) {
        SNSLog.i("WXBaseEntryActivity onReq");
        wxRequest(req);

        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        SNSLog.i("WXBaseEntryActivity onResp");
        wxResponse(resp);

        Intent intent = new Intent(WXMESSAGE_FILTER);
        // Limiting the broadcast to this app's package keeps other apps from receiving the result.
        intent.setPackage(getPackageName());
        intent.putExtra("errCode", resp.errCode);
        intent.putExtra("transation", resp.transaction);
        intent.putExtra("package", SnsUtil.getApkPackageName(this));
        // sendAuth
        if (resp.getType() == 1) {
            // The cast relies on type 1 responses being SendAuth.Resp; responses of any other type
            // carry no authCode extra.
            SendAuth.Resp authresp = (SendAuth.Resp)resp;
            intent.putExtra("authCode", authresp.code);
        }
        sendBroadcast(intent);

        finish();
    }

}
