/*
 * Holds three record type codes: 0, 1 and 2.
 */
package com.norbevia.ep.adodb;

public class RecordTypeEnum {
  public static final int adSimpleRecord = 0;
  public static final int adCollectionRecord = 1;
  public static final int adStructDoc = 2;
}
