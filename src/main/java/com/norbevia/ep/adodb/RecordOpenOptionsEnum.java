/*
 * adOpenSource and adOpenOutput share 8388608 (1<<23). The rest are the bits 1<<12, 1<<14, 1<<15
 * and 1<<16, plus -1 as a separate value.
 */
package com.norbevia.ep.adodb;

public class RecordOpenOptionsEnum {
  public static final int adOpenRecordUnspecified = -1;
  public static final int adOpenSource = 8388608;
  public static final int adOpenOutput = 8388608;
  public static final int adOpenAsync = 4096;
  public static final int adDelayFetchStream = 16384;
  public static final int adDelayFetchFields = 32768;
  public static final int adOpenExecuteCommand = 65536;
}
