/*
 * Wraps a COM collection of related objects through late-bound dispatch calls, each naming a COM
 * member and passing its arguments as an Object array. Entries are added with AddRelatedObject,
 * AddRelatedObjectFromContributor or Hydrate and removed with RemoveRelatedObject or Clear. They
 * are read back through getItem as RelatedObject wrappers, or through ItemExists, getAllItems and
 * the NewEnum enumerator.
 */
package com.norbevia.ep.epPadUtils;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;
import org.jawin.IEnumVariant;
import org.jawin.IUnknown;

public class RelatedObjects extends DispatchPtr
{

	public RelatedObjects()
	{
	}

	public RelatedObjects(String progid) throws COMException
	{
		super(progid);
	}

	public RelatedObjects(GUID rclsid) throws COMException
	{
		super(rclsid);
	}

	public RelatedObjects(COMPtr unknown) throws COMException
	{
		super(unknown);
	}

	/**
	 * Queries the NewEnum object for IEnumVariant. The interface Class is loaded through class$ on
	 * first use and then reused from the static field.
	 */
	public IEnumVariant getNewEnum() throws COMException
	{
		Object newEnum = get("NewEnum");
		return (IEnumVariant) ((IUnknown) newEnum)
				.queryInterface(
						(class$org$jawin$IEnumVariant == null) ? (class$org$jawin$IEnumVariant = class$("org.jawin.IEnumVariant"))
								: class$org$jawin$IEnumVariant);
	}

	public void Clear() throws COMException
	{
		invokeN("Clear", new Object[0]);
	}

	/**
	 * The count must come back boxed as a Short, or the cast throws ClassCastException.
	 */
	public short getRelatedObjectCount() throws COMException
	{
		return ((Short) get("RelatedObjectCount")).shortValue();
	}

	public void AddRelatedObject(String first, String second, String third, String fourth)
			throws COMException
	{
		invokeN("AddRelatedObject", new Object[] { first, second, third, fourth });
	}

	/**
	 * Takes five strings, one more than AddRelatedObject, and passes all of them through in the
	 * given order.
	 */
	public void AddRelatedObjectFromContributor(String first, String second,
			String third, String fourth, String fifth) throws COMException
	{
		invokeN("AddRelatedObjectFromContributor", new Object[] { first, second, third, fourth, fifth });
	}

	public void RemoveRelatedObject(String key) throws COMException
	{
		invokeN("RemoveRelatedObject", new Object[] { key });
	}

	public String Serialise() throws COMException
	{
		return (String) invokeN("Serialise", new Object[0]);
	}

	public void Hydrate(String serialised) throws COMException
	{
		invokeN("Hydrate", new Object[] { serialised });
	}

	/**
	 * A null reply gives null. Otherwise the dispatch pointer is rewrapped as a RelatedObject.
	 */
	public RelatedObject getItem(String key) throws COMException
	{
		Object item = get("Item", key);
		return item == null ? null : new RelatedObject((DispatchPtr) item);
	}

	public boolean ItemExists(String key) throws COMException
	{
		return ((Boolean) invokeN("ItemExists", new Object[] { key }))
				.booleanValue();
	}

	public DispatchPtr getAllItems() throws COMException
	{
		return (DispatchPtr) get("AllItems");
	}

	// Loads a class by name, rethrowing a missing class as NoClassDefFoundError
	static Class class$(String className)
	{
		try
		{
			return Class.forName(className);
		} catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Stays null until getNewEnum first runs, then caches the IEnumVariant Class for all
	 * instances.
	 */
	static Class class$org$jawin$IEnumVariant;
}
