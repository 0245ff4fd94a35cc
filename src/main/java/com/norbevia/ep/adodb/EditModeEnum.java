package com.norbevia.ep.adodb;

/**
 * Enumeration EditModeEnum.
 */
public class EditModeEnum {
    /**
     * Value as defined in the EditModeEnum enumeration.
     */
    public static final int adEditNone = 0;
    /**
     * Value as defined in the EditModeEnum enumeration.
     */
    public static final int adEditInProgress = 1;
    /**
     * Value as defined in the EditModeEnum enumeration.
     */
    public static final int adEditAdd = 2;
    /**
     * Value as defined in the EditModeEnum enumeration.
     */
    public static final int adEditDelete = 4;
}
