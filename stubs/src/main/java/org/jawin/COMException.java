// Stand-in for the Jawin Java/COM bridge (org.jawin), whose native half is Windows-only.
package org.jawin;

/** A failed COM call: an HRESULT error, or an exception thrown inside a stand-in COM server. */
public class COMException extends Exception
{
	public COMException(String message)
	{
		super(message);
	}

	public COMException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
