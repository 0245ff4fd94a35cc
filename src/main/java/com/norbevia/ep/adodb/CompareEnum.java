/*
 * Comparison result codes 0 to 4: less than, equal, greater than, not equal and not comparable.
 */
package com.norbevia.ep.adodb;

public class CompareEnum
{
	public final static int adCompareLessThan      = 0x00;
	public final static int adCompareEqual         = 0x01;
	public final static int adCompareGreaterThan   = 0x02;
	public final static int adCompareNotEqual      = 0x03;
	public final static int adCompareNotComparable = 0x04;
}
