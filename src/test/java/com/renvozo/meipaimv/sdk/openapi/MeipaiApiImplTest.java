/*
 * Tests MeipaiApiImpl's send and answer paths under Robolectric. setUp installs a package under
 * ConstantVar.MP_PACKAGE_NAME with a fixed signature and writes a small video file, and
 * videoRequest wraps that file's path in a send request built from a bundle. The tests check three
 * things: the intent and extras that sendRequest starts; that handleIntent passes an answer intent
 * to the handler as a BaseResponse; and that nothing starts when the factory-made API rejects the
 * package or the video file does not exist.
 */
package com.renvozo.meipaimv.sdk.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Parcel;

import com.renvozo.meipaimv.sdk.constants.ConstantVar;
import com.renvozo.meipaimv.sdk.modelbase.BaseResponse;
import com.renvozo.meipaimv.sdk.modelmsg.MeipaiMessage;
import com.renvozo.meipaimv.sdk.modelmsg.MeipaiSendMessageRequest;
import com.renvozo.meipaimv.sdk.modelmsg.MeipaiVideoObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeipaiApiImplTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private Activity mActivity;
    private File mVideo;

    @Before
    public void setUp() throws Exception {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo meipai = new PackageInfo();
        meipai.packageName = ConstantVar.MP_PACKAGE_NAME;
        meipai.applicationInfo = new ApplicationInfo();
        meipai.applicationInfo.packageName = ConstantVar.MP_PACKAGE_NAME;
        // Whether the install check accepts this signature depends on how the API is built, as the
        // last test shows.
        meipai.signatures = new Signature[] {new Signature("308201")};
        shadowOf(mActivity.getPackageManager()).installPackage(meipai);
        mVideo = mFolder.newFile("clip.mp4");
        // Eight bytes, so the file exists with content; the missing-file case uses a path that is
        // never created.
        Files.write(mVideo.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
    }

    /** The request as the share screen builds it for a saved video. */
    private MeipaiSendMessageRequest videoRequest(String path) {
        MeipaiVideoObject videoObject = new MeipaiVideoObject();
        videoObject.videoPath = path;
        Bundle bundle = new Bundle();
        bundle.putString("mp_message_text_plus", "my clip");
        bundle.putParcelable("mp_message_media", videoObject);
        // The message is read from the bundle keys the share screen fills: the text under
        // mp_message_text_plus and the video object under mp_message_media.
        MeipaiMessage message = new MeipaiMessage().toObject(bundle);
        MeipaiSendMessageRequest request = new MeipaiSendMessageRequest();
        request.setMessage(message);
        // This transaction string is expected back unchanged, both in the sent extras and in the
        // answer test.
        request.transaction = "1700000000000";
        request.setScene(0);
        return request;
    }

    @Test
    public void videoShareSendsTheIntentMeipaiReads() {
        // Built directly with false as the last argument; with that, the package installed in
        // setUp counts as installed.
        MeipaiApiImpl api = new MeipaiApiImpl(mActivity, "meipai-client", false);
        assertTrue(api.isMeipaiAppInstalled());

        assertTrue(api.sendRequest(mActivity, videoRequest(mVideo.getPath())));

        Intent sent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("com.renvozo.mp.sdk.action.ACTION_SHARE", sent.getAction());
        assertEquals(ConstantVar.MP_PACKAGE_NAME, sent.getPackage());
        Bundle extras = sent.getExtras();
        // The send carries command type 0, scene 0 and the transaction unchanged; the answer test
        // below uses command type 1.
        assertEquals(0, extras.getInt("mp_command_type", -1));
        assertEquals("1700000000000", extras.getString("mp_transaction"));
        assertEquals("my clip", extras.getString("mp_message_text_plus"));
        assertEquals(0, extras.getInt("req_scene", -1));
        // The key given to the constructor and the caller's own package name travel with the
        // request, together with SDK version 150 and name 1.5.0.
        assertEquals("meipai-client", extras.getString("3trd_app_key"));
        assertEquals(mActivity.getPackageName(), extras.getString("3trd_package_name"));
        assertEquals(150, extras.getInt("meipai_sdk_version_code"));
        assertEquals("1.5.0", extras.getString("meipai_sdk_version_name"));
        // The video travels as a marshalled parcel Meipai reads back.
        byte[] media = extras.getByteArray("mp_message_media");
        assertNotNull(media);
        // The bytes go into a fresh Parcel whose position is reset to 0, since unmarshall leaves
        // it at the end, before CREATOR reads the video path back.
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(media, 0, media.length);
        parcel.setDataPosition(0);
        assertEquals(mVideo.getPath(), MeipaiVideoObject.CREATOR.createFromParcel(parcel).videoPath);
        parcel.recycle();
        // and a request read back from these extras holds the video again
        MeipaiMessage readBack = new MeipaiSendMessageRequest(extras).getMessage();
        assertEquals(mVideo.getPath(), ((MeipaiVideoObject) readBack.getMediaObject()).videoPath);
    }

    @Test
    public void meipaiAnswerReachesTheHandler() {
        MeipaiApiImpl api = new MeipaiApiImpl(mActivity, "meipai-client", false);
        // The answer names the package and signature constants, and handleIntent is expected to
        // return true for it and hand errCode -2 and the transaction to the handler unchanged.
        Intent answer = new Intent()
                .putExtra("mp_command_type", 1)
                .putExtra("mp_transaction", "1700000000000")
                .putExtra("mp_package_name", ConstantVar.MP_PACKAGE_NAME)
                .putExtra("mp_signature", ConstantVar.MP_SIGNATURE)
                .putExtra("mp_resp_errcode", -2);
        final BaseResponse[] received = new BaseResponse[1];

        assertTrue(api.handleIntent(answer, response -> received[0] = response));

        assertEquals(-2, received[0].errCode);
        assertEquals("1700000000000", received[0].transaction);
    }

    @Test
    public void nothingIsSentToAnUnverifiedMeipaiOrWithoutTheVideo() {
        // Made through the factory: against the signature installed in setUp its check fails, so
        // isMeipaiAppInstalled is false, sendRequest returns false and the error callback receives
        // a message.
        MeipaiApiImpl checked = MeipaiAPIFactory.createMeipaiApi(mActivity, "meipai-client");
        final String[] error = new String[1];
        checked.setIErrorCallbackInterface(message -> error[0] = message);

        assertFalse(checked.isMeipaiAppInstalled());
        assertFalse(checked.sendRequest(mActivity, videoRequest(mVideo.getPath())));
        assertNotNull(error[0]);

        MeipaiApiImpl api = new MeipaiApiImpl(mActivity, "meipai-client", false);
        // gone.mp4 is never created in the temp folder, so even the API that accepts the package
        // refuses to send.
        assertFalse(api.sendRequest(mActivity, videoRequest(new File(mFolder.getRoot(), "gone.mp4").getPath())));

        // Neither refused send started an activity.
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}
