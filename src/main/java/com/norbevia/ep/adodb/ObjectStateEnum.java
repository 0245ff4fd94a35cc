/*
 * Closed is 0, and the other states are the single bits 1, 2, 4 and 8, each testable with a
 * bitwise AND.
 */
package com.norbevia.ep.adodb;

public class ObjectStateEnum {
  public static final int adStateClosed = 0;
  public static final int adStateOpen = 1;
  public static final int adStateConnecting = 2;
  public static final int adStateExecuting = 4;
  public static final int adStateFetching = 8;
}
