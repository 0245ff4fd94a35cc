/*
 * Wraps a COM collection of properties through late-bound dispatch calls that name a COM member
 * and pass an Object array of arguments. Entries are added with AddProperty, AddExistingProperty
 * or Hydrate and changed in place with UpdateExistingPropertyValue. They are read through getItem,
 * which yields Property wrappers, or through ItemExists, getAllItems and the NewEnum enumerator.
 * The lookup helpers convert type codes, such as enumPropertyTypes values, into strings returned
 * by the COM side.
 */
package com.norbevia.ep.epPadUtils;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;
import org.jawin.IEnumVariant;
import org.jawin.IUnknown;

public class Properties extends DispatchPtr
{

	/**
	 * Unlike the no-argument constructors of the other wrappers here, this one passes a fixed
	 * progid to the superclass, so creating it asks COM for that class and can throw COMException.
	 */
	public Properties() throws COMException
	{
		super("PADUtils_83.Properties");
	}

	public Properties(String progid) throws COMException
	{
		super(progid);
	}

	public Properties(GUID rclsid) throws COMException
	{
		super(rclsid);
	}

	public Properties(COMPtr unknown) throws COMException
	{
		super(unknown);
	}

	public boolean ItemExists(String key) throws COMException
	{
		return ((Boolean) invokeN("ItemExists", new Object[] { key }))
				.booleanValue();
	}

	/**
	 * Queries the NewEnum object for IEnumVariant. The interface Class is resolved once through
	 * class$ and then reused from the static field.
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
	 * The count must come back boxed as a Short, or the cast fails at run time.
	 */
	public short getPropertyCount() throws COMException
	{
		return ((Short) get("PropertyCount")).shortValue();
	}

	/**
	 * Boxes isOptional so the three arguments fit in the Object array.
	 */
	public void AddProperty(String first, String second, boolean isOptional)
			throws COMException
	{
		invokeN("AddProperty", new Object[] { first, second, new Boolean(isOptional) });
	}

	public void AddExistingProperty(String first, String second, String third,
			boolean isOptional) throws COMException
	{
		invokeN("AddExistingProperty", new Object[] { first, second, third,
				new Boolean(isOptional) });
	}

	public void RemoveProperty(String key) throws COMException
	{
		invokeN("RemoveProperty", new Object[] { key });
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
	 * A null reply gives null. Otherwise the dispatch pointer is rewrapped as a Property, so its
	 * typed getters and setters apply.
	 */
	public Property getItem(String key) throws COMException
	{
		Object item = get("Item", key);
		return item == null ? null : new Property((DispatchPtr) item);
	}

	public DispatchPtr getAllItems() throws COMException
	{
		return (DispatchPtr) get("AllItems");
	}

	/**
	 * Takes an int such as an enumPropertyTypes constant. For example, PROP_SCOPE is sent as
	 * Integer 18.
	 */
	public String GetPropertyValueFromType(int propertyType) throws COMException
	{
		return (String) invokeN("GetPropertyValueFromType",
				new Object[] { new Integer(propertyType) });
	}

	/**
	 * Unlike the two int-based lookups, this one sends the type as a String.
	 */
	public String GetPropertyGUIDFromType(String propertyType) throws COMException
	{
		return (String) invokeN("GetPropertyGUIDFromType", new Object[] { propertyType });
	}

	public String GetPropertyTypeAsString(int propertyType) throws COMException
	{
		return (String) invokeN("GetPropertyTypeAsString",
				new Object[] { new Integer(propertyType) });
	}

	public void UpdateExistingPropertyValue(String first, String second, String third)
			throws COMException
	{
		invokeN("UpdateExistingPropertyValue", new Object[] { first, second, third });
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
	 * Stays null until getNewEnum first runs, then holds the IEnumVariant Class for every instance
	 * of this class.
	 */
	static Class class$org$jawin$IEnumVariant;
}
