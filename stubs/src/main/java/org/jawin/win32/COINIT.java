// Stand-in for the Jawin Java/COM bridge (org.jawin.win32): CoInitializeEx flags.
package org.jawin.win32;

public class COINIT
{
	public static final int MULTITHREADED = 0;
	public static final int APARTMENTTHREADED = 2;
}
