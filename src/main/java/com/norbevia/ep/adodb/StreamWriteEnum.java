package com.norbevia.ep.adodb;

/**
 * Specifies a write of binary data (without line separators) versus text data (with line separators).
 */
public class StreamWriteEnum {
	
	public static final int adWriteChar = 0;
	public static final int adWriteLine = 1;
	/**
	 * The st names duplicate the ad values, 0 and 1, so either name can be used.
	 */
	public static final int stWriteChar = 0;
	public static final int stWriteLine = 1;
}
