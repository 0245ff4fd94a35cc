/*
 * -1 leaves the connect option unspecified; 0x10, that is 16, requests an asynchronous connection.
 */
package com.norbevia.ep.adodb;

public class ConnectOptionEnum
{
	public final static int adConnectUnspecified = -1;
	public final static int adAsyncConnect = 0x00000010;
}
