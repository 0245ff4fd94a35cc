/*
 * Holds property type codes as int constants that run without gaps from 0 to 18. They are sent as
 * boxed Integers to Properties.GetPropertyValueFromType and Properties.GetPropertyTypeAsString.
 * GetPropertyGUIDFromType takes a String, so it does not accept these ints directly.
 */
package com.norbevia.ep.epPadUtils;

public class enumPropertyTypes
{

	public static final int PROP_DATASTORE_CON_DOC = 0;
	public static final int PROP_DESCRIPTION = 1;
	public static final int PROP_DISPLAY_NAME = 2;
	public static final int PROP_IDENTIFIER = 3;
	public static final int PROP_MAX_CONCURRENT_JOBS = 4;
	public static final int PROP_POLLING_INTERVAL = 5;
	public static final int PROP_PROCESSING_ENABLED = 6;
	public static final int PROP_PROCESSING_STATUS = 7;
	public static final int PROP_SERVER_CON_DOC = 8;
	public static final int PROP_UNIQUE_ALIAS = 9;
	public static final int PROP_PROCESS_ID = 10;
	public static final int PROP_THREAD_ID = 11;
	public static final int PROP_JOB_TYPE = 12;
	public static final int PROP_SYSTEM_ADMIN_UC = 13;
	public static final int PROP_VERSION = 14;
	public static final int PROP_LINK_MACRO_DB = 15;
	public static final int PROP_NAMESPACE = 16;
	public static final int PROP_SEARCH_PATH = 17;
	public static final int PROP_SCOPE = 18;
}
