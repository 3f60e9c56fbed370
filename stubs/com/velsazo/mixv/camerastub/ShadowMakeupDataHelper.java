// Stands in for the native makeup engine's material parser (MakeupDataHelper): a material loads
// when its configuration file exists and keeps that path; one whose configuration is missing is
// refused (no handle).
package com.velsazo.mixv.camerastub;

import com.renvozo.makeup.parse.MakeupDataHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(MakeupDataHelper.class)
public class ShadowMakeupDataHelper {
    private static final AtomicLong sNextHandle = new AtomicLong(1);
    private static final Map<Long, String> sConfigs = new ConcurrentHashMap<>();

    @Implementation
    protected static long nParserMakeupData(String configPath, String materialDir, String musicPath) {
        return nParserMakeupDataWithId(configPath, materialDir, musicPath, 0, -1, 0);
    }

    @Implementation
    protected static long nParserMakeupDataWithId(String configPath, String materialDir, String musicPath,
                                                  int mouthType, int position, long makeupId) {
        if (configPath == null || !new File(configPath).isFile()) {
            return 0;
        }
        long handle = sNextHandle.getAndIncrement();
        sConfigs.put(handle, configPath);
        return handle;
    }

    /** The configuration path a loaded material was read from, or null for none. */
    static String configOf(long makeupData) {
        return sConfigs.get(makeupData);
    }
}
