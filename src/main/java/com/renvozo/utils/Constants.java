/*
 * Holds the shared log tag as a mutable public static field.
 */
package com.renvozo.utils;

public class Constants {

  public static String LoggerTAG = "MTMVCore";
}
