package com.norbevia.ep.adodb;

/**
 * Sets the options to use when saving a Recordset.
 */
public class SaveOptionsEnum {
	/** Creates a new file. If the file already exists, a DuplicateObjectException is thrown. */
	public static final int adSaveCreateNotExist = 1;

	/** Overwrites an existing Recordset if it exists. */
	public static final int adSaveCreateOverWrite = 2;
}
