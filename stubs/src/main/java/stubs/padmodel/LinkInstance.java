// Stand-in for the COM class PadModel_83.LinkInstance: an administration link of the planning administration domain (a <link> of EP_HOME/pad.xml).
package stubs.padmodel;

import org.w3c.dom.Element;

public class LinkInstance
{
	private final String name;
	private final String id;

	public LinkInstance()
	{
		name = "";
		id = "";
	}

	LinkInstance(Element e)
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
