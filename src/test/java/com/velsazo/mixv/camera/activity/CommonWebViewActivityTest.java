/*
 * Runs CommonWebViewActivity on a 360 x 640 dp xhdpi screen with native graphics. Each test opens
 * it through Companion.start and builds it from the intent that start recorded. findWebView digs
 * the WebView out of R.id.common_web_view, and the tests then call the page's WebChromeClient as
 * the engine would. One test checks the title and progress indicator after a page from a local
 * server loads. The other two answer the file chooser, once cancelled and once with a photo
 * written through the content URI of the chooser's camera intent.
 */
package com.velsazo.mixv.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velsazo.mixv.camera.R;
import com.velsazo.mixv.camera.Screens;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommonWebViewActivityTest {

    @Test
    public void showsAPageServedFromThisMachine() throws Exception {
        // try-with-resources shuts the server down on close, even when an assertion fails.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(
                    "<html><head><title>Summer campaign</title></head><body>Hello</body></html>"));
            server.start();
            String url = server.url("/campaign").toString();

            Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
            // start only records the intent on the opener's shadow; the activity is then built
            // from that intent, so it receives the URL in its extras.
            CommonWebViewActivity.Companion.start(opener, url);
            Intent intent = shadowOf(opener).getNextStartedActivity();
            CommonWebViewActivity activity =
                    Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
            // Runs anything setup posted to the main looper before the loaded URL is checked.
            shadowOf(Looper.getMainLooper()).idle();

            WebView page = findWebView(activity.findViewById(R.id.common_web_view));
            assertEquals(url, shadowOf(page).getLastLoadedUrl());

            // Robolectric's web view does not fetch: the page is read here as the browser would
            // and its title handed to the page's chrome client.
            String html;
            try (InputStream in = new URL(url).openStream()) {
                html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            }
            // 7 is the length of "<title>", so the substring starts right after the tag and yields
            // "Summer campaign".
            String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
            // Progress reaches 100 before the title arrives. The test then expects the indicator
            // to be GONE and the title to show in tv_common_web_title.
            shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
            shadowOf(page).getWebChromeClient().onReceivedTitle(page, title);

            assertEquals("/campaign", server.takeRequest().getPath());
            assertEquals("Summer campaign",
                    ((TextView) activity.findViewById(R.id.tv_common_web_title)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.pb_common_indicator).getVisibility());
            Screens.png(activity, "common_web");
        }
    }

    @Test
    public void aCancelledFileChooserAnswersThePageWithNoFile() throws Exception {
        CommonWebViewActivity activity = openUploadPage();
        WebView page = findWebView(activity.findViewById(R.id.common_web_view));

        // the page's file input opens the chooser, and the user backs out of it: no data comes back
        List<Uri[]> answers = new ArrayList<>();
        // answers::add serves as the ValueCallback and null is passed for the chooser params. The
        // activity is expected to start a chooser for result.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser is cancelled with no result data.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);

        assertEquals(1, answers.size());
        // The page gets exactly one answer, and it is an empty array rather than null.
        assertEquals(0, answers.get(0).length);
    }

    @Test
    public void aPhotoFromTheChoosersCameraReachesThePage() throws Exception {
        CommonWebViewActivity activity = openUploadPage();
        WebView page = findWebView(activity.findViewById(R.id.common_web_view));
        // as on a device, the public folders lie inside the external storage (Robolectric keeps
        // them apart), and the FileProvider's roots are those of this process: the ones kept
        // from an earlier test's folders are dropped
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // a camera app is installed and the app may use the camera
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.ShootActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        List<Uri[]> answers = new ArrayList<>();
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The capture intent is taken from the first entry of EXTRA_INITIAL_INTENTS.
        Intent shoot = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue((shoot.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // the camera app writes its photo where it was told, and the user comes back
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        // RESULT_OK arrives with null data, so the photo can only come from the output URI the
        // activity chose.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);

        assertEquals(1, answers.size());
        // One answer arrives, and its URI path, read as a file, holds the 4 bytes written.
        assertEquals(4, new File(answers.get(0)[0].getPath()).length());
    }

    /** The web screen as the app opens it for a page with a file input. */
    private static CommonWebViewActivity openUploadPage() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // No server is started for this URL, since the web view never fetches it.
        CommonWebViewActivity.Companion.start(opener, "http://127.0.0.1/upload");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first: returns the view itself if it is a WebView, otherwise the first WebView among
     * its descendants in child order, and null if there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
