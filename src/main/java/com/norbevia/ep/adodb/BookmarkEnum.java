/*
 * Bookmark codes 0, 1 and 2 for the current, first and last record.
 */
package com.norbevia.ep.adodb;

public class BookmarkEnum
{
	public final static int 				adBookmarkCurrent				= 0x00000000;
	public final static int 				adBookmarkFirst					= 0x00000001;
	public final static int 				adBookmarkLast					= 0x00000002;
}
