package com.velsazo.mixv.operation.fragment;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.velsazo.mixv.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The campaign's H5 page, as HomeCampaignActivity and PushActivity show it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OperationContentWebviewFragmentTest {

  @Test
  public void campaignOpensItsPageAndItsLinkGoesToRecordWithTheEffect() {
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content,
            OperationContentWebviewFragment.Companion.getInstance("h5", "http://localhost/campaign.html", null))
        .commitNow();

    WebView page = host.findViewById(R.id.webview_operation);
    assertEquals("http://localhost/campaign.html", shadowOf(page).getLastLoadedUrl());
    assertTrue(page.getSettings().getJavaScriptEnabled());

    // the page's "go record" link names the effect
    assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mixv://effect?id=80021"));
    Intent next = shadowOf(host).getNextStartedActivity();
    assertEquals("https://camera-app.example/camera", next.getDataString());
    assertEquals("80021", next.getStringExtra("tag_attr_operation_effect_id"));
    assertEquals("home", next.getStringExtra("tag_attr_operation_effect_source"));
  }
}
