package com.norbevia.ep.adodb;

/**
 * Specifies whether data will be overwritten during a resynchronization with the database.
 */
public class ResyncEnum {
	/**
	 * Default. Overwrites underlying data, but does not reset pending updates.
	 */
	public static final int adResyncUnderlyingValues = 1;

	/** Overwrites underlying data and reset pending updates. */
	public static final int adResyncAllValues = 2;
}
