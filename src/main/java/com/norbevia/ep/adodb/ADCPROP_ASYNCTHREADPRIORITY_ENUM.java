/*
 * Integer codes for asynchronous thread priority, running in steps of one from 1 for the lowest to
 * 5 for the highest.
 */
package com.norbevia.ep.adodb;

public class ADCPROP_ASYNCTHREADPRIORITY_ENUM
{
	public final static int adPriorityLowest       = 0x01;
	public final static int adPriorityBelowNormal  = 0x02;
	public final static int adPriorityNormal       = 0x03;
	public final static int adPriorityAboveNormal  = 0x04;
	public final static int adPriorityHighest      = 0x05;
}
