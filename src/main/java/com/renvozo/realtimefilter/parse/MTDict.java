/*
 * Wraps a key and a value that is either a HashMap or a single object, and reads it by position or
 * by key with lenient conversion. The key doubles as a type tag. With "array", entries are named
 * "item0", "item1" and so on; with "dict", positional access follows the map's iteration order.
 * The typed getters all go through objectForIndex or objectForKey and catch exceptions, returning
 * 0, false or null for missing or unconvertible values.
 */
package com.renvozo.realtimefilter.parse;

import android.graphics.Color;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MTDict<T> {
    public enum DICT_TYPE {
        TYPE_ARRAY,
        TYPE_DICT
    }

    /**
     * Defaults to empty, which matches neither index branch, so objectForIndex returns null and
     * type() reports TYPE_ARRAY for a default-built instance.
     */
    public String key = "";
    public T keyValue = null;

    public MTDict() {
        super();
    }

    public MTDict(String key, T value) {
        super();
        this.key = key;
        this.keyValue = value;
    }

    public Object objectForIndex(int index) {
        // Index 2 looks up "item2"; an index at or beyond size() returns null before any lookup.
        if (key.equals("array")) {
            if (keyValue != null && keyValue instanceof HashMap) {
                if (index < size()) {
                    return ((HashMap) keyValue).get("item" + index);
                }
            }
        } else if (key.equals("dict")) {
            if (keyValue != null && keyValue instanceof HashMap) {
                if (index < size()) {
                    int i = 0;
                    // Walks the entries until the counter reaches index, so the result depends on
                    // HashMap iteration order, not on insertion order.
                    for (Map.Entry<String, Object> entry : ((HashMap<String, Object>) keyValue)
                            .entrySet()) {
                        entry.getKey();
                        Object itemValue = entry.getValue();

                        if (index == i) {
                            return itemValue;
                        }
                        i++;
                    }
                }
            }
        }

        return null;
    }

    public float floatValueForIndex(int index) {
        float value = 0;
        try {
            Object objValue = objectForIndex(index);
            if (objValue != null) {
                // Float and Integer values are unboxed and String values are parsed. Any other
                // type, or a string such as "abc" that fails to parse, leaves 0.
                if (objValue instanceof Float) {
                    value = (Float) objValue;
                } else if (objValue instanceof Integer) {
                    value = (Integer) objValue;
                } else if (objValue instanceof String) {
                    value = Float.parseFloat((String) objValue);
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    public int intValueForIndex(int index) {
        int intValue = 0;

        try {
            // The cast truncates toward zero: "2.7" gives 2 and "-2.7" gives -2.
            intValue = (int) floatValueForIndex(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return intValue;
    }

    public String stringValueForIndex(int index) {
        String value = null;
        try {
            // A non-String value makes the cast throw; the exception is caught, so the result is
            // null.
            value = (String) objectForIndex(index);
        } catch (Exception e) {
        }

        return value;
    }

    public boolean booleanValueForIndex(int index) {
        boolean boolValue = false;
        try {
            Object objValue = objectForIndex(index);
            if (objValue != null) {
                if (objValue instanceof Boolean) {
                    boolValue = (Boolean) objValue;
                } else if (intValueForIndex(index) > 0) {
                    boolValue = true;
                }
            }
        } catch (Exception e) {
        }
        return boolValue;
    }

    public Object objectForKey(String key) {
        try {
            // A map value is looked up directly. A single value is returned only when it equals
            // the key, and a null value ends in a caught exception and null.
            if (keyValue != null && keyValue instanceof HashMap) {
                return ((HashMap) keyValue).get(key);
            } else {
                if (keyValue.equals(key)) {
                    return keyValue;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public MTDict dictForKey(String key) {
        MTDict value = null;
        try {
            Object object = objectForKey(key);
            // Returns only nested MTDict values; anything else, including a raw HashMap, yields
            // null.
            if (object instanceof MTDict) {
                value = (MTDict) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public float floatValueForKey(String key) {
        float value = 0;
        try {
            Object objValue = objectForKey(key);
            if (objValue != null) {
                if (objValue instanceof Float) {
                    value = (Float) objValue;
                } else if (objValue instanceof Integer) {
                    value = (Integer) objValue;
                } else if (objValue instanceof String) {
                    value = Float.parseFloat((String) objValue);
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    public int intValueForKey(String key) {
        int intValue = 0;

        try {
            intValue = (int) floatValueForKey(key);
        } catch (Exception e) {
        }

        return intValue;
    }

    public String stringValueForKey(String key) {
        String value = null;
        try {
            value = (String) objectForKey(key);
        } catch (Exception e) {
        }

        return value;
    }

    public boolean booleanValueForKey(String key) {
        boolean boolValue = false;
        try {
            Object objValue = objectForKey(key);
            if (objValue != null) {
                if (objValue instanceof Boolean) {
                    boolValue = (Boolean) objValue;
                } else if (intValueForKey(key) > 0) {
                    boolValue = true;
                }
            }
        } catch (Exception e) {
        }
        return boolValue;
    }

    public Date dateValueForKey(String key) {
        Date value = null;
        try {
            Object objValue = objectForKey(key);
            if (objValue != null && objValue instanceof Date) {
                value = (Date) objValue;
            }
        } catch (Exception e) {
        }

        return value;
    }

    public int colorValueForKey(String key) {
        int color = 0;
        try {
            String strValue = stringValueForKey(key);
            // Color.parseColor accepts forms such as "#RRGGBB". A missing key or an unparsable
            // string is caught and returns 0.
            color = Color.parseColor(strValue);
        } catch (Exception e) {
        }

        return color;
    }

    /**
     * Counts map entries, treats any other non-null value as one element, and counts null as none.
     * objectForIndex uses this count as its bound.
     */
    public int size() {
        if (keyValue != null) {
            if (keyValue instanceof HashMap) {
                return ((HashMap) keyValue).size();
            } else {
                return 1;
            }
        }

        return 0;
    }

    public DICT_TYPE type() {
        DICT_TYPE type = DICT_TYPE.TYPE_ARRAY;
        // Only the key "dict" reports TYPE_DICT; every other key, including "array" and "",
        // reports TYPE_ARRAY.
        if (key.equals("dict")) {
            type = DICT_TYPE.TYPE_DICT;
        }

        return type;
    }

    public void setFloatValueForKey(float value, String key) {
        setObjectForKey(new Float(value), key);
    }

    public void setIntValueForKey(int value, String key) {
        setObjectForKey(new Integer(value), key);
    }

    public void setBooleanValueForKey(boolean value, String key) {
        setObjectForKey(new Boolean(value), key);
    }

    public void setStringValueForKey(String value, String key) {
        setObjectForKey(value, key);
    }

    public void setObjectForKey(Object value, String key) {
        // Writes happen only when the value is a HashMap. For a single value or null the call does
        // nothing, so these setters cannot create a map.
        if (keyValue != null) {
            try {
                if (keyValue instanceof HashMap) {
                    ((HashMap) keyValue).put(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
