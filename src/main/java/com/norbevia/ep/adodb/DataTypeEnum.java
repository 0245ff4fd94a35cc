package com.norbevia.ep.adodb;

/**
 * Enumeration DataTypeEnum.
 */
public class DataTypeEnum {
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adEmpty = 0;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adTinyInt = 16;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adSmallInt = 2;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adInteger = 3;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adBigInt = 20;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adUnsignedTinyInt = 17;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adUnsignedSmallInt = 18;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adUnsignedInt = 19;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adUnsignedBigInt = 21;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adSingle = 4;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adDouble = 5;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adCurrency = 6;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adDecimal = 14;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adNumeric = 131;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adBoolean = 11;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adError = 10;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adUserDefined = 132;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adVariant = 12;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adIDispatch = 9;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adIUnknown = 13;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adGUID = 72;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adDate = 7;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adDBDate = 133;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adDBTime = 134;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adDBTimeStamp = 135;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adBSTR = 8;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adChar = 129;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adVarChar = 200;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adLongVarChar = 201;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adWChar = 130;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adVarWChar = 202;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adLongVarWChar = 203;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adBinary = 128;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adVarBinary = 204;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adLongVarBinary = 205;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adChapter = 136;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adFileTime = 64;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adPropVariant = 138;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adVarNumeric = 139;
    /**
     * Value as defined in the DataTypeEnum enumeration.
     */
    public static final int adArray = 8192;
}
