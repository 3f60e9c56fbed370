package com.renvozo.meipaimv.sdk.openapi;

import android.content.Context;

public class MeipaiAPIFactory {

    /**
     * An API that talks to Meipai only if its signature is the known one.
     */
    public static MeipaiApiImpl createMeipaiApi(Context context, String appId) {
        // Each call builds a new instance; nothing is cached or shared between calls.
        return new MeipaiApiImpl(context, appId, true);
    }
}
