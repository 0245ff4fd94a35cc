// Stand-in for the Jawin Java/COM bridge (org.jawin): the enumerator of a COM collection.
package org.jawin;

import java.util.Iterator;

public class IEnumVariant extends IUnknown
{
	public IEnumVariant(COMPtr other) throws COMException
	{
		super(other);
	}

	/** Fills items with up to count next elements and returns how many it fetched. */
	public int Next(int count, Object[] items) throws COMException
	{
		Iterator<?> it = (Iterator<?>) target;
		int n = 0;
		while (n < count && n < items.length && it.hasNext())
		{
			items[n++] = COMPtr.toCOM(it.next());
		}
		return n;
	}
}
