/*
 * Integer codes 1 to 4 for how many records an operation affects, from the current record up to
 * all chapters.
 */
package com.norbevia.ep.adodb;

public class AffectEnum
{
	public final static int adAffectCurrent        = 1;
	public final static int adAffectGroup          = 2;
	public final static int adAffectAll            = 3;
	public final static int adAffectAllChapters    = 4;
}
