/*
 * Holds operation type codes as int constants that run without gaps from 0 to 87, split into
 * groups by blank lines. The class has only static fields and is used by name, for example
 * enumOperationTypes.PUBLISH. Its values go as boxed Integers to Operations.OperationExists and
 * Operations.GetOperationTypeAsString.
 */
package com.norbevia.ep.epPadUtils;

public class enumOperationTypes
{

	/**
	 * Numbering starts at zero, and each constant is one more than the one above it. This run
	 * continues across every blank line below.
	 */
	public static final int ACCESS_TAB_ADMIN = 0;
	public static final int ADD_DATASTORE = 1;
	public static final int ADD_JOB_CLUSTER = 2;
	public static final int ADD_JOB_SERVER = 3;
	public static final int APP_MAINTENANCE = 4;
	public static final int ASSIGN_APP_JOB = 5;
	public static final int REMOVE_APP_JOB = 6;
	public static final int CREATE_APP = 7;
	public static final int CREATE_APP_SCRIPT = 8;
	public static final int DATASTORE_OPTIONS = 9;
	public static final int DEL_ANNOTATIONS = 10;
	public static final int DEV_CONFIG = 11;
	public static final int EXTENSIONS = 12;
	public static final int GTP = 13;
	public static final int IMPORT_DATA = 14;
	public static final int LINK_APP = 15;
	public static final int PREVIEW = 16;
	public static final int PUBLISH = 17;
	public static final int SESSION_DETAILS = 18;
	public static final int SET_ONOFFLINE = 19;
	public static final int STOP_JOB_SERVER = 20;
	public static final int START_JOB_SERVER = 21;
	/**
	 * Unlike its neighbours, this name is not all capitals, so references must spell it exactly as
	 * written here.
	 */
	public static final int Synchronise = 22;
	public static final int TRANSLATE = 23;
	public static final int WEB_ACCESS_ADMIN = 24;
	public static final int WEB_CLIENT_CONFIG = 25;
	public static final int UPDATE_PROPERTIES = 26;
	public static final int CREATE_PUB_CONT = 27;
	public static final int CREATE_PUB_CONT_SCR = 28;
	public static final int LINK_PUB_CONT = 29;
	public static final int ASSIGN_PUB_APP = 30;
	public static final int ASSIGN_RIGHTS = 31;
	public static final int MODIFY_CON_DOC = 32;
	public static final int CLIENT_LINK_FROM = 33;
	public static final int CLIENT_LINK_TO = 34;
	public static final int SERVER_LINK_FROM = 35;
	public static final int SERVER_LINK_TO = 36;

	/**
	 * This group picks up at 37, right after SERVER_LINK_TO at 36, so the blank line above changes
	 * nothing in the numbering.
	 */
	public static final int ASSIGN_LINKMACRO_JOB = 37;
	public static final int REMOVE_JOB_SERVER = 38;
	public static final int REMOVE_APPLICATION = 39;
	public static final int REMOVE_JOB_SERVERCLUSTER = 40;
	public static final int REMOVE_DATASTORE = 41;

	/**
	 * This group covers 42 through 44 and follows REMOVE_DATASTORE at 41.
	 */
	public static final int MIGRATE_APP = 42;
	public static final int ASSIGN_APP_TO_SCOPE = 43;
	public static final int REMOVE_APP_FROM_SCOPE = 44;

	/**
	 * This is the largest group, running from 45 through 81, which is 37 constants counted
	 * inclusively.
	 */
	public static final int CREATE_MACRO = 45;
	public static final int EDIT_MACRO = 46;
	public static final int EXECUTE_MACRO = 47;
	public static final int DELETE_MACRO = 48;
	public static final int TRANSFER_MACRO = 49;
	/**
	 * The CREATE_..._MACRO_STEP constants start here at 50 and end at 81, giving 32 codes in one
	 * unbroken run.
	 */
	public static final int CREATE_GTP_MACRO_STEP = 50;
	public static final int CREATE_SYNC_MACRO_STEP = 51;
	public static final int CREATE_ADD_MONITORED_APP_MACRO_STEP = 52;
	public static final int CREATE_PREP_IMPORT_MACRO_STEP = 53;
	public static final int CREATE_PUBLISH_LITE_MACRO_STEP = 54;
	public static final int CREATE_PUBLISH_MACRO_STEP = 55;
	public static final int CREATE_REPORTING_PUBLISH_MACRO_STEP = 56;
	public static final int CREATE_DELETE_ANNOTATIONS_MACRO_STEP = 57;
	public static final int CREATE_DISABLE_JOB_PROCESSING_MACRO_STEP = 58;
	public static final int CREATE_ENABLE_JOB_PROCESSING_MACRO_STEP = 59;
	public static final int CREATE_EXECUTE_ADMIN_EXT_MACRO_STEP = 60;
	public static final int CREATE_EXECUTE_ANALYST_MACRO_MACRO_STEP = 61;
	public static final int CREATE_IMPORT_ACCESS_TABLES_MACRO_STEP = 62;
	public static final int CREATE_IMPORT_ELIST_MACRO_STEP = 63;
	public static final int CREATE_IMPORT_RIGHTS_MACRO_STEP = 64;
	public static final int CREATE_IMPORT_USER_CLASSES_MACRO_STEP = 65;
	public static final int CREATE_INTER_APP_LINK_MACRO_STEP = 66;
	public static final int CREATE_JOB_DOCTOR_MACRO_STEP = 67;
	public static final int CREATE_MACRO_DOCTOR_MACRO_STEP = 68;
	public static final int CREATE_TEST_MACRO_STEP = 69;
	public static final int CREATE_REMOVE_APP_LOCK_MACRO_STEP = 70;
	public static final int CREATE_REMOVE_MONITORED_APPS_MACRO_STEP = 71;
	public static final int CREATE_EXECUTE_MACRO_MACRO_STEP = 72;
	public static final int CREATE_EXECUTE_CMD_LINE_MACRO_STEP = 73;
	public static final int CREATE_SET_MAX_CONCURRENT_JOB_TASKS_MACRO_STEP = 74;
	public static final int CREATE_SET_POLLING_INTERVAL_MACRO_STEP = 75;
	public static final int CREATE_IMPORT_MACRO_FROM_FOLDER_MACRO_STEP = 76;
	public static final int CREATE_EXPORT_MACRO_TO_FOLDER_MACRO_STEP = 77;
	public static final int CREATE_UPDATE_WEB_CLIENT_BARRIER_MACRO_STEP = 78;
	public static final int CREATE_UPLOAD_DEV_MODEL_MACRO_STEP = 79;
	public static final int CREATE_UPLOAD_IMPORT_FILE_MACRO_STEP = 80;
	public static final int CREATE_WAIT_FOR_ANY_JOBS_MACRO_STEP = 81;

	/**
	 * The last group runs from 82 to 87, so EXECUTE_LINK at 87 is the highest code in the class.
	 * Nothing here checks the range, and OperationExists accepts any int.
	 */
	public static final int CREATE_LINK = 82;
	public static final int EXPORT_LINK = 83;
	public static final int IMPORT_LINK = 84;
	public static final int DELETE_LINK = 85;
	public static final int EDIT_LINK = 86;
	public static final int EXECUTE_LINK = 87;

}
