// Stand-in for the parameter collection of MacroObjects_83 (no ProgID of its own): the parameters
// of a macro step script or of one parameter. Dirty once any value in it or below it was set.
package stubs.macroobjects;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Parameters
{
	private final List<Parameter> items = new ArrayList<Parameter>();

	static Parameters of(Element owner)
	{
		Parameters p = new Parameters();
		for (Node n = owner.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element && ((Element) n).getTagName().equals("parameter"))
			{
				p.items.add(new Parameter((Element) n));
			}
		}
		return p;
	}

	void writeTo(Element owner)
	{
		for (Parameter p : items)
		{
			p.writeTo(owner);
		}
	}

	public synchronized Integer getCount()
	{
		return items.size();
	}

	public synchronized List<Parameter> getNewEnum()
	{
		return new ArrayList<Parameter>(items);
	}

	public synchronized Boolean getDirty()
	{
		for (Parameter p : items)
		{
			if (p.isDirty())
			{
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}
}
