package com.velsazo.mixv.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes what a screen (or a dialog's window) shows to target/screens/NAME.png. */
public final class Screens {

    private Screens() {
    }

    public static File png(Activity activity, String name) throws IOException {
        return png(activity.getWindow().getDecorView(), name);
    }

    public static File png(View window, String name) throws IOException {
        // pending layout passes run first, so the picture shows the latest texts
        shadowOf(Looper.getMainLooper()).idle();
        // Bitmap.createBitmap throws on a zero size. A window not laid out yet gives a 1x1 picture
        // instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The name is used as given, so a second picture with the same name replaces the first.
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
