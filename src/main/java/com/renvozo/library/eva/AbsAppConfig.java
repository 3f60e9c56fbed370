/*
 * Shared base for app configs that turns a parsed key/value map into Item objects for getItems, in
 * the map's iteration order.
 */
package com.renvozo.library.eva;

import android.support.annotation.NonNull;
import android.util.Pair;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 应用配置抽象类
 */
abstract class AbsAppConfig implements AppConfig {

    private static final String CHANNEL_NAME_KEY = "channel";
    private static final String CHANNEL_ID_NAME_KEY = "channel_id";

    Collection<Item> getItems(@NonNull Map<String, Object> map, boolean fromChannel) {
        Set<Item> items = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // The bare channel entry has no type prefix, so it becomes a string item named
            // channel_id. Every other key must split into a type and a name through
            // ResourcesParser.getTypedName, and keys for which it returns null are skipped.
            if (CHANNEL_NAME_KEY.equals(entry.getKey())) {
                items.add(new ItemImpl(Item.TYPE_STRING, CHANNEL_ID_NAME_KEY, entry.getValue(), fromChannel));
            } else {
                Pair<String, String> typedName = ResourcesParser.getTypedName(entry.getKey());
                if (typedName != null) {
                    items.add(new ItemImpl(typedName.first, typedName.second, entry.getValue(), fromChannel));
                }
            }
        }
        return items;
    }

}
