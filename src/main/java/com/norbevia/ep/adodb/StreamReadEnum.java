package com.norbevia.ep.adodb;

/**
 * Specifies the number of bytes or characters to read from a Stream.
 */
public class StreamReadEnum {

	/**
	 * Default. Reads all bytes from the Stream.
	 */
	public static final int adReadAll = -1;

	/**
	 * Reads the next line from a text Stream.
	 */
	public static final int adReadLine = -2;
}
