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
        return new MakeupData(nParserMakeupData(configPath, materialDir, musicPath));
    }

    private static native long nParserMakeupData(String configPath, String materialDir, String musicPath);
}
