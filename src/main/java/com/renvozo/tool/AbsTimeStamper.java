/*
 * Abstract converter from a server time to another time value; canUsedTime accepts every time
 * unless overridden.
 */
package com.renvozo.tool;

public abstract class AbsTimeStamper {

  public abstract long getConvertedTime(long serverTime);

  public boolean canUsedTime(long time) {
    return true;
  }
}
