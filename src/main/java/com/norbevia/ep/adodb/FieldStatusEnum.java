/*
 * Lists int status codes named for ADO field states.
 */
package com.norbevia.ep.adodb;

public class FieldStatusEnum {
  /**
   * Plain codes run from 0 to 26, with gaps at 1 and 14. All of them fit in the low five bits,
   * since 26 is below 32.
   */
  public static final int adFieldOK = 0;
  public static final int adFieldCantConvertValue = 2;
  public static final int adFieldIsNull = 3;
  public static final int adFieldTruncated = 4;
  public static final int adFieldSignMismatch = 5;
  public static final int adFieldDataOverflow = 6;
  public static final int adFieldCantCreate = 7;
  public static final int adFieldUnavailable = 8;
  public static final int adFieldPermissionDenied = 9;
  public static final int adFieldIntegrityViolation = 10;
  public static final int adFieldSchemaViolation = 11;
  public static final int adFieldBadStatus = 12;
  public static final int adFieldDefault = 13;
  public static final int adFieldIgnore = 15;
  public static final int adFieldDoesNotExist = 16;
  public static final int adFieldInvalidURL = 17;
  public static final int adFieldResourceLocked = 18;
  public static final int adFieldResourceExists = 19;
  public static final int adFieldCannotComplete = 20;
  public static final int adFieldVolumeNotFound = 21;
  public static final int adFieldOutOfSpace = 22;
  public static final int adFieldCannotDeleteSource = 23;
  public static final int adFieldReadOnly = 24;
  public static final int adFieldResourceOutOfScope = 25;
  public static final int adFieldAlreadyExists = 26;
  /**
   * The pending codes are single bits from 1<<16 (65536) up to 1<<20 (1048576), so each sits clear
   * of every plain code below. For example, 65536 | 3 equals 65539 and still yields 3 when masked
   * with 31.
   */
  public static final int adFieldPendingInsert = 65536;
  public static final int adFieldPendingDelete = 131072;
  public static final int adFieldPendingChange = 262144;
  public static final int adFieldPendingUnknown = 524288;
  public static final int adFieldPendingUnknownDelete = 1048576;
}
