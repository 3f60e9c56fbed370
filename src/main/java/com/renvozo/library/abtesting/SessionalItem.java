/*
 * Holds one A/B code and its session hit count. It is read from either the server form ("ab_code",
 * "hit_count") or the cached form ("code", "count"), and appendTo writes only the cached form,
 * which from reads back with createFromCache true.
 */
package com.renvozo.library.abtesting;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

class SessionalItem {
    private static final String KEY_HITS = "hit_count";
    private static final String KEY_ABCODE = "ab_code";

    private static final String KEY_CACHE_CODE = "code";
    private static final String KEY_CACHE_COUNT = "count";

    private int abcode = 0;
    private int hits = 0;

    private SessionalItem() {
    }

    public SessionalItem(int abcode) {
        this.abcode = abcode;
    }

    /**
     * Returns null instead of throwing when the code key is missing or not an int; a missing count
     * defaults to 0.
     */
    public static SessionalItem from(JSONObject item, boolean createFromCache) {
        SessionalItem obj = null;

        try {
            obj = new SessionalItem();

            if (createFromCache) {
                obj.abcode = item.getInt(KEY_CACHE_CODE);
                obj.hits = item.optInt(KEY_CACHE_COUNT, 0);
            } else {
                obj.abcode = item.getInt(KEY_ABCODE);
                obj.hits = item.optInt(KEY_HITS, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }

        return obj;
    }

    public int getAbcode() {
        return abcode;
    }

    public int getHits() {
        return hits;
    }

    public void increaseHits() {
        ++hits;
    }

    public void resetHits() {
        hits = 0;
    }

    /**
     * Writes a nested object, so the stringer must already be inside an open array or after a key.
     */
    public void appendTo(JSONStringer ctx) {
        try {
            ctx.object()
                    .key(KEY_CACHE_CODE).value(abcode)
                    .key(KEY_CACHE_COUNT).value(hits)
                    .endObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
