// Stand-in for the COM class PadModel_83.Datastore: a datastore of the planning administration
// domain (a <datastore> of EP_HOME/pad.xml) with its applications.
package stubs.padmodel;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import stubs.enhancedcollection.ECollection;
import stubs.padutils.Properties;
import stubs.store.Pad;

public class Datastore
{
	private final String name;
	private final Properties properties;
	private final List<Object> applications = new ArrayList<Object>();

	public Datastore()
	{
		name = "";
		properties = new Properties();
	}

	Datastore(Element e)
	{
		name = e.getAttribute("name");
		properties = new Properties(e);
		for (Element a : Pad.children(e, "application"))
		{
			applications.add(new Application(a));
		}
	}

	public String getName()
	{
		return name;
	}

	public Properties getProperties()
	{
		return properties;
	}

	public ECollection getApplications()
	{
		return new ECollection(applications);
	}
}
