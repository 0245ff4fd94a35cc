// Stand-in for the Jawin Java/COM bridge (org.jawin): late-bound IDispatch calls, made on the
// stand-in COM object by reflection.
//
// Dispatch convention (member names are matched ignoring case, as IDispatch does):
//   get("X", args...)  calls the public method getX(args...), or else X(args...);
//   put("X", value)    calls the public method setX(value);
//   invokeN("M", args) and invoke("M", ...) call the public method M(args...), or else getM(args...).
// Among methods of that name the one taking that many arguments, of types that accept them, is
// called. Arguments that are pointers reach the stand-in as their objects; a result that is an
// object other than a String, number, Boolean, Date or array comes back as a DispatchPtr on it;
// the result of NewEnum (an Iterable, Iterator or array) comes back as an IUnknown enumerator; an
// exception thrown by the stand-in comes back as a COMException with its message.
package org.jawin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DispatchPtr extends COMPtr
{
	private static final Map<Class<?>, Map<String, List<Method>>> methods = new ConcurrentHashMap<Class<?>, Map<String, List<Method>>>();

	public DispatchPtr()
	{
	}

	public DispatchPtr(String progId) throws COMException
	{
		target = create(progId);
	}

	public DispatchPtr(GUID clsId) throws COMException
	{
		target = create(clsId.toString());
	}

	public DispatchPtr(COMPtr other) throws COMException
	{
		super(other);
	}

	public Object get(String name) throws COMException
	{
		return call(name, new Object[0], "get", "");
	}

	public Object get(String name, Object index) throws COMException
	{
		return call(name, new Object[] { index }, "get", "");
	}

	public void put(String name, Object value) throws COMException
	{
		call(name, new Object[] { value }, "set", null);
	}

	public Object invokeN(String name, Object[] args) throws COMException
	{
		return call(name, args == null ? new Object[0] : args, "", "get");
	}

	public Object invoke(String name) throws COMException
	{
		return invokeN(name, new Object[0]);
	}

	public Object invoke(String name, Object arg) throws COMException
	{
		return invokeN(name, new Object[] { arg });
	}

	private Object call(String name, Object[] args, String prefix, String otherPrefix) throws COMException
	{
		if (target == null)
		{
			throw new COMException("Object is not bound: " + name);
		}
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++)
		{
			values[i] = fromCOM(args[i]);
		}
		Method m = find(prefix + name, values);
		if (m == null && otherPrefix != null)
		{
			m = find(otherPrefix + name, values);
		}
		if (m == null)
		{
			throw new COMException("Unknown name: " + name + " on " + target.getClass().getName());
		}
		try
		{
			Object result = m.invoke(target, values);
			if (name.equalsIgnoreCase("NewEnum") || name.equalsIgnoreCase("_NewEnum"))
			{
				result = enumerator(result);
			}
			return toCOM(result);
		}
		catch (InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			if (cause instanceof COMException)
			{
				throw (COMException) cause;
			}
			throw new COMException(cause.getMessage() == null ? cause.toString() : cause.getMessage(), cause);
		}
		catch (IllegalAccessException e)
		{
			throw new COMException("Cannot call " + name, e);
		}
	}

	private Method find(String name, Object[] values)
	{
		List<Method> candidates = methods.computeIfAbsent(target.getClass(), DispatchPtr::index).get(name.toLowerCase());
		if (candidates != null)
		{
			for (Method m : candidates)
			{
				if (accepts(m.getParameterTypes(), values))
				{
					return m;
				}
			}
		}
		return null;
	}

	private static Map<String, List<Method>> index(Class<?> type)
	{
		Map<String, List<Method>> byName = new ConcurrentHashMap<String, List<Method>>();
		for (Method m : type.getMethods())
		{
			if (m.getDeclaringClass() != Object.class && !Modifier.isStatic(m.getModifiers()))
			{
				try
				{
					m.setAccessible(true);
				}
				catch (RuntimeException e)
				{
					// a public method of a class that is not public: left as it is
				}
				byName.computeIfAbsent(m.getName().toLowerCase(), k -> new ArrayList<Method>()).add(m);
			}
		}
		return byName;
	}

	private static boolean accepts(Class<?>[] types, Object[] values)
	{
		if (types.length != values.length)
		{
			return false;
		}
		for (int i = 0; i < types.length; i++)
		{
			Class<?> t = types[i];
			Object v = values[i];
			if (v == null ? t.isPrimitive() : !box(t).isInstance(v))
			{
				return false;
			}
		}
		return true;
	}

	private static Class<?> box(Class<?> t)
	{
		if (!t.isPrimitive())
		{
			return t;
		}
		return t == int.class ? Integer.class : t == boolean.class ? Boolean.class : t == long.class ? Long.class
				: t == double.class ? Double.class : t == short.class ? Short.class : t == float.class ? Float.class
				: t == byte.class ? Byte.class : Character.class;
	}
}
