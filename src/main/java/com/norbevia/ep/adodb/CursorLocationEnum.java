package com.norbevia.ep.adodb;

/**
 * Enumeration CursorLocationEnum.
 */
public class CursorLocationEnum {
    /**
     * Value as defined in the CursorLocationEnum enumeration.
     */
    public static final int adUseNone = 1;
    /**
     * Value as defined in the CursorLocationEnum enumeration.
     */
    public static final int adUseServer = 2;
    /**
     * Value as defined in the CursorLocationEnum enumeration.
     */
    public static final int adUseClient = 3;
    /**
     * Value as defined in the CursorLocationEnum enumeration.
     */
    public static final int adUseClientBatch = 3;
}
