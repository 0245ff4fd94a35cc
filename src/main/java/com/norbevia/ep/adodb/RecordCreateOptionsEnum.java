/*
 * Flags include 8192 (1<<13), 1<<25, 1<<26 and -2147483648, which is the sign bit 1<<31. The
 * values 0 and -1 stand apart from these bits.
 */
package com.norbevia.ep.adodb;

public class RecordCreateOptionsEnum {
  public static final int adCreateCollection = 8192;
  public static final int adCreateStructDoc = -2147483648;
  public static final int adCreateNonCollection = 0;
  public static final int adOpenIfExists = 33554432;
  public static final int adCreateOverwrite = 67108864;
  public static final int adFailIfNotExists = -1;
}
