/*
 * Two integer codes for when recalculation happens: 0 for up front and 1 for always.
 */
package com.norbevia.ep.adodb;

public class ADCPROP_AUTORECALC_ENUM
{
	public final static int adRecalcUpFront        = 0x00;
	public final static int adRecalcAlways         = 0x01;
}
