/*
 * Plain int constants for log levels, numbered from 0 (Off) through 4 (Verbose) in rising order.
 */
package com.norbevia.ep.debugtools;

public class DebugLogLevel {
    public static final int Off = 0;
    public static final int Level_Error = 1;
    public static final int Warning = 2;
    public static final int Information = 3;
    public static final int Verbose = 4;
}
