// Stand-in for the COM class PadModel_83.MacroInstance: a macro of the planning administration domain (a <macro> of EP_HOME/pad.xml).
package stubs.padmodel;

import org.w3c.dom.Element;

public class MacroInstance
{
	private final String name;
	private final String id;

	public MacroInstance()
	{
		name = "";
		id = "";
	}

	MacroInstance(Element e)
	{
		name = e.getAttribute("name");
		id = e.getAttribute("id");
	}

	public String getName()
	{
		return name;
	}

	public String getID()
	{
		return id;
	}
}
