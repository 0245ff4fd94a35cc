package com.norbevia.ep.adodb;

/**
 * Specifies the search direction for the Find method.
 */
public class SearchDirectionEnum {
	/** 
	 * Searches forward (toward the bottom of the Recordset) for a matching record.
	 * If no matching record is found, the record pointer is positioned at the end of the Recordset with EOF = true.
	 */
	public static final int adSearchForward = 1;
	
	/**
	 * Searches backward (toward the top of the Recordset) for a matching record. 
	 * If no matching record is found, the record pointer is positioned at the beginning of the Recordset with BOF = true.
	 */
	public static final int adSearchBackward = -1;
}
