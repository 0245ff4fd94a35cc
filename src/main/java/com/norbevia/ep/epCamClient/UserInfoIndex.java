/*
 * Zero-based positions 0 to 4; index n matches UserInfoDetail flag 1 << n, e.g. Email: 2 and 4.
 */
package com.norbevia.ep.epCamClient;

public class UserInfoIndex {
	public static final int userInfoIndexID = 0;
	public static final int userInfoIndexName = 1;
	public static final int userInfoIndexEmail = 2;
	public static final int userInfoIndexProductLocale = 3;
	public static final int userInfoIndexContentLocale = 4;
}
