// Stand-in for the COM server EnhancedCollection_83.ECollection: a 1-based list of items, the
// collection that the planning servers hand back.
package stubs.enhancedcollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ECollection
{
	private final List<Object> items = new ArrayList<Object>();

	public ECollection()
	{
	}

	public ECollection(Collection<?> values)
	{
		items.addAll(values);
	}

	public synchronized void add(Object item)
	{
		items.add(item);
	}

	public synchronized Integer getCount()
	{
		return items.size();
	}

	public synchronized Object getItemByIndex(Integer index)
	{
		return items.get(index - 1);
	}

	public synchronized Object getItem(Object key)
	{
		return key instanceof Integer ? getItemByIndex((Integer) key) : null;
	}

	public synchronized List<Object> getNewEnum()
	{
		return new ArrayList<Object>(items);
	}
}
