package com.norbevia.ep.adodb;

/**
 * Enumeration EventStatusEnum.
 */
public class EventStatusEnum {
    /**
     * Value as defined in the EventStatusEnum enumeration.
     */
    public static final int adStatusOK = 1;
    /**
     * Value as defined in the EventStatusEnum enumeration.
     */
    public static final int adStatusErrorsOccurred = 2;
    /**
     * Value as defined in the EventStatusEnum enumeration.
     */
    public static final int adStatusCantDeny = 3;
    /**
     * Value as defined in the EventStatusEnum enumeration.
     */
    public static final int adStatusCancel = 4;
    /**
     * Value as defined in the EventStatusEnum enumeration.
     */
    public static final int adStatusUnwantedEvent = 5;
}
