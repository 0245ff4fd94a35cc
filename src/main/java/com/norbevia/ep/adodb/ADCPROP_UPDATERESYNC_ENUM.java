/*
 * Bit-flag codes for resynchronisation after updates; each nonzero flag owns its own bit, so flags
 * can be ORed together.
 */
package com.norbevia.ep.adodb;

public class ADCPROP_UPDATERESYNC_ENUM
{
	public final static int adResyncNone             = 0x00;
	public final static int adResyncAutoIncrement    = 0x01;
	public final static int adResyncConflicts        = 0x02;
	public final static int adResyncUpdates          = 0x04;
	public final static int adResyncInserts          = 0x08;
	/**
	 * Equals 1 | 2 | 4 | 8, which is all four single-bit flags above set at once.
	 */
	public final static int adResyncAll              = 0x0F;
}
