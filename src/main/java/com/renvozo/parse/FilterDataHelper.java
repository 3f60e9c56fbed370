package com.renvozo.parse;

/**
 * Parses GL filter configurations (plist files, from the assets or a material folder) into
 * {@link FilterData}.
 */
public class FilterDataHelper {

    /**
     * A built-in filter: its id and the plist path in the assets.
     */
    public static FilterData parserFilterData(String filterId, String plistPath) {
        // A built-in filter has no material folder and uses random variant 0.
        return new FilterData(nParseFilterData(filterId, plistPath, null, 0));
    }

    /**
     * A downloaded filter: the material folder, the plist inside it, the filter id and the id
     * that picks among its random variants.
     */
    public static FilterData parserFilterData(String materialPath, String configPath, int filterId, int randomId) {
        // The numeric id goes to native code as text, for example 12 becomes "12".
        return new FilterData(nParseFilterData(String.valueOf(filterId), configPath, materialPath, randomId));
    }

    private static native long nParseFilterData(String filterId, String plistPath, String materialPath, int randomId);
}
