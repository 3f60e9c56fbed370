package com.renvozo.library.revival.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the members that make up the library's public API.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface RevivalAPI {
}
