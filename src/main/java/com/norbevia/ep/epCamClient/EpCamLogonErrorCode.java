/*
 * Fixed integer codes for three logon outcomes: success, cancel, error.
 */
package com.norbevia.ep.epCamClient;

public class EpCamLogonErrorCode {
	public static final int epCamLogonSuccess = 0;
	public static final int epCamLogonCancel = 1;
	public static final int epCamLogonError = 2;
}
