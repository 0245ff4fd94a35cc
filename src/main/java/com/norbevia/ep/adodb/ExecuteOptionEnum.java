package com.norbevia.ep.adodb;

/**
 * Enumeration ExecuteOptionEnum.
 */
public class ExecuteOptionEnum {
    /**
     * Value as defined in the ExecuteOptionEnum enumeration.
     */
    public static final int adOptionUnspecified = -1;
    /**
     * Value as defined in the ExecuteOptionEnum enumeration.
     */
    public static final int adAsyncExecute = 16;
    /**
     * Value as defined in the ExecuteOptionEnum enumeration.
     */
    public static final int adAsyncFetch = 32;
    /**
     * Value as defined in the ExecuteOptionEnum enumeration.
     */
    public static final int adAsyncFetchNonBlocking = 64;
    /**
     * Value as defined in the ExecuteOptionEnum enumeration.
     */
    public static final int adExecuteNoRecords = 128;
    /**
     * Value as defined in the ExecuteOptionEnum enumeration.
     */
    public static final int adExecuteStream = 1024;
    /**
     * Value as defined in the ExecuteOptionEnum enumeration.
     */
    public static final int adExecuteRecord = 2048;
}
