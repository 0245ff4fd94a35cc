package com.norbevia.ep.adodb;

/**
 * Specifies the format for a Recordset to be converted into a String.
 */
public class StringFormatEnum {
	/**
	 * Rows are delimited by the carriage return character (prefix: \r), columns by
	 * the vertical bar character (prefix: |).
	 */
	public static final int adClipString = 2;
}
