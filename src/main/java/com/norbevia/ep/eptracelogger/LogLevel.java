/*
 * Integer log-level constants, ordered from Off at 0 up to Verbose at 4.
 */
package com.norbevia.ep.eptracelogger;

public class LogLevel 
{
	public static final int Off = 0;
	public static final int Error = 1;
	public static final int Warning = 2;
	public static final int Information = 3;
	public static final int Verbose = 4;
}
