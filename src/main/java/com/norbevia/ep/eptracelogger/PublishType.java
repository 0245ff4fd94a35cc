/*
 * Integer codes 1 and 2 for two publish targets, with no zero value.
 */
package com.norbevia.ep.eptracelogger;

public class PublishType 
{
	public static final int LocalFile = 1;
	public static final int WindowsEventLog = 2;
}
