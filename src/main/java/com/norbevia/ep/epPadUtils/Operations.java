/*
 * Wraps a COM collection of operations through late-bound dispatch calls: each method names a COM
 * method or property and passes its arguments as an Object array. Entries go in through the Add
 * methods or Hydrate. They are read through getItem, ItemExists, getAllItems or the NewEnum
 * enumerator, and they leave through RemoveOperation or Clear. Serialise returns a string, and
 * Hydrate passes one in.
 */
package com.norbevia.ep.epPadUtils;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;
import org.jawin.IEnumVariant;
import org.jawin.IUnknown;

public class Operations extends DispatchPtr
{

	public Operations()
	{
	}

	public Operations(String progid) throws COMException
	{
		super(progid);
	}

	public Operations(GUID rclsid) throws COMException
	{
		super(rclsid);
	}

	public Operations(COMPtr unknown) throws COMException
	{
		super(unknown);
	}

	/**
	 * Reads the NewEnum property, treats it as IUnknown and queries it for IEnumVariant. The
	 * IEnumVariant Class is loaded through class$ on the first call and kept in the static field
	 * for every later call.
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
	public short getOperationCount() throws COMException
	{
		return ((Short) get("OperationCount")).shortValue();
	}

	public void AddOperation(String first, String second) throws COMException
	{
		invokeN("AddOperation", new Object[] { first, second });
	}

	public void AddPADOperation(String first, String second, boolean permissionExists)
			throws COMException
	{
		// Boxes the flag so all three arguments fit in the Object array that invokeN sends.
		invokeN("AddPADOperation", new Object[] { first, second, new Boolean(permissionExists) });
	}

	public void AddExistingOperation(String first, String second, String third)
			throws COMException
	{
		invokeN("AddExistingOperation", new Object[] { first, second, third });
	}

	public void RemoveOperation(String key) throws COMException
	{
		invokeN("RemoveOperation", new Object[] { key });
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
	 * A null reply gives null rather than a wrapper. Otherwise the dispatch pointer is rewrapped
	 * as an Operation so its typed accessors can be used on it.
	 */
	public Operation getItem(String key) throws COMException
	{
		Object item = get("Item", key);
		return item == null ? null : new Operation((DispatchPtr) item);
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

	/**
	 * Takes an int such as an enumOperationTypes constant, boxed to Integer. For example, PUBLISH
	 * is sent as Integer 17.
	 */
	public boolean OperationExists(int operationType) throws COMException
	{
		return ((Boolean) invokeN("OperationExists",
				new Object[] { new Integer(operationType) })).booleanValue();
	}

	public String GetOperationTypeAsString(int operationType) throws COMException
	{
		return (String) invokeN("GetOperationTypeAsString",
				new Object[] { new Integer(operationType) });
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
	 * Stays null until getNewEnum first runs, then holds the IEnumVariant Class, which is shared
	 * by all instances of this class.
	 */
	static Class class$org$jawin$IEnumVariant;
}
