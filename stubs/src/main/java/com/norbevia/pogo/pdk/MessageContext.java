// Stand-in for the BI dispatcher's message context: the named properties of one request and its
// response (request.envelope, request.attachments, response.*), the response name and a fault.
package com.norbevia.pogo.pdk;

import java.util.HashMap;
import java.util.Map;

public class MessageContext
{
	private final Map<String, Object> properties = new HashMap<String, Object>();
	private String responseName;
	private Fault fault;

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		properties.put(name, value);
	}

	public void setResponseName(String name)
	{
		responseName = name;
	}

	/** Read by the host: the name under which the response goes out. */
	public String getResponseName()
	{
		return responseName;
	}

	public void setFault(Fault fault)
	{
		this.fault = fault;
	}

	/** Read by the host: the fault the handler answered with, or null. */
	public Fault getFault()
	{
		return fault;
	}
}
