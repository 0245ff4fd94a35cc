/*
 * Prompt codes 1 to 4, ranging from always prompting, through two completion modes, to never
 * prompting.
 */
package com.norbevia.ep.adodb;

public class ConnectPromptEnum
{
	public final static int adPromptAlways         = 0x01;
	public final static int adPromptComplete       = 0x02;
	public final static int adPromptCompleteRequired = 0x03;
	public final static int adPromptNever          = 0x04;
}
