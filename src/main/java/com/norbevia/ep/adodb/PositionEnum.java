package com.norbevia.ep.adodb;

public class PositionEnum {
  /**
   * All negative, so they never equal a non-negative position.
   */
  public static final int adPosUnknown = -1;
  public static final int adPosBOF = -2;
  public static final int adPosEOF = -3;
}
