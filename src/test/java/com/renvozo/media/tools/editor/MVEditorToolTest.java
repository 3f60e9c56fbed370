/*
 * Checks how MVEditorTool.getFrameThumbAtPos scales a 200 x 100 frame that Robolectric's retriever
 * returns for a temp file. With a 50 x 50 target and fill, the larger ratio is used: max(50/200,
 * 50/100) = 0.5 gives 100 x 50, which covers the target. Without fill, the smaller ratio 0.25
 * gives 50 x 25, which fits inside.
 */
package com.renvozo.media.tools.editor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MVEditorToolTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /** A video whose first frame is 200 x 100. */
    private String wideVideo(String name) throws Exception {
        File video = mFolder.newFile(name);
        // The file itself stays empty; the shadow answers for its path at time 0 with this bitmap.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        return video.getPath();
    }

    @Test
    public void thumbnailCoversTheTargetWithFillAndFitsInsideWithout() throws Exception {
        Bitmap filled = MVEditorTool.getFrameThumbAtPos(wideVideo("fill.mp4"), 0, 50, 50, true);
        assertEquals(100, filled.getWidth());
        assertEquals(50, filled.getHeight());

        Bitmap fitted = MVEditorTool.getFrameThumbAtPos(wideVideo("fit.mp4"), 0, 50, 50, false);
        assertEquals(50, fitted.getWidth());
        assertEquals(25, fitted.getHeight());
    }
}
