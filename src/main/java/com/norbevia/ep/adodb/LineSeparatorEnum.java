/*
 * Separator codes 10 and 13 match ASCII LF and CR. CRLF uses -1.
 */
package com.norbevia.ep.adodb;

public class LineSeparatorEnum {
  public static final int adLF = 10;
  public static final int adCR = 13;
  public static final int adCRLF = -1;
}
