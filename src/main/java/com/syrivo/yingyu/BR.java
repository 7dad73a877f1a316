/*
 * Integer ids for bindable variables; the app mapper maps each id back to its name.
 */
package com.syrivo.yingyu;

public class BR {
  public static final int _all = 0;

  public static final int amountItem = 1;

  public static final int book = 2;

  public static final int itemData = 3;

  public static final int pair = 4;

  public static final int splashData = 5;

  public static final int videoItem = 6;

  public static final int vocabulary = 7;
}
