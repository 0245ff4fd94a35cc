package com.norbevia.ep.epEnchancedCollection;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.GUID;
import org.jawin.Variant;

public class ECollection extends DispatchPtr {

	public ECollection() throws COMException {
		// The no-argument constructor binds to this ProgID, so that COM class must be registered
		// on the machine.
		super("EnhancedCollection_83.ECollection");
	}

	public ECollection(final String string) throws COMException {
		super(string);
	}

	public ECollection(final GUID guid) throws COMException {
		super(guid);
	}

	public ECollection(final COMPtr ptr) throws COMException {
		super(ptr);
	}

	/**
	 * Removes all items from the collection.
	 * 
	 * 
	 */
	public void Clear() throws COMException {
		invokeN("Clear", new Object[] {});
	}

	/**
	 * Removes an item from the collection.
	 * 
	 * 
	 */
	public Object RemoveUsingKey(String key) throws COMException {
		return invokeN("RemoveUsingKey", new Object[] { key });
	}

	/**
	 * Adds an item to the collection.
	 * 
	 * 
	 */
	public Object Add(Variant item, String key) throws COMException {
		return invokeN("Add", new Object[] { item, key });
	}

	/**
	 * Determines if a particular key is in the collection.
	 * 
	 * 
	 */
	public boolean InCollection(String key) throws COMException {
		// A null or non-Boolean result from the server throws rather than reading as false.
		return ((Boolean) invokeN("InCollection", new Object[] { key }))
				.booleanValue();
	}

	/**
	 * Retrieves an item in the collection using a particular key.
	 * 
	 * 
	 */
	public Object getItem(String key) throws COMException {
		Object retVal = get("Item", key);
		if (retVal == null)
			return null;
		// Casting to DispatchPtr means a non-null item must be a COM object; any other value the
		// server returns throws ClassCastException here.
		return (DispatchPtr) retVal;
	}

	public Object getItemByIndex(int index) throws COMException {
		// The index is boxed because the dispatch call takes object arguments.
		return get("ItemByIndex", new Integer(index));
	}

	public int getCount() throws COMException {
		Object retVal = get("Count");
		// Count is assumed to come back as an Integer; a null or other boxed type throws here.
		return ((Integer) retVal).intValue();
	}

	public Object getNewEnum() throws COMException {
		return get("NewEnum");
	}

}
