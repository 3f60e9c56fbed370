/*
 * Walks the app screen by screen, starting from its launcher intent. In each round the current
 * intent is resolved through the package manager, the activity is built with setup(), and the main
 * looper is idled. Any permission request is then granted and answered, the view tree is printed
 * and the window is drawn into a PNG. The intent that activity started becomes the input of the
 * next round. The loop ends after MAX_SCREENS rounds, when a screen starts nothing, or when no
 * manifest entry resolves the intent.
 */
package com.velsazo.mixv.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the program from its manifest under Robolectric. The
 * Application starts, then the launcher activity; the permission questions are answered "allow"
 * as a person would, and each screen the program opens is started in turn until the camera
 * screen. Prints what every screen shows and writes its PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

  /**
   * Caps the walk at four rounds, so activities that keep starting one another still let the test
   * end.
   */
  private static final int MAX_SCREENS = 4;

  /** Every server the code names is pointed at this machine before the Application starts. */
  @BeforeClass
  public static void beforeTheApplicationStarts() {
    LocalServers.pointHere();
  }

  @Test
  public void start() throws Exception {
    // Under Robolectric this is the Application class the manifest names, created before the test
    // method runs.
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("== application: " + app.getClass().getName());

    // The intent the launcher sends: main action and launcher category, limited to this package so
    // only its own activities resolve.
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    Intent next = launch;
    for (int i = 1; next != null && i <= MAX_SCREENS; i++) {
      // Flags 0 asks for the best match; a null result ends the run with a note instead of an
      // exception.
      ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
      if (info == null) {
        System.out.println("== nothing in the manifest handles " + next);
        return;
      }
      // The class is loaded by the name the manifest gives; asSubclass throws ClassCastException
      // if that class is not an Activity.
      Class<? extends Activity> type =
          Class.forName(info.activityInfo.name).asSubclass(Activity.class);
      System.out.println("== screen " + i + ": " + type.getSimpleName() + " <- " + next);
      // setup() drives the activity through create, start, postCreate, resume and visible, so its
      // window has a size and can be drawn.
      Activity activity = Robolectric.buildActivity(type, next).setup().get();
      // Runs tasks posted during the start, so a permission request they make is already recorded
      // before it is looked for.
      ShadowLooper.idleMainLooper();
      answerPermissionQuestions(app, activity);
      show(activity, i);
      // Pops the next activity this screen started, or null if it started none, which ends the
      // loop. A permission screen intent was popped beforehand, so it is not taken for the next
      // screen.
      next = shadowOf(activity).getNextStartedActivity();
      // A finishing activity is still drawn and followed; the line only notes it.
      if (activity.isFinishing()) {
        System.out.println("   finished");
      }
    }
  }

  /**
   * Answers "allow" to what the screen asks, as a person would: a request of the activity itself,
   * or one a fragment sends through the system's permission screen.
   */
  private static void answerPermissionQuestions(Application app, Activity activity) {
    // A request is looked for in two places: first as a started-for-result intent with the
    // system's permission action, then as a request the shadow recorded from the activity's own
    // requestPermissions.
    String[] asked = null;
    int requestCode = 0;
    ShadowActivity.IntentForResult viaScreen = shadowOf(activity).peekNextStartedActivityForResult();
    if (viaScreen != null
        && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(viaScreen.intent.getAction())) {
      // The permission intent is removed from the for-result queue and from the plain started
      // queue, so start() does not treat it as the next screen.
      shadowOf(activity).getNextStartedActivityForResult();
      shadowOf(activity).getNextStartedActivity();
      // The permission names and the request code come from that intent, so the answer goes back
      // under the code the requester chose.
      asked = viaScreen.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
      requestCode = viaScreen.requestCode;
    } else if (shadowOf(activity).getLastRequestedPermission() != null) {
      asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
      requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
    }
    if (asked == null) {
      return;
    }
    System.out.println("   asks for: " + String.join(", ", asked));
    // The grant is recorded on the application first, so permission checks made while handling the
    // result already see it.
    shadowOf(app).grantPermissions(asked);
    // One PERMISSION_GRANTED per asked name, in the same order, because the callback reads the two
    // arrays in parallel.
    int[] granted = new int[asked.length];
    for (int k = 0; k < asked.length; k++) {
      granted[k] = PackageManager.PERMISSION_GRANTED;
    }
    System.out.println("   answered: allow");
    // Delivered straight to the activity's callback, as the system would after its dialog; the
    // looper then runs whatever that callback posted.
    activity.onRequestPermissionsResult(requestCode, asked, granted);
    ShadowLooper.idleMainLooper();
  }

  /**
   * The content tree is printed before the size check, so a screen whose window has no size still
   * gets its text description.
   */
  private static void show(Activity activity, int index) throws Exception {
    View decor = activity.getWindow().getDecorView();
    describe(activity.findViewById(android.R.id.content), "   ");
    if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
      System.out.println("   (no window content to draw)");
      return;
    }
    // An ARGB_8888 bitmap at the decor view's pixel size; under the NATIVE graphics mode, draw
    // renders real pixels into it.
    Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bmp));
    // Files are named by round and activity class, so round 2 gives 2_<class name>.png, and the
    // directory is created if it is missing.
    File png = new File("target/screens/" + index + "_" + activity.getClass().getSimpleName() + ".png");
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      // The quality value does not matter for PNG, which is lossless.
      bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("   png: " + png.getPath());
  }

  private static void describe(View view, String indent) {
    // A view that is not VISIBLE is left out, and so is every child under it.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
    if (view.getId() != View.NO_ID) {
      // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an id
      // that is not a resource.
      try {
        line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
      } catch (RuntimeException ignored) {
        // an id made in code has no name
      }
    }
    // Text is printed in quotes, and only when it is not empty.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      line.append(" \"").append(((TextView) view).getText()).append('"');
    }
    if (view instanceof WebView) {
      // A web view is described by the url it last loaded.
      line.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
    }
    System.out.println(line);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        // Each level down adds two spaces of indent.
        describe(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
