package com.velsazo.mixv.operation.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.velsazo.mixv.app.LocalServers;
import com.velsazo.mixv.camera.activity.CameraActivity;
import com.velsazo.mixv.operation.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeCampaignActivityTest {

  @BeforeClass
  public static void beforeTheApplicationStarts() {
    LocalServers.pointHere();
  }

  @Test
  public void opensItsPageAndItsLinkGoesToRecordWithTheEffect() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeCampaignActivity.class)
        .putExtra("tag_attr_operation_type", "h5")
        .putExtra("tag_attr_operation_url", "http://localhost/campaign.html");
    HomeCampaignActivity campaign =
        Robolectric.buildActivity(HomeCampaignActivity.class, intent).setup().get();

    WebView page = campaign.findViewById(R.id.webview_operation);
    assertEquals("http://localhost/campaign.html", shadowOf(page).getLastLoadedUrl());
    assertTrue(page.getSettings().getJavaScriptEnabled());
    assertEquals(View.VISIBLE, campaign.findViewById(R.id.toolbar_operation).getVisibility());

    // the page's "go record" link names the effect
    assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mixv://effect?id=80021"));
    Intent next = shadowOf(campaign).getNextStartedActivity();
    assertEquals(CameraActivity.class.getName(),
        campaign.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    assertEquals("80021", next.getStringExtra("tag_attr_operation_effect_id"));
    assertEquals("home", next.getStringExtra("tag_attr_operation_effect_source"));
  }
}
