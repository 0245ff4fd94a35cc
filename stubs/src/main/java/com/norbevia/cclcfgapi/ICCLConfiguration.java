// Stand-in for the BI configuration API's view of the configuration: settings by name as elements.
package com.norbevia.cclcfgapi;

import org.dom4j.Element;

public interface ICCLConfiguration
{
	/** The element of the named setting, or null when there is none; the flag is not used here. */
	Element getValueElement(String name, boolean required) throws CCLConfigurationException;
}
