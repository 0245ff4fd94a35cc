// Stand-in for the Jawin Java/COM bridge (org.jawin): how a native call's return is checked.
package org.jawin;

public class ReturnFlags
{
	public static final ReturnFlags CHECK_NONE = new ReturnFlags();
	public static final ReturnFlags CHECK_HRESULT = new ReturnFlags();

	private ReturnFlags()
	{
	}
}
