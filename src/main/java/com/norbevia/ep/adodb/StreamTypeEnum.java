package com.norbevia.ep.adodb;

/**
 * Specifies the type of Stream data (binary or text).
 */
public class StreamTypeEnum {

	/** Default. The Stream contains binary data. */
	public static final int adTypeBinary = 1;

	/** The Stream contains text data. */
	public static final int adTypeText = 2;
}
