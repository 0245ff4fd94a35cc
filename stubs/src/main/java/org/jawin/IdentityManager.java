// Stand-in for the Jawin Java/COM bridge (org.jawin): the table of interface proxies by IID.
package org.jawin;

import java.util.ArrayList;
import java.util.List;

public class IdentityManager
{
	private static final List<String> proxies = new ArrayList<String>();

	/** Registers the proxy class of an interface and returns its token. */
	public static synchronized int registerProxy(GUID iid, Class proxy)
	{
		proxies.add(iid + "=" + proxy.getName());
		return proxies.size();
	}
}
