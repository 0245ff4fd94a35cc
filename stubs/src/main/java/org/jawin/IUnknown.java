// Stand-in for the Jawin Java/COM bridge (org.jawin): a bare interface pointer.
package org.jawin;

public class IUnknown extends COMPtr
{
	public IUnknown()
	{
	}

	public IUnknown(COMPtr other) throws COMException
	{
		super(other);
	}
}
