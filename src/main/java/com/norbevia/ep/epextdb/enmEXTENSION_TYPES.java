/*
 * Holds three int constants, numbered 0 to 2, for extension kinds.
 */
package com.norbevia.ep.epextdb;

public class enmEXTENSION_TYPES
{
	public static final int MANUAL_EXTENSION = 0;
	public static final int AUTOMATIC_EXTENSION = 1;
	public static final int CUSTOM_EXTENSION = 2;
}
