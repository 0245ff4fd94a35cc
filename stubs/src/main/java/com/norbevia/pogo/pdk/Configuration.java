// Stand-in for the BI dispatcher's configuration handed to a handler: a configuration document whose
// root holds one element per setting (e.g. PLANNING), and the name of the local server group.
package com.norbevia.pogo.pdk;

import com.norbevia.cclcfgapi.ICCLConfiguration;

import org.dom4j.Element;

public class Configuration
{
	private final Element root;
	private final String localServerGroup;

	public Configuration(Element root, String localServerGroup)
	{
		this.root = root;
		this.localServerGroup = localServerGroup;
	}

	/** The settings as elements: the child of the root with the given name, or null. */
	public ICCLConfiguration getICCLConfiguration()
	{
		return (name, required) -> root.element(name);
	}

	public String getLocalServerGroup()
	{
		return localServerGroup;
	}

	/** The text of the setting with the given name, or null. */
	public String getValue(String name)
	{
		return root.elementText(name);
	}
}
