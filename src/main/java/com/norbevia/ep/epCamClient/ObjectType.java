/*
 * Four fixed integer codes for user, group, role and unknown.
 */
package com.norbevia.ep.epCamClient;

public class ObjectType {
	public static final int typeUser = 0;
	public static final int typeGroup = 1;
	public static final int typeRole = 2;
	public static final int typeUnknown = 3;
}
