/*
 * Attribute flags are the bits 16, 64 and 128. For example, 16 | 64 gives 80.
 */
package com.norbevia.ep.adodb;

public class ParameterAttributesEnum {
  public static final int adParamSigned = 16;
  public static final int adParamNullable = 64;
  public static final int adParamLong = 128;
}
