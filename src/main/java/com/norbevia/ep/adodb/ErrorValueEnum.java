package com.norbevia.ep.adodb;

/**
 * Enumeration ErrorValueEnum.
 */
public class ErrorValueEnum {
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrProviderFailed = 3000;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrInvalidArgument = 3001;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrOpeningFile = 3002;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrReadFile = 3003;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrWriteFile = 3004;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrNoCurrentRecord = 3021;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrIllegalOperation = 3219;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrCantChangeProvider = 3220;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrInTransaction = 3246;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrFeatureNotAvailable = 3251;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrItemNotFound = 3265;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrObjectInCollection = 3367;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrObjectNotSet = 3420;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrDataConversion = 3421;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrObjectClosed = 3704;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrObjectOpen = 3705;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrProviderNotFound = 3706;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrBoundToCommand = 3707;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrInvalidParamInfo = 3708;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrInvalidConnection = 3709;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrNotReentrant = 3710;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrStillExecuting = 3711;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrOperationCancelled = 3712;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrStillConnecting = 3713;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrInvalidTransaction = 3714;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrNotExecuting = 3715;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrUnsafeOperation = 3716;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adwrnSecurityDialog = 3717;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adwrnSecurityDialogHeader = 3718;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrIntegrityViolation = 3719;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrPermissionDenied = 3720;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrDataOverflow = 3721;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrSchemaViolation = 3722;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrSignMismatch = 3723;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrCantConvertvalue = 3724;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrCantCreate = 3725;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrColumnNotOnThisRow = 3726;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrURLDoesNotExist = 3727;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrTreePermissionDenied = 3728;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrInvalidURL = 3729;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrResourceLocked = 3730;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrResourceExists = 3731;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrCannotComplete = 3732;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrVolumeNotFound = 3733;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrOutOfSpace = 3734;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrResourceOutOfScope = 3735;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrUnavailable = 3736;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrURLNamedRowDoesNotExist = 3737;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrDelResOutOfScope = 3738;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrPropInvalidColumn = 3739;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrPropInvalidOption = 3740;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrPropInvalidValue = 3741;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrPropConflicting = 3742;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrPropNotAllSettable = 3743;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrPropNotSet = 3744;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrPropNotSettable = 3745;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrPropNotSupported = 3746;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrCatalogNotSet = 3747;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrCantChangeConnection = 3748;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrFieldsUpdateFailed = 3749;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrDenyNotSupported = 3750;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrDenyTypeNotSupported = 3751;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrProviderNotSpecified = 3753;
    /**
     * Value as defined in the ErrorValueEnum enumeration.
     */
    public static final int adErrConnectionStringTooLong = 3754;
}
