/*
 * Holds shared string constants: the extension that marks table files and the names of the text
 * and XML files that this package reads or writes.
 */
package com.norbevia.ep.planningnetworktransfer.settings;

/**
 * These settings define the file names that are used by this package
 * 
 *
 */
public class CommonSettings {
	/**
	 * TableFileFilter lower-cases each file name before testing its end against this, so the value
	 * must stay lower case or no file will match.
	 */
	public static final String tableFileExtension = ".xml";
	public static final String REQUEST_XML_FILE_NAME = "request.xml";
	public static final String REQUEST_GUID_FILE_NAME = "request_guid.txt";
	/**
	 * These are bare file names with no folder part, so callers must join them to a folder path.
	 */
	public static final String USERS_FILE_NAME = "users.txt";
    public static final String URI_FILE_NAME = "pad_uri.txt";
    
    public static final String PAD_GUID_FILE_NAME = "pad_guid.txt";
    
    public static final String NAMESPACES_FILE_NAME = "namespaces.txt";

    public static final String NAME_FILE_NAME = "name.txt";

    public static final String DESCRIPTION_FILE_NAME = "description.txt";

    public static final String PATH_FILE_NAME = "path.txt";
    
    public static final String NUMBER_FILE_NAME = "number.txt";
    public static final String GUID_FILE_NAME = "guid.txt";
    public static final String APPID_FILE_NAME = "appid.txt";
    public static final String DISPLAYNAME_FILE_NAME = "displayname.txt";

	public static final String LIMITED_EXPORT_FILE_NAME = "limited_export.txt";
	
	public static final String ANALYST_UGR_MAPPING_FILE_NAME = "ugr_mapping.txt";

	public static final String EXTENSION_SECURITY_FILE_NAME = "extensions.txt";

	public static final String PROGRESS_LOG_FILE_NAME = "progress.xml";
	public static final String SOURCE_SYSTEM_NAME_FILE_NAME = "source_system_name.txt";

}
