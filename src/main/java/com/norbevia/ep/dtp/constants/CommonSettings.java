/*
 * Holds shared string keys used across the deployment wizard: display names for namespace nodes
 * (plural group and singular item forms) and short codes naming the four wizard operations.
 */
package com.norbevia.ep.dtp.constants;

public class CommonSettings {

	// namespace keys
	public static final String DATASTORES = "Datastores";
	public static final String APPLICATIONS = "Applications";
	public static final String INTERAPPLICATIONLINKS = "Administration Links";
	public static final String MACROS = "Macros";
    public static final String APPLICATION = "Application";
    public static final String INTERAPPLICATIONLINK = "Link";
    public static final String MACRO = "Macro";
    public static final String ANALYST_LIBRARIES = "Analyst Libraries";
    public static final String ANALYST_LIBRARY = "Analyst Library";
	
	// wizard operations
    public final static String EXPORT_MODEL_AND_DATA = "exportWithData";
	public final static String EXPORT_MODEL_ONLY = "export";
	public final static String IMPORT_DEPLOYMENT = "import";
	public final static String VIEW_DEPLOYMENT = "view";

}
