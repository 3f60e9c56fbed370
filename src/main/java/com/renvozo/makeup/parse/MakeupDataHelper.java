package com.renvozo.makeup.parse;

/**
 * Parses makeup materials into {@link MakeupData} with the native makeup engine.
 */
public class MakeupDataHelper {

    /**
     * The effect described by the configuration file, with its material folder and background
     * music.
     */
    public static MakeupData parserMakeupData(String configPath, String materialDir, String musicPath) {
        // The returned handle is wrapped without a check, so a 0 handle still yields a MakeupData.
        return new MakeupData(nParserMakeupData(configPath, materialDir, musicPath));
    }

    /**
     * As {@link #parserMakeupData(String, String, String)}, for the given mouth type, face position
     * and material id.
     */
    public static MakeupData parserMakeupData(String configPath, String materialDir, String musicPath,
                                              int mouthType, int position, long makeupId) {
        return new MakeupData(nParserMakeupDataWithId(configPath, materialDir, musicPath, mouthType, position, makeupId));
    }

    /**
     * Gives the target the face-lift effect of the source.
     *
     * @return whether the target now carries it
     */
    public static boolean replaceFaceliftEffect(MakeupData target, MakeupData source) {
        // Both arguments must be non-null, since their handles are read here.
        return nReplaceFaceliftEffect(target.nativeInstance(), source.nativeInstance());
    }

    /**
     * The colour settings of one makeup material.
     */
    public static MakeupEffectColor parserMakeupColor(String configPath, long makeupId) {
        // Unlike MakeupData.getMakeupColor, this does not turn a 0 handle into null.
        return new MakeupEffectColor(nParserMakeupColor(configPath, makeupId));
    }

    /**
     * The default smoothing and teeth whitening effect.
     */
    public static MakeupData getFaceBeautifyData(int brightTeethIndex) {
        return new MakeupData(nGetFaceBeautifyData(brightTeethIndex));
    }

    /**
     * The no-argument forms call separate native defaults rather than passing a marker index.
     */
    public static MakeupData getFaceBeautifyData() {
        return new MakeupData(nGetDefaultFaceBeautifyData());
    }

    /**
     * The default face shaping effect.
     */
    public static MakeupData getThinFaceData(int resId) {
        return new MakeupData(nGetThinFaceData(resId));
    }

    public static MakeupData getThinFaceData() {
        return new MakeupData(nGetDefaultThinFaceData());
    }

    /**
     * The face shaping effect of a material, with the given big eyes level.
     */
    public static MakeupData getFigureData(String materialDir, int bigEyesIndex) {
        // The handle is wrapped without a check, as in the parsers above.
        return new MakeupData(nGetFigureData(materialDir, bigEyesIndex));
    }

    private static native long nParserMakeupData(String configPath, String materialDir, String musicPath);

    private static native long nParserMakeupDataWithId(String configPath, String materialDir, String musicPath,
                                                       int mouthType, int position, long makeupId);

    private static native boolean nReplaceFaceliftEffect(long target, long source);

    private static native long nParserMakeupColor(String configPath, long makeupId);

    private static native long nGetFaceBeautifyData(int brightTeethIndex);

    private static native long nGetDefaultFaceBeautifyData();

    private static native long nGetThinFaceData(int resId);

    private static native long nGetDefaultThinFaceData();

    private static native long nGetFigureData(String materialDir, int bigEyesIndex);
}
