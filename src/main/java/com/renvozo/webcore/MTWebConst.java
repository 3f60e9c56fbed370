package com.renvozo.webcore;

@SuppressWarnings("WeakerAccess")
public class MTWebConst {

  /**
   * The web core a view runs on; the stored policy holds its upper-cased name.
   */
  public enum WebType {
    /**
     * The stored policy holds the name, so renaming a constant stops it matching stored values.
     */
    TBS,
    SYSTEM
  }
}
