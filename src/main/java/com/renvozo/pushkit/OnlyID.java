/*
 * Reports whether a non-empty id has not been seen among the last 15 ids recorded. A new id is
 * stored, and the oldest one is evicted once more than 15 are held.
 */
package com.renvozo.pushkit;

import android.text.TextUtils;

import java.util.LinkedList;

public class OnlyID {
    private LinkedList<String> list = new LinkedList<>();

    public static final int SIZE = 15;

    public synchronized boolean isOnly(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (list.contains(id)) {
            return false;
        }
        list.add(id);
        if (list.size() > SIZE) {
            list.remove(0);
        }
        return true;
    }
}
