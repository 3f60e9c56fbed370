/*
 * Shares one Doggy logger and formats the current thread id as a tag such as "[Thread-12]".
 */
package com.renvozo.grace.http.utils;

import com.renvozo.library.optimus.log.Doggy;

public class LogUtils {

    public static final Doggy doggy = new Doggy();

    public static String logThread(){
        return "[Thread-"+Thread.currentThread().getId() + "]";
    }
}
