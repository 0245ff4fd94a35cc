package com.norbevia.ep.datastorecommon;

/**
 * Plain int codes with no enum type, so any int compiles where a device type is expected; Disk is
 * 0, Tape is 1.
 */
public class BackupDeviceType {
	/** a disk drive */
	public final static int Disk = 0;
	/** a tape drive */
	public final static int Tape = 1;
}
