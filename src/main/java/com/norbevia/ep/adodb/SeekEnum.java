package com.norbevia.ep.adodb;

/**
 * Specifies the type of seek to perform.
 */
public class SeekEnum {
	/** Match the first key value equal to the criteria supplied. */
	public static final int adSeekFirstEQ = 1;

	/** Match the last key value equal to the criteria supplied. */
	public static final int adSeekLastEQ = 2;

	/** Match the first key value equal to or greater than the criteria supplied. */
	public static final int adSeekAfterEQ = 4;

	/** Match the first key value greater than the criteria supplied. */
	public static final int adSeekAfter = 8;

	/** Match the last key value equal to or less than the criteria supplied. */
	public static final int adSeekBeforeEQ = 16;

	/** Match the last key value less than the criteria supplied. */
	public static final int adSeekBefore = 32;
}
