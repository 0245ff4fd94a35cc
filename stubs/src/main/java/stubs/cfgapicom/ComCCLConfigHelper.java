// Stand-in for the COM server cfgApiCom_83.ComCCLConfigHelper: the configuration of the
// installation; the content-manager store's connection document is EP_HOME/cm_connection.xml.
package stubs.cfgapicom;

import stubs.home.Home;

public class ComCCLConfigHelper
{
	/** The serialized connection document, or null when none is configured. */
	public String getCMConnectionDocument()
	{
		String text = Home.read(Home.file("cm_connection.xml"));
		return text == null ? null : text.trim();
	}
}
