/*
 * Rebuilds a request from its serialized XML. It reads the request-type tag, which holds a class
 * name, instantiates that class reflectively through its no-argument constructor and then hydrates
 * it.
 */
package com.norbevia.ep.planningnetworkindex.requests;

import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.HydrationException;

public class RequestFactory
{

	public static Request hydrateRequest(String serializedRequest)
	{
		try
		{
			String requestType = XMLHelper.getNodeValue(serializedRequest, TagName.REQUEST_TYPE);
			String requestPackage = "com.norbevia.ep.planningnetworkindex.requests";
			// Only class names beginning with this package prefix are instantiated; the
			// HydrationException thrown here is caught below and wrapped in a second one.
			if (!requestType.startsWith(requestPackage))
			{
				throw new HydrationException("Only requests defined in the '" + requestPackage + "' package can be instantiated. Requests of type '" + requestType + "' cannot be instantiated");
			}
			Request request = (Request) Class.forName(requestType).newInstance();
			request.hydrate(serializedRequest);
			return request;
		}
		catch (Throwable t)
		{
			throw new HydrationException(t);
		}
	}

}
