/*
 * Options 1, 2 and 4 are separate bits, so 1 | 2 | 4 gives 7 with each bit still testable. The
 * value -1 has every bit set.
 */
package com.norbevia.ep.adodb;

public class MoveRecordOptionsEnum {
  public static final int adMoveUnspecified = -1;
  public static final int adMoveOverWrite = 1;
  public static final int adMoveDontUpdateLinks = 2;
  public static final int adMoveAllowEmulation = 4;
}
