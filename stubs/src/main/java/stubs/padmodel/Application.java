// Stand-in for the COM class PadModel_83.application: an application of a datastore (an <application> of EP_HOME/pad.xml).
package stubs.padmodel;

import org.w3c.dom.Element;

import stubs.padutils.Properties;

public class Application
{
	private final String name;
	private final String id;
	private final Properties properties;

	public Application()
	{
		name = "";
		id = "";
		properties = new Properties();
	}

	Application(Element e)
	{
		name = e.getAttribute("name");
		id = e.getAttribute("id");
		properties = new Properties(e);
	}

	public String getName()
	{
		return name;
	}

	public String getID()
	{
		return id;
	}

	public Properties getProperties()
	{
		return properties;
	}
}
