/*
 * Holds the two MarshalOptionsEnum values, 0 and 1.
 */
package com.norbevia.ep.adodb;

public class MarshalOptionsEnum {
  public static final int adMarshalAll = 0;
  public static final int adMarshalModifiedOnly = 1;
}
