/*
 * Single-bit flags that combine with bitwise OR: ID|Email gives 5, and All (0xFFFF) covers every
 * flag.
 */
package com.norbevia.ep.epCamClient;

public class UserInfoDetail {
	public static final int userInfoDetailID = 1;
	public static final int userInfoDetailName = 2;
	public static final int userInfoDetailEmail = 4;
	public static final int userInfoDetailProductLocale = 8;
	public static final int userInfoDetailContentLocale = 0x10;
	public static final int userInfoDetailAll = 0xFFFF;
}
