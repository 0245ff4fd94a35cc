/*
 * Wraps a COM collection of validation error strings added under keys, forwarding adds, lookups,
 * key checks and string hydration to the dispatch object, and returns the link step GUIDs wrapped
 * in an ECollection.
 */
package com.norbevia.ep.ialobjects;

import com.norbevia.ep.epEnchancedCollection.ECollection;

public class ValidationErrors extends org.jawin.DispatchPtr {
	public ValidationErrors() throws org.jawin.COMException {
		super("IALObjects_83.ValidationErrors");
	}

	public ValidationErrors(org.jawin.COMPtr obj) throws org.jawin.COMException {
		super(obj);
	}

	public void Add(String key, String error) throws org.jawin.COMException {
		invokeN("Add", new Object[] { key, error });
	}

	public Object Serialize() throws org.jawin.COMException {
		// Returns the raw dispatch result without a cast, so callers must check its type
		// themselves.
		return invokeN("Serialize", new Object[] {});
	}

	public void Hydrate(String data) throws org.jawin.COMException {
		invokeN("Hydrate", new Object[] { data });
	}

	/**
	 * The index is passed through untyped, so any value the COM collection accepts, such as a key
	 * or a position, can be used.
	 */
	public String getItem(Object index) throws org.jawin.COMException {
		return (String) get("Item", index);
	}

	public boolean getInCollection(String key) throws org.jawin.COMException {
		// Unboxes the Boolean reply; a null or non-Boolean result throws.
		return ((Boolean) get("InCollection", key)).booleanValue();
	}

	public ECollection getLinkStepGUIDs() throws org.jawin.COMException {
		return new ECollection((org.jawin.DispatchPtr) get("LinkStepGUIDs"));
	}
}
