/*
 * Checks that the effects catalogue, once loaded through initEffects on an app task executor,
 * gives the camera filter parameters whose paths resolve under the effect's own folder in the
 * effects directory. It also checks that the AR lookup for another effect keeps its start delay,
 * delay message, portrait target and thumbnail.
 */
package com.velsazo.mixv.effects.repository.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl;
import com.velsazo.mixv.effects.R;
import com.velsazo.mixv.effects.entities.EffectsEntity;
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EffectsRepositoryImplTest {

    /**
     * The catalogue's effects reach the camera in the entity's form: an effect's filter and AR
     * paths resolve against its own folder, its AR start delay and portrait target are kept.
     */
    @Test
    public void catalogueEffectsResolveAgainstTheirFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File effectsDir = new File(app.getFilesDir(), "effects");
        EffectsRepositoryImpl repository = new EffectsRepositoryImpl(app, new AppTaskExecutorImpl(), effectsDir);
        AtomicReference<CameraFilterEffectParams> filter = new AtomicReference<>();
        // The observer is attached before initEffects, so the filter value published by loading is
        // captured in the AtomicReference.
        repository.getFilterByEffectId("80010").observeForever(filter::set);

        repository.initEffects();
        // Polls for up to about five seconds: 500 rounds of 10 ms, each one idling the main looper
        // so that values posted from the executor are delivered.
        for (int i = 0; i < 500 && filter.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(filter.get());
        // Each effect resolves under effectsDir/<id>/0. For 80010 the config is therefore
        // effectsDir/80010/0/80010/filterConfig.plist, and the material directory is the same path
        // without the file name.
        String folder = effectsDir.getPath() + File.separator + "80010" + File.separator + "0";
        assertEquals(folder + "/80010/filterConfig.plist", filter.get().getConfigFile());
        assertEquals(folder + "/80010", filter.get().getMaterialDir());
        assertEquals(80, filter.get().getFilterAlpha());

        // This lookup runs directly after loading, with no observer, and relies on initEffects
        // having filled the catalogue during the wait above.
        EffectsEntity city = repository.getEffectByArId("80016");
        assertEquals(3000, city.getAr().getArApplyDelay());
        assertEquals(Integer.valueOf(R.string.effects_delay_message_80016), city.getAr().getArApplyDelayMsg());
        assertEquals(Integer.valueOf(R.drawable.ar_target_80016_vertical),
                city.getAr().getVerticalArTarget().getArTargetImgRes());
        assertEquals(R.drawable.thumbnail_80016, city.getIconResId());
    }
}
