package com.norbevia.ep.adodb;

/**
 * Enumeration CopyRecordOptionsEnum.
 */
public class CopyRecordOptionsEnum {
    /**
     * Value as defined in the CopyRecordOptionsEnum enumeration.
     */
    public static final int adCopyUnspecified = -1;
    /**
     * Value as defined in the CopyRecordOptionsEnum enumeration.
     */
    public static final int adCopyOverWrite = 1;
    /**
     * Value as defined in the CopyRecordOptionsEnum enumeration.
     */
    public static final int adCopyAllowEmulation = 4;
    /**
     * Value as defined in the CopyRecordOptionsEnum enumeration.
     */
    public static final int adCopyNonRecursive = 2;
}
