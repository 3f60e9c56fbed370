// Stands in for the native video engine (libmtmvcore and its effect libraries): the state that the
// Robolectric shadows of this package keep for the engine's native objects (timelines, groups,
// tracks, subtitles, filters, text effects, transitions), keyed by the handles they give out.
package com.velsazo.mixv.enginestub;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Native objects of the stand-in video engine. Every object gets a non-zero handle; releasing the
 * Java wrapper does not drop the object, since the engine keeps what it was handed (a track added
 * to a group, a group added to a timeline).
 */
public final class VideoEngineStub {

    private static final AtomicLong sNextHandle = new AtomicLong(0x1000);

    static final Map<Long, Timeline> timelines = new ConcurrentHashMap<>();
    static final Map<Long, Group> groups = new ConcurrentHashMap<>();
    static final Map<Long, Track> tracks = new ConcurrentHashMap<>();
    static final Map<Long, Model> models = new ConcurrentHashMap<>();

    private VideoEngineStub() {
    }

    static long newHandle() {
        return sNextHandle.incrementAndGet();
    }

    /** A timeline: its groups in play order and what lies over them. */
    public static final class Timeline {
        public final List<Long> groups = new ArrayList<>();
        public long bgm;
        public final List<Long> watermarks = new ArrayList<>();
        public final List<Long> subtitles = new ArrayList<>();
        /** shader pointer to {shader id, priority, start, duration} */
        public final Map<Long, long[]> shaders = new LinkedHashMap<>();
        public long shaderFactory;
        /** brightness, contrast, saturation, temperature, vignette, sharpen */
        public float[] globalShader;
        /** text effect id to its plist */
        public final Map<Integer, String> textEffects = new LinkedHashMap<>();
        /** transition model handles, in the order given */
        public final List<Long> transitions = new ArrayList<>();

        /** the sum of the durations of its groups, in ms */
        public long duration() {
            long sum = 0;
            for (Long group : groups) {
                Group g = VideoEngineStub.groups.get(group);
                if (g != null) {
                    sum += g.duration;
                }
            }
            return sum;
        }
    }

    /** A group of tracks lasting duration ms on the timeline. */
    public static final class Group {
        public long duration;
        public final List<Long> tracks = new ArrayList<>();
    }

    /** A track made from a file: video, music, watermark, subtitle or text template. */
    public static final class Track {
        public final String kind;
        public final String file;
        public long startPos;
        public long duration;
        public long sourceStart;
        public boolean visible = true;

        Track(String kind, String file) {
            this.kind = kind;
            this.file = file;
        }
    }

    /** A parameter model handed to the engine (filter, transition, text effect, lyrics). */
    public static final class Model {
        public final Map<String, Object> values = new ConcurrentHashMap<>();
    }

    public static Timeline timeline(long handle) {
        return timelines.get(handle);
    }

    public static Group group(long handle) {
        return groups.get(handle);
    }

    public static Track track(long handle) {
        return tracks.get(handle);
    }

    public static Model model(long handle) {
        return models.get(handle);
    }

    static long newModel() {
        long handle = newHandle();
        models.put(handle, new Model());
        return handle;
    }

    static void put(long model, String key, Object value) {
        Model m = models.get(model);
        if (m != null && value != null) {
            m.values.put(key, value);
        }
    }

    static void setLong(Object target, String field, long value) {
        try {
            Field f = findField(target.getClass(), field);
            f.setAccessible(true);
            f.setLong(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static long getLong(Object target, String field) {
        try {
            Field f = findField(target.getClass(), field);
            f.setAccessible(true);
            return f.getLong(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
