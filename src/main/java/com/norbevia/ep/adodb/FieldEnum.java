/*
 * Holds two ADO constants whose values are -1 and -2.
 */
package com.norbevia.ep.adodb;

public class FieldEnum {
  public static final int adDefaultStream = -1;
  public static final int adRecordURL = -2;
}
