// Stand-in for the Jawin Java/COM bridge (org.jawin). COM itself is stood in for too: a ProgID
// (or CLSID, or "DLL!function") is looked up, ignoring case, in the resources
// org/jawin/registry.properties (ProgID = Java class of a stand-in COM server), and the bridge
// holds a plain Java object of that class as the "COM object".
package org.jawin;

import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class COMPtr
{
	private static Map<String, String> registry;

	/** The stand-in object this pointer refers to; null while unbound. */
	protected Object target;

	public COMPtr()
	{
	}

	public COMPtr(String clsId, GUID iid) throws COMException
	{
		target = create(clsId);
	}

	public COMPtr(GUID clsId, GUID iid) throws COMException
	{
		target = create(clsId.toString());
	}

	public COMPtr(COMPtr other) throws COMException
	{
		target = other == null ? null : other.target;
	}

	public int getIIDToken() throws COMException
	{
		return 0;
	}

	/** Makes this pointer refer to the object of other (Jawin's hand-over of an interface). */
	public void stealUnknown(COMPtr other) throws COMException
	{
		target = other == null ? null : other.target;
		if (other != null && other != this)
		{
			other.target = null;
		}
	}

	/** An enumerator is the only interface queried for; any other returns this object again. */
	public COMPtr queryInterface(Class type) throws COMException
	{
		if (target == null)
		{
			throw new COMException("Object is not bound");
		}
		if (type == IEnumVariant.class)
		{
			if (!(target instanceof Iterator))
			{
				throw new COMException("No such interface supported");
			}
			return new IEnumVariant(this);
		}
		// Unlike COM, which fails a query for an interface the object does not support, this stub
		// accepts every interface.
		return this;
	}

	public void close() throws COMException
	{
		target = null;
	}

	/** Creates the stand-in object registered for a ProgID, CLSID or "DLL!function". */
	static Object create(String name) throws COMException
	{
		String className = registry().get(name);
		if (className == null)
		{
			throw new COMException("Class not registered: " + name);
		}
		try
		{
			return Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new COMException("Server execution failed: " + name, e);
		}
	}

	private static synchronized Map<String, String> registry() throws COMException
	{
		if (registry == null)
		{
			Map<String, String> entries = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			try
			{
				Enumeration<URL> files = COMPtr.class.getClassLoader().getResources("org/jawin/registry.properties");
				while (files.hasMoreElements())
				{
					Properties p = new Properties();
					try (InputStream in = files.nextElement().openStream())
					{
						p.load(in);
					}
					for (String key : p.stringPropertyNames())
					{
						entries.put(key, p.getProperty(key).trim());
					}
				}
			}
			catch (java.io.IOException e)
			{
				throw new COMException("Cannot read the class registry", e);
			}
			registry = entries;
		}
		return registry;
	}

	/** A value on its way from a stand-in to the caller. */
	static Object toCOM(Object value)
	{
		if (value == null || value instanceof COMPtr || value instanceof String || value instanceof Number
				|| value instanceof Boolean || value instanceof Character || value instanceof java.util.Date
				|| value.getClass().isArray() && !(value instanceof Object[]))
		{
			return value;
		}
		if (value instanceof Object[])
		{
			Object[] in = (Object[]) value;
			Object[] out = (Object[]) java.lang.reflect.Array.newInstance(in.getClass().getComponentType(), in.length);
			for (int i = 0; i < in.length; i++)
			{
				Object v = toCOM(in[i]);
				out[i] = out.getClass().getComponentType().isInstance(v) || v == null ? v : in[i];
			}
			return out;
		}
		if (value instanceof Iterator)
		{
			IUnknown unknown = new IUnknown();
			unknown.target = value;
			return unknown;
		}
		DispatchPtr ptr = new DispatchPtr();
		ptr.target = value;
		return ptr;
	}

	/** A value on its way from the caller to a stand-in: pointers reach it as their objects. */
	static Object fromCOM(Object value)
	{
		if (value instanceof COMPtr)
		{
			return ((COMPtr) value).target;
		}
		if (value instanceof Object[])
		{
			Object[] in = (Object[]) value;
			boolean pointers = false;
			for (Object o : in)
			{
				pointers |= o instanceof COMPtr;
			}
			if (pointers)
			{
				Object[] out = new Object[in.length];
				for (int i = 0; i < in.length; i++)
				{
					out[i] = fromCOM(in[i]);
				}
				return out;
			}
		}
		return value;
	}

	/** What a NewEnum member hands back: an enumerator over the items. */
	static Object enumerator(Object value)
	{
		if (value instanceof Object[])
		{
			value = java.util.Arrays.asList((Object[]) value);
		}
		if (value instanceof Collection)
		{
			value = new java.util.ArrayList<Object>((Collection<?>) value);
		}
		if (value instanceof Iterable)
		{
			value = ((Iterable<?>) value).iterator();
		}
		return value;
	}
}
