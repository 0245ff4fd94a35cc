/*
 * Fixed set of XML element names used when building and reading documents through XMLHelper. Each
 * constant wraps one literal string, and that string, not the Java constant name, is what appears
 * in written XML, in XPath lookups and in text searches. The constructor is public, so callers can
 * make other names too, and because the class defines no equals, two instances with the same
 * string are distinct objects. toString returns the raw name so a TagName can be dropped straight
 * into messages.
 */
package com.norbevia.ep.planningnetworkindex.persistence;

public class TagName {
    // generic
    public static final TagName ROOT = new TagName( "root" );

    // macros
    public static final TagName MACROS = new TagName( "macros" );
    /**
     * The element is written as "macro_instance", not "macro"; renaming the constant is harmless,
     * but changing the string changes what documents contain and what lookups match.
     */
    public static final TagName MACRO = new TagName( "macro_instance" );

    public static final TagName VERSION = new TagName( "version" );

    public static final TagName APPLICATIONS = new TagName( "applications" );
    public static final TagName APPLICATION = new TagName( "application" );
    public static final TagName FILE_SYSTEM_LOCATION = new TagName( "filesystemlocation" );
    public static final TagName USER_INFORMATION = new TagName( "userinformation" );
    public static final TagName USER_MAPPING = new TagName( "usermapping" );
    public static final TagName URI = new TagName( "uri" );
    public static final TagName GUID = new TagName( "guid" );
    public static final TagName CONNECTION_DOCUMENT = new TagName( "connectiondocument" );
    public static final TagName SQL_SERVER_DATA_FOLDER_PATH_FOR_CREATION = new TagName( "sqlserverdatafolderpathforcreation" );
    /**
     * Links are written as "links" with "link_instance" children, so the string and the constant
     * name differ here as well.
     */
    public static final TagName INTERAPPLICATIONLINKS = new TagName( "links" );
    public static final TagName INTERAPPLICATIONLINK = new TagName( "link_instance" );
    public static final TagName NEW_NAME = new TagName( "newname" );

    public static final TagName NAMESPACES = new TagName( "namespaces" );
    public static final TagName LIBRARIES = new TagName( "libraries" );
    public static final TagName LIBRARY = new TagName( "library" );
    public static final TagName NAME = new TagName( "name" );
    public static final TagName NUMBER = new TagName( "number" );
    public static final TagName PATH = new TagName( "path" );
    public static final TagName DESCRIPTION = new TagName( "description" );
    public static final TagName NEW_PATH = new TagName( "newpath" );
    public static final TagName APPID = new TagName( "appid" );
    public static final TagName NEW_APPID = new TagName( "newappid" );
    public static final TagName DISPLAYNAME = new TagName( "displayname" );
    public static final TagName NEW_DISPLAYNAME = new TagName( "newdisplayname" );
    public static final TagName LIMITED_APPLICATION_CONTENTS = new TagName( "limitedapplicationcontents" );

    public static final TagName ANALYST_ID_MAPPINGS = new TagName( "analystidmappings" );

    public static final TagName REQUEST_TYPE = new TagName( "requesttype" );

    /**
     * The constant name mentions creation, but the element is just "provideroptions".
     */
    public static final TagName PROVIDER_OPTIONS_FOR_CREATION = new TagName( "provideroptions" );

    public static final TagName BACKUP_LOCATION = new TagName( "backuplocation" );

    public static final TagName AUTOMATICALLY_GTP = new TagName( "automaticallygtp" );
    public static final TagName SOURCE_SYSTEM_NAME = new TagName( "sourcesystemname" );

    /**
     * Assigned only in the constructor and never changed afterwards.
     */
    private String tagName;

    /**
     * No check on the name; it goes unchanged into element names, XPath expressions and the
     * "<name>" searches in XMLHelper.
     */
    public TagName( String tagName ) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return this.tagName;
    }

    /**
     * XMLHelper.addTag concatenates a TagName directly into its error message, which relies on
     * this returning the bare name.
     */
    public String toString() {
        return this.tagName;
    }
}
