package com.velsazo.mixv.operation.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.velsazo.mixv.app.LocalServers;
import com.velsazo.mixv.camera.Screens;
import com.velsazo.mixv.camera.activity.CameraActivity;
import com.velsazo.mixv.operation.R;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeCampaignActivityTest {

  /** The app's own server: the campaign (a page, then the video), its icon and its page. */
  private static final MockWebServer server = new MockWebServer();
  /**
   * Counts /GetPushes requests. It is shared by the dispatcher, which picks the campaign type from
   * it, and by tapEntrance, which uses it in screenshot names: after the first fetch it is 1,
   * giving campaign_entrance_1 and campaign_1.
   */
  private static int campaigns;

  @BeforeClass
  public static void beforeTheApplicationStarts() throws IOException {
    LocalServers.pointHere();
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        switch (request.getPath()) {
          case "/GetPushes":
            // Only the first fetch gets "h5"; each later one gets "native". That is why the two
            // taps in the first test open a page and then a video.
            String type = campaigns++ == 0 ? "h5" : "native";
            // Both URLs are absolute addresses on this server, so the page and icon requests come
            // back to this dispatcher.
            return new MockResponse().setBody("{\"home_campaign\":{\"type\":\"" + type + "\",\"url\":\""
                + server.url("/campaign.html") + "\",\"effect_id\":\"80021\",\"icon_url\":\""
                + server.url("/icon.png") + "\"}}");
          case "/icon.png":
            // The icon is drawn into a 48×48 bitmap and compressed to PNG bytes, so the client
            // receives a decodable image with an image/png header.
            Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            icon.eraseColor(Color.MAGENTA);
            Buffer png = new Buffer();
            icon.compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
          // This case covers /campaign.html and any other path with the same HTML body.
          default:
            return new MockResponse().setBody("<html><body>Campaign</body></html>");
        }
      }
    });
    server.start();
    System.setProperty("mixv.base.url", server.url("/").toString());
  }

  @AfterClass
  public static void stopTheServer() throws IOException {
    server.shutdown();
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  public void theCamerasCampaignEntranceOpensThePageThenTheVideo() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // All four permissions are granted up front, so CameraActivity does not stop at a permission
    // request.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/camera"))
        .setPackage(app.getPackageName());

    HomeCampaignActivity page = tapEntrance(link);
    WebView web = page.findViewById(R.id.webview_operation);
    assertEquals(server.url("/campaign.html").toString(), shadowOf(web).getLastLoadedUrl());

    // This second tap builds a fresh CameraActivity, which fetches again and now receives the
    // "native" campaign.
    HomeCampaignActivity video = tapEntrance(link);
    FrameLayout player = video.findViewById(R.id.fl_video_view_container);
    assertTrue(player.getChildAt(0) instanceof VideoView);
    // The record button carries the campaign's effect id, 80021, to the camera as an extra.
    video.findViewById(R.id.btn_goto_record).performClick();
    Intent record = shadowOf(video).getNextStartedActivity();
    assertEquals(CameraActivity.class.getName(),
        video.getPackageManager().resolveActivity(record, 0).activityInfo.name);
    assertEquals("80021", record.getStringExtra("tag_attr_operation_effect_id"));
  }

  /** Opens the camera screen, waits for the campaign's icon and taps it. */
  private static HomeCampaignActivity tapEntrance(Intent link) throws Exception {
    // setup() creates, starts and resumes the camera screen, whose launch begins the campaign
    // fetch.
    ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, link).setup();
    CameraActivity camera = controller.get();
    View entrance = camera.findViewById(com.velsazo.mixv.camera.R.id.iv_operation_entrance_icon);
    // The entrance counts as ready once it has a click listener, which is set only after the
    // campaign is loaded.
    await(entrance::hasOnClickListeners);
    Screens.png(camera, "campaign_entrance_" + campaigns);
    entrance.performClick();
    // The camera starts the campaign for a result. Robolectric only records that intent, so it is
    // replayed below to build the activity.
    ShadowActivity.IntentForResult opened = shadowOf(camera).getNextStartedActivityForResult();
    // The camera activity is torn down before the next one is built, so each call to tapEntrance
    // starts from a new camera screen.
    controller.pause().stop().destroy();
    HomeCampaignActivity campaign =
        Robolectric.buildActivity(HomeCampaignActivity.class, opened.intent).setup().get();
    Screens.png(campaign, "campaign_" + campaigns);
    return campaign;
  }

  private static void await(Callable<Boolean> done) throws Exception {
    // Polls for up to about five seconds, 200 rounds of 25 ms, idling the main looper each round,
    // then fails if the condition still does not hold.
    for (int i = 0; i < 200 && !done.call(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    assertTrue(done.call());
  }

  @Test
  public void opensItsPageAndItsLinkGoesToRecordWithTheEffect() {
    // Builds the intent directly with the operation extras, so this test needs no server. The
    // WebView shadow only records the URL.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeCampaignActivity.class)
        .putExtra("tag_attr_operation_type", "h5")
        .putExtra("tag_attr_operation_url", "http://localhost/campaign.html");
    HomeCampaignActivity campaign =
        Robolectric.buildActivity(HomeCampaignActivity.class, intent).setup().get();

    WebView page = campaign.findViewById(R.id.webview_operation);
    assertEquals("http://localhost/campaign.html", shadowOf(page).getLastLoadedUrl());
    // JavaScript is enabled on the WebView that shows the campaign page.
    assertTrue(page.getSettings().getJavaScriptEnabled());
    assertEquals(View.VISIBLE, campaign.findViewById(R.id.toolbar_operation).getVisibility());

    // the page's "go record" link names the effect
    assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mixv://effect?id=80021"));
    Intent next = shadowOf(campaign).getNextStartedActivity();
    assertEquals(CameraActivity.class.getName(),
        campaign.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    assertEquals("80021", next.getStringExtra("tag_attr_operation_effect_id"));
    // Effects started from a campaign page carry "home" as their source.
    assertEquals("home", next.getStringExtra("tag_attr_operation_effect_source"));
  }
}
