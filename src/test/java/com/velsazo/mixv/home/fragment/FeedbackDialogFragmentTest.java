/*
 * Checks the rating dialog shown by FeedbackDialogImpl on MainActivity. The button stays hidden
 * until a rating is set. With five stars the button opens the app's store page through a market
 * URI. With three stars its label changes to the feedback text, no activity is started, and
 * clicking removes the dialog either way. Stars are set by sending D-pad right key events to the
 * RatingBar.
 */
package com.velsazo.mixv.home.fragment;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.velsazo.mixv.app.AnalyticsThread;
import com.velsazo.mixv.app.LocalServers;
import com.velsazo.mixv.app.R;
import com.velsazo.mixv.base.widget.FeedbackDialog;
import com.velsazo.mixv.home.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogFragmentTest {

  @BeforeClass
  public static void beforeTheApplicationStarts() {
    LocalServers.pointHere();
  }

  @After
  public void tearDown() throws Exception {
    AnalyticsThread.awaitIdle();
  }

  @Test
  public void fiveStarsOpenTheStorePage() {
    Application app = RuntimeEnvironment.getApplication();
    MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
    // a store app is installed
    Uri store = Uri.parse("market://details?id=" + app.getPackageName());
    // A ResolveInfo registered for the market VIEW intent means the package manager reports an app
    // that can open the store link. The five-star path depends on that.
    ResolveInfo storeApp = new ResolveInfo();
    storeApp.activityInfo = new ActivityInfo();
    storeApp.activityInfo.packageName = "store.example";
    storeApp.activityInfo.name = "store.example.Details";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), storeApp);

    new FeedbackDialogImpl().show(host.getSupportFragmentManager());
    // Showing a dialog fragment is a queued transaction, so the looper must run before
    // findFragmentByTag can return it.
    ShadowLooper.idleMainLooper();
    FeedbackDialogFragment dialog =
        (FeedbackDialogFragment) host.getSupportFragmentManager().findFragmentByTag(FeedbackDialog.TAG);
    RatingBar stars = dialog.getView().findViewById(R.id.rating_bar);
    Button commit = dialog.getView().findViewById(R.id.btn_goto_comment);
    // Before any star is set the button is GONE; it becomes visible once a rating exists.
    assertEquals(View.GONE, commit.getVisibility());

    // the user moves the stars all the way up, a key press a star
    for (int i = 0; i < 5; i++) {
      stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }
    // Five presses give a rating of exactly 5, which makes this the store path.
    assertEquals(5f, stars.getRating(), 0f);
    assertEquals(View.VISIBLE, commit.getVisibility());
    assertEquals(app.getString(com.velsazo.mixv.R.string.feedback_goto_star), commit.getText().toString());

    // The click is followed by idling the looper, so that the started activity and the dismissal
    // have both taken effect before the checks.
    commit.performClick();
    ShadowLooper.idleMainLooper();
    Intent next = shadowOf(host).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, next.getAction());
    assertEquals(store, next.getData());
    // Once the dialog is dismissed, no fragment is left under FeedbackDialog.TAG.
    assertNull(host.getSupportFragmentManager().findFragmentByTag(FeedbackDialog.TAG));
  }

  @Test
  public void fewerStarsOfferFeedbackInsteadOfTheStore() {
    Application app = RuntimeEnvironment.getApplication();
    MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
    new FeedbackDialogImpl().show(host.getSupportFragmentManager());
    ShadowLooper.idleMainLooper();
    FeedbackDialogFragment dialog =
        (FeedbackDialogFragment) host.getSupportFragmentManager().findFragmentByTag(FeedbackDialog.TAG);
    RatingBar stars = dialog.getView().findViewById(R.id.rating_bar);
    // Three presses give three stars, below the five that switch the button to the store label.
    for (int i = 0; i < 3; i++) {
      stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }
    Button commit = dialog.getView().findViewById(R.id.btn_goto_comment);
    // The string comes from com.velsazo.mixv.R, not from the app module's R used for the view ids.
    assertEquals(app.getString(com.velsazo.mixv.R.string.feedback_goto_comment), commit.getText().toString());

    commit.performClick();
    ShadowLooper.idleMainLooper();
    // No store resolve info is registered in this test, yet the assertion is about the rating:
    // fewer than five stars never starts an activity.
    assertNull("no store page", shadowOf(host).getNextStartedActivity());
    assertNull(host.getSupportFragmentManager().findFragmentByTag(FeedbackDialog.TAG));
  }
}
