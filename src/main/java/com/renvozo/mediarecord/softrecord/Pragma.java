/*
 * Declares an empty public class that has no fields or methods.
 */
package com.renvozo.mediarecord.softrecord;

public class Pragma {
}
