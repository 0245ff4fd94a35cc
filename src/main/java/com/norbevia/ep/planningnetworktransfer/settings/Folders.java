package com.norbevia.ep.planningnetworktransfer.settings;

/**
 * These constants dictate the names of folders that are important to this 
 * package
 *
 */
public class Folders {

    /**
     * These folder names are fixed, so renaming one breaks archives that were written with the old
     * name.
     */
    public static final String APPLICATIONS = "applications";
    public static final String COMMON = "common";
    public static final String SECURITY = "security";
    public static final String RIGHTS = "pad_rights";
    public static final String LIBRARIES = "libraries";
    public static final String LIBRARY_FILES_FOLDER_NAME = "files";

}
