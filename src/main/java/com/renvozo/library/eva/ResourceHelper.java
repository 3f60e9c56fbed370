/*
 * Parses attribute text such as "12dp", "50%" or "3.5" into an Android TypedValue. getValue hands
 * off to parseFloatAttribute, which splits the text into a number and a suffix with sFloatPattern.
 * A suffix is looked up by parseUnit and applyUnit and then packed by computeTypedValue; with no
 * suffix the result is a plain float. getValue fills and returns one static TypedValue, and
 * sFloatOut is static scratch, so each call overwrites the previous result.
 */
package com.renvozo.library.eva;

import android.util.TypedValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ResourceHelper {
    /**
     * The one object getValue returns on every success, so a later call changes a value a caller
     * still holds.
     */
    private static final TypedValue mValue = new TypedValue();
    /**
     * Group 1 is an optional minus sign, digits and an optional decimal part; group 2 is whatever
     * follows, possibly empty.
     */
    private static final Pattern sFloatPattern = Pattern
            .compile("(-?[0-9]+(?:\\.[0-9]+)?)(.*)");
    /**
     * One-slot scratch that applyUnit fills with the chosen unit's scale for computeTypedValue to
     * read.
     */
    private static final float[] sFloatOut = new float[1];
    /**
     * Each row holds the suffix, the TypedValue type, the unit code stored in the low bits of
     * data, and a multiplier. The percent rows scale by 1/100, so "50%" encodes 0.5.
     */
    private static final UnitEntry[] sUnitNames = new UnitEntry[]{
            new UnitEntry("px", TypedValue.TYPE_DIMENSION, 0, 1.0f),
            new UnitEntry("dip", TypedValue.TYPE_DIMENSION, 1, 1.0f),
            new UnitEntry("dp", TypedValue.TYPE_DIMENSION, 1, 1.0f),
            new UnitEntry("sp", TypedValue.TYPE_DIMENSION, 2, 1.0f),
            new UnitEntry("pt", TypedValue.TYPE_DIMENSION, 3, 1.0f),
            new UnitEntry("in", TypedValue.TYPE_DIMENSION, 4, 1.0f),
            new UnitEntry("mm", TypedValue.TYPE_DIMENSION, 5, 1.0f),
            new UnitEntry("%", TypedValue.TYPE_FRACTION, 0, 1.0f / 100),
            new UnitEntry("%p", TypedValue.TYPE_FRACTION, 1, 1.0f / 100),};

    /**
     * @param name         for error message.
     * @param value        the xml value.
     * @param throwOnError throw exception on error; ignore the resource if parse failed.
     */
    public static TypedValue getValue(String name, String value, final boolean throwOnError) {
        // throwOnError is passed through as requireUnit, so it only matters for numbers that have
        // no suffix.
        if (parseFloatAttribute(name, value, mValue, throwOnError)) {
            return mValue;
        }
        return null;
    }

    public static boolean parseFloatAttribute(String name,
                                              String value,
                                              TypedValue outValue,
                                              boolean requireUnit) {
        value = value.trim();
        int len = value.length();
        // Empty or all-whitespace text is rejected before any parsing.
        if (len <= 0) {
            return false;
        }
        final char[] chars = value.toCharArray();
        for (int i = 0; i < len; ++i) {
            if (chars[i] > 0xff) {
                // only chars up to 0xff are supported.
                return false;
            }
        }
        if ((chars[0] >= '0' && chars[0] <= '9') || chars[0] == '.' || chars[0] == '-' || chars[0] == '+') {
            final Matcher matcher = sFloatPattern.matcher(value);
            if (matcher.matches()) {
                final String f_str = matcher.group(1);
                final String end = matcher.group(2);
                float f;
                try {
                    f = Float.parseFloat(f_str);
                } catch (NumberFormatException e) {
                    return false;
                }
                // A suffix that directly follows the number is treated as a unit: "12dp" gives
                // f=12 and end="dp". "12 dp" skips this branch, fails the blank check below and
                // returns false.
                if (end.length() > 0 && end.charAt(0) != ' ') {
                    // Might be a unit...
                    if (parseUnit(end, outValue, sFloatOut)) {
                        computeTypedValue(outValue, f, sFloatOut[0]);
                        return true;
                    }
                    return false;
                }
                //处理没有单位情况
                if (end.trim().length() == 0 && outValue != null) {
                    if (requireUnit) {
                        // Index 1 is the "dip" row, so outValue holds the value as dip even though
                        // the exception is thrown.
                        final UnitEntry noUnit = sUnitNames[1];
                        applyUnit(noUnit, outValue, sFloatOut);
                        // set value before throw exception.
                        computeTypedValue(outValue, f, sFloatOut[0]);
                        throw new IllegalArgumentException(String.format("Dimension \"%1$s\" in attribute \"%2$s\" is missing unit!", value, name));
                    } else {
                        outValue.type = TypedValue.TYPE_FLOAT;
                        outValue.data = Float.floatToIntBits(f);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Packs value*scale into a 24-bit mantissa in bits 8–31 and a radix in bits 4–5, ORed onto the
     * unit code applyUnit left in data.
     */
    private static void computeTypedValue(TypedValue outValue, float value, float scale) {
        value *= scale;
        final boolean neg = value < 0;
        if (neg) {
            value = -value;
        }
        // This makes a fixed-point number with 23 fraction bits, rounded. For 1.5dp, bits=12582912
        // (0xC00000), which fits in 31 bits, so radix 2 and shift 8 give mantissa 49152, that is
        // 1.5 in 8.15 form.
        final long bits = (long) (value * (1 << 23) + 0.5f);
        int radix;
        int shift;
        if ((bits & 0x7fffffL) != 0) {
            if ((bits & ~0x7fffffL) == 0) {
                // fraction only
                radix = 3;
                shift = 0;

            } else if ((bits & ~0x7fffffffL) == 0) {
                radix = 2;
                shift = 8;

            } else if ((bits & ~0x7fffffffffL) == 0) {
                radix = 1;
                shift = 16;

            } else {
                // Round off the low bits.
                radix = 0;
                shift = 23;
            }
        } else {
            // Whole numbers have no fraction bits, so the mantissa is just the integer.
            radix = 0;
            shift = 23;
        }
        int mantissa = (int) ((bits >> shift) & 0xffffff);
        if (neg) {
            // Takes the two's complement within the 24-bit field.
            mantissa = -mantissa & 0xffffff;
        }
        outValue.data |= (mantissa << 8) | (radix << 4);
    }

    /**
     * The trimmed suffix must equal a row name exactly, including case, and the first match wins.
     */
    private static boolean parseUnit(String str, TypedValue outValue, float[] outScale) {
        str = str.trim();
        for (final UnitEntry unit : sUnitNames) {
            if (unit.name.equals(str)) {
                applyUnit(unit, outValue, outScale);
                return true;
            }
        }
        return false;
    }

    private static void applyUnit(UnitEntry unit, TypedValue outValue, float[] outScale) {
        outValue.type = unit.type;
        outValue.data = unit.unit;
        outScale[0] = unit.scale;
    }

    private static final class UnitEntry {
        String name;
        int type;
        int unit;
        float scale;

        UnitEntry(String name, int type, int unit, float scale) {
            this.name = name;
            this.type = type;
            this.unit = unit;
            this.scale = scale;
        }
    }
}
