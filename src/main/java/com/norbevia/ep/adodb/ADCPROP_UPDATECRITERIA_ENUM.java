/*
 * Four consecutive integer codes, 0 to 3, naming the update criteria: key, all columns, updated
 * columns and timestamp.
 */
package com.norbevia.ep.adodb;

public class ADCPROP_UPDATECRITERIA_ENUM
{
	public final static int adCriteriaKey          = 0x00;
	public final static int adCriteriaAllCols      = 0x01;
	public final static int adCriteriaUpdCols      = 0x02;
	public final static int adCriteriaTimeStamp    = 0x03;
}
