/*
 * Holds the single ADO constant adGetRowsRest, whose value is -1.
 */
package com.norbevia.ep.adodb;

public class GetRowsOptionEnum {
  public static final int adGetRowsRest = -1;
}
