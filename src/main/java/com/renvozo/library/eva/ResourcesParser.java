/*
 * Reads an Android-style resources XML document and stores typed values in a map that the caller
 * supplies, under keys of the form "type/name". The entry points skip to the first element and,
 * when it is resources, hand each element start tag the root loop reaches to createItem.
 * createItem converts the element's text according to the tag: string, boolean, int, packed
 * dimension or fraction word, color int, string array or int array. The array helpers run their
 * own depth-bounded loops, which leave the parser on the array's closing tag so the root loop
 * resumes at the next sibling. A conversion failure on one item is logged and that item is
 * skipped; buildTypedName and getTypedName build and split the keys.
 */
package com.renvozo.library.eva;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

final class ResourcesParser {

    private static final String TAG_RESOURCES = "resources";
    private static final String TAG_ITEM = "item";

    private static final String ATTR_NAME = "name";
    /**
     * Matched against the name attribute of an element whatever its tag, and handled in createItem
     * before the switch on the tag.
     */
    private static final String XML_CHANNEL_NAME_KEY = "channel_id";

    /**
     * Tag names double as the type half of stored keys, except that both "array" and
     * "string-array" are stored under TYPE_ARRAY.
     */
    static final String TYPE_STRING = "string";
    static final String TYPE_BOOL = "bool";
    static final String TYPE_INTEGER = "integer";
    static final String TYPE_DIMENSION = "dimen";
    static final String TYPE_FRACTION = "fraction";
    static final String TYPE_COLOR = "color";
    static final String TYPE_ARRAY = "array";
    static final String TYPE_STRING_ARRAY = "string-array";
    static final String TYPE_INTEGER_ARRAY = "integer-array";

    /**
     * Opens the file, delegates, and closes the stream in finally, swallowing any close failure so
     * it cannot replace the parse result or exception. A missing file surfaces as
     * FileNotFoundException, an IOException, before any parsing.
     */
    public static void parse(File resourcesXmlFile, Map<String, Object> destMap) throws IOException, XmlPullParserException, IllegalArgumentException, SecurityException {
        InputStream is = null;
        try {
            is = new FileInputStream(resourcesXmlFile);

            parse(is, destMap);
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void parse(InputStream is, Map<String, Object> destMap) throws IOException, XmlPullParserException, IllegalArgumentException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        // The encoding is forced to UTF-8. This overload does not close the stream, so the caller
        // keeps ownership of it.
        parser.setInput(is, "utf-8");

        int type;
        // Skips the prolog, comments and whitespace up to the first element; a document with no
        // element reaches END_DOCUMENT, and the method returns with destMap unchanged.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }

        //根节点
        if (type != XmlPullParser.START_TAG) {
            return;
        }

        // Any other root element name is ignored without error and nothing is added.
        if (TAG_RESOURCES.equals(parser.getName())) {
            inflateLevel1(parser, destMap);
        }
    }

    private static void inflateLevel1(XmlPullParser parser, Map<String, Object> destMap)
            throws IOException, XmlPullParserException, IllegalArgumentException {
        // Depth of the root element; the loop ends only at an END_TAG back at this depth. For
        // example, with resources at depth 1, closing tags of children at depth 2 keep the loop
        // going and </resources> stops it.
        int depth = parser.getDepth();

        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG ||
                parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            // Known tags leave the parser on their own closing tag: nextText does this for plain
            // items and the array helpers do it for arrays. The next next() call then moves on to
            // the following sibling.
            createItem(parser, destMap);
        }
    }

    /**
     * Wrapped in a catch-all so that one malformed item is logged and skipped while the remaining
     * items still load.
     */
    private static void createItem(XmlPullParser parser, Map<String, Object> destMap) {
        try {

            final String name = parser.getName();
            // Null when the element has no name attribute.
            final String attrName = parser.getAttributeValue(null, ATTR_NAME);
            //拼接一个用于存储的key
            final String key = buildTypedName(name, attrName);

            //通道号
            if (XML_CHANNEL_NAME_KEY.equals(attrName)) {
                // Example: <string name="channel_id"> gp </string> stores "gp" under both
                // "channel" and "string/channel_id". Empty text stores nothing, while
                // whitespace-only text passes the check and stores "".
                final String value = parser.nextText();
                if (!TextUtils.isEmpty(value)) {
                    String channel = value.trim();
                    destMap.put("channel", channel);
                    destMap.put(key, channel);
                }
                return;
            }

            switch (name) {
                case TYPE_STRING:
                    String value = parser.nextText();
                    destMap.put(key, value);
                    break;
                case TYPE_BOOL:
                    String boolValue = parser.nextText();
                    // Boolean.parseBoolean returns true only for "true" in any letter case; "1" or
                    // "yes" yields false without an exception.
                    boolean bool = Boolean.parseBoolean(boolValue);
                    destMap.put(key, bool);
                    break;
                case TYPE_INTEGER:
                    String intValue = parser.nextText();
                    // Accepts decimal only, with an optional sign; "0x10" or "" throws
                    // NumberFormatException, which the catch below logs, and no entry is stored.
                    int i = Integer.valueOf(intValue);
                    destMap.put(key, i);
                    break;
                case TYPE_DIMENSION:
                case TYPE_FRACTION:
                    String measureValue = parser.nextText();
                    if (measureValue != null) {
                        // A unit is required, so a dimen or fraction without one throws
                        // IllegalArgumentException, which the catch below logs, and no entry is
                        // stored. Only the packed data word is kept.
                        final TypedValue typedValue = ResourceHelper.getValue(name, measureValue, true/*requireUnit*/);
                        if (typedValue == null) {
                            break;
                        }
                        int measure = typedValue.data;
                        destMap.put(key, measure);
                    }
                    break;
                case TYPE_COLOR:
                    String color = parser.nextText();
                    if (color != null) {
                        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and
                        // returns an ARGB int; other text throws IllegalArgumentException, which
                        // is logged below.
                        destMap.put(key, Color.parseColor(color));
                    }
                    break;
                case TYPE_ARRAY:
                case TYPE_STRING_ARRAY:
                    final String[] values = inflateArray(parser);
                    // <array name="tabs"> and <string-array name="tabs"> both become "array/tabs",
                    // so a later one with the same name overwrites the earlier one.
                    destMap.put(buildTypedName(TYPE_ARRAY, attrName), values);
                    break;
                case TYPE_INTEGER_ARRAY:
                    final int[] arrayValues = inflateIntegerArray(parser);
                    destMap.put(key, arrayValues);
                    break;
                // Unrecognised tags add nothing to the map.
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("Eva", "ResourcesParser failed.", e);
        }
    }

    private static String[] inflateArray(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Depth of the array element; the loop collects <item> text until the matching end tag and
        // leaves the parser there for the caller's loop.
        int depth = parser.getDepth();

        int type;
        final ArrayList<String> values = new ArrayList<>();
        while (((type = parser.next()) != XmlPullParser.END_TAG ||
                parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            // Children other than <item> are passed over and their text is not collected.
            if (TAG_ITEM.equals(parser.getName())) {
                String value = parser.nextText();
                values.add(value);
            }
        }
        return values.toArray(new String[]{});
    }

    /**
     * Items that do not parse are dropped without notice; for example, items 1, x, 3 give {1, 3}.
     * A lone integer tag instead fails the whole item.
     */
    private static int[] inflateIntegerArray(XmlPullParser parser) throws XmlPullParserException, IOException, NumberFormatException {
        int depth = parser.getDepth();

        int type;
        final ArrayList<Integer> values = new ArrayList<>();
        while (((type = parser.next()) != XmlPullParser.END_TAG ||
                parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            if (TAG_ITEM.equals(parser.getName())) {
                try {
                    int value = Integer.valueOf(parser.nextText());
                    values.add(value);
                } catch (NumberFormatException e) {
                }
            }
        }

        // Unboxes into a primitive array in the original item order.
        int[] arr = new int[values.size()];
        for (int i = 0; i < values.size(); i++) {
            arr[i] = values.get(i);
        }
        return arr;
    }

    /**
     * Builds storage keys such as "color/accent"; getTypedName splits them back apart.
     */
    static String buildTypedName(@NonNull String typeName, @NonNull String name) {
        return typeName + "/" + name;
    }

    static Pair<String, String> getTypedName(String key) {
        if (key == null) {
            return null;
        }

        // Splits at the first slash, so the name part may itself contain slashes: "a/b/c" gives
        // ("a", "b/c"). It returns null when there is no slash or when the slash is first or last,
        // as in "/x" or "x/".
        final int i = key.indexOf("/");
        if (i <= 0 || i >= key.length() - 1) {
            return null;
        }

        return new Pair(key.substring(0, i), key.substring(i + 1));
    }
}
