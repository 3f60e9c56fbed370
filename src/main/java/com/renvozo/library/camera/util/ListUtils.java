/*
 * Checks list membership without failing on null: a null item or a null list gives false.
 */
package com.renvozo.library.camera.util;

import java.util.List;

public class ListUtils {
    public static <T> boolean contains(T item, List<T> list) {
        return item != null && list != null && list.contains(item);
    }
}
