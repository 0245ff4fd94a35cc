// Stand-in for the Jawin Java/COM bridge (org.jawin.win32): COM start-up per thread. The
// stand-in COM needs none, so both calls do nothing.
package org.jawin.win32;

import org.jawin.COMException;

public class Ole32
{
	/**
	 * Does nothing in this stub, unlike Jawin, which initialises COM on the calling thread.
	 */
	public static void CoInitialize(int flags) throws COMException
	{
	}

	public static void CoUninitialize() throws COMException
	{
	}
}
