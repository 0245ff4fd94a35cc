// Stand-in for the BI dispatcher's base class of service handlers: keeps the handler's logger and the
// attributes the host composes it with, and declares the callbacks the host calls.
package com.norbevia.pogo.pdk;

import java.util.HashMap;
import java.util.Map;

import org.apache.log.Logger;

public abstract class BasicHandler
{
	protected final Logger logger;
	private final Map<String, String> attributes = new HashMap<String, String>();

	protected BasicHandler(Logger logger)
	{
		this.logger = logger;
	}

	/** Host side: an attribute of the handler's entry in the dispatcher's configuration. */
	public void setAttribute(String name, String value)
	{
		attributes.put(name, value);
	}

	/** The attribute's value, or null when the handler was composed without it. */
	public String getOptionalAttribute(String name)
	{
		return attributes.get(name);
	}

	public void compose_impl(PogoEngine engine) throws PogoException
	{
		if (engine == null)
		{
			throw new PogoException("no engine to compose with");
		}
	}

	public void initialize()
	{
	}

	public void dispose()
	{
	}

	public void suspend(boolean close)
	{
	}

	public void resume()
	{
	}

	public abstract void setName(String name);

	public abstract void configure(Configuration configuration);

	public abstract void reconfigure(Configuration configuration);

	public abstract void start();

	public abstract void stop();

	public abstract void stop(boolean forced);

	public abstract void suspend();

	public abstract void invokeImpl(MessageContext mc);
}
