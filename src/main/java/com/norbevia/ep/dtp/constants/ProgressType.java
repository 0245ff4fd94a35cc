/*
 * Integer codes 0 to 5 naming the kind of request work whose progress is reported.
 */
package com.norbevia.ep.dtp.constants;

public class ProgressType {
	
    /** Request progress types. */
    public static final int REQUEST_WRITE = 0;
    public static final int REQUEST_SCAN = 1;
    public static final int REQUEST_READ_CONTENT = 2;
    public static final int REQUEST_IMPORT = 3;
    public static final int REQUEST_EXPORT = 4;
    public static final int REQUEST_VIEW_EXISTING= 5;

}
