/*
 * Checks that a filter set on the filter proxy changes what the preview's filter renderer outputs,
 * that clearing it restores the pass-through, and that a missing config file is reported through
 * the error listener. setUp starts the full rig and waits for the first preview frame, so the
 * renderer is ready. The test then calls the proxy's renderer directly with two buffer ids and two
 * texture ids; the texture it returns shows whether a filter drew the frame. Config errors are
 * collected as "id:path" strings.
 */
package com.renvozo.library.camera.component.effectrenderer;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renvozo.library.camera.component.CameraScreenRig;
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A filter chosen on the camera screen (MTCameraFragment.setFilter) reaches the filter renderer of
 * the preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MTFilterRendererProxyTest {
    /**
     * Distinct values, so the returned id tells which texture holds the output: TEXTURE_A means
     * untouched, TEXTURE_B means drawn into the second buffer.
     */
    private static final int FBO_A = 11;
    private static final int FBO_B = 12;
    private static final int TEXTURE_A = 21;
    private static final int TEXTURE_B = 22;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CameraScreenRig rig;
    /**
     * A thread-safe list, because the test thread polls it while the listener adds to it from
     * whatever thread reports the error.
     */
    private final List<String> configErrors = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        rig = new CameraScreenRig();
        rig.start(null);
        // The listener is attached before the first frame, so errors from filters set later in the
        // test are not missed.
        rig.filterProxy.setOnFilterErrorListener(new MTFilterRendererProxy.OnFilterErrorListener() {
            @Override
            public void onFilterConfigError(int filterId, String configPath) {
                configErrors.add(filterId + ":" + configPath);
            }

            @Override
            public void onFilterMaterialError(int filterId, String materialDirPath) {
            }
        });
        rig.previewUntil(() -> rig.camera.isFirstFrameAvailable());
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    /** The texture the preview's filter renderer leaves the frame in. */
    private int render() {
        MTCameraPreviewManager.Renderer renderer = rig.filterProxy.getRenderer();
        // Width 480 and height 640: the 640x480 preview frame with its sides swapped.
        return renderer.render(FBO_A, FBO_B, TEXTURE_A, TEXTURE_B, 480, 640);
    }

    @Test
    public void aChosenFilterIsDrawnUntilClearedAndAMissingOneIsReported() throws Exception {
        File material = folder.newFolder("filter5");
        File config = new File(material, "filter.plist");
        try (FileWriter writer = new FileWriter(config)) {
            // A minimal plist with an empty dict, enough to load the filter from this folder.
            writer.write("<plist version=\"1.0\"><dict/></plist>");
        }
        // No filter yet: the frame passes as it is.
        assertEquals(TEXTURE_A, render());

        rig.filterProxy.setFilter(5, 0, config.getPath(), material.getPath());
        // The filter takes effect asynchronously, so frames keep coming until the renderer's
        // output switches to TEXTURE_B.
        rig.previewUntil(() -> render() == TEXTURE_B);

        rig.filterProxy.clearFilter();
        rig.previewUntil(() -> render() == TEXTURE_A);

        // Points at a file that is never created, in an otherwise valid material folder.
        String missing = new File(material, "missing.plist").getPath();
        rig.filterProxy.setFilter(6, 0, missing, material.getPath());
        rig.previewUntil(() -> !configErrors.isEmpty());
        assertEquals("6:" + missing, configErrors.get(0));
        // The failed filter leaves nothing drawn: the cleared state from before still passes the
        // frame through.
        assertEquals(TEXTURE_A, render());
    }
}
