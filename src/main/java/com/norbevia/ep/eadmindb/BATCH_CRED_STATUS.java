/*
 * Holds three int status codes as public constants, numbered 0 through 2.
 */
package com.norbevia.ep.eadmindb;

public class BATCH_CRED_STATUS
{
	public static final int BATCH_CRED_OK = 0;
	public static final int BATCH_CRED_INVALID = 1;
	public static final int BATCH_CRED_NONE = 2;
}
