/*
 * Describes a wake target (package, action, interval, launch method, minimum version) and filters
 * lists of such targets by launch method.
 */
package com.renvozo.pushkit.sdk.info;

import java.util.LinkedList;
import java.util.List;

public class WakeBean {
    public static final int SERVICE = 1;
    public static final int ACTIVITY = 2;
    public String pkg;
    public String action;
    public long interval;
    public int method;
    public int min_version;

    /**
     * 删除对应的method的任务。
     */
    public static List<WakeBean> clearExceptionTask(List<WakeBean> wakeBeans, int method) {
        // Always builds a new list and leaves the input untouched. Null or empty input yields an
        // empty list, and every bean whose method equals the argument, e.g. SERVICE, is dropped.
        List<WakeBean> successLists = new LinkedList<>();
        if (wakeBeans == null || wakeBeans.size() == 0) {
            return successLists;
        } else {
            for (WakeBean bean : wakeBeans) {
                if (bean.method != method) {
                    successLists.add(bean);
                }
            }
        }
        return successLists;
    }
}
