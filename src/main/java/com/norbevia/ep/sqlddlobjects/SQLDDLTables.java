package com.norbevia.ep.sqlddlobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IEnumVariant;
import org.jawin.IUnknown;
import org.jawin.Variant;

/**
 * SQLDDLTables object. Represents a collection of tables.
 * 
 *
 */

public class SQLDDLTables extends DispatchPtr {
	/**
	 * This is the same lazily loaded enumerator class as in the other collections.
	 */
	static Class iEnumVariantClass;

	/**
	* Default constructor, new instance is created.
	*/    
	public SQLDDLTables() throws COMException {
	}

	/**
	* Constructor, from existing instance.
	*
	* @param obj the COM object that is an instance of the interface
	*/    
	public SQLDDLTables(COMPtr obj) throws COMException {
		super(obj);
	}

	/**
	* Returns true if the item is in this catalog, false otherwise.
	*
	* @param name The name of an object in the catalog.
	* @return True if the item is in this catalog.
	*/
	public boolean InCollection(String name) throws COMException {
		Object[]  param = {name};	

		// Unboxing assumes the COM method returns a boolean; a null result would throw a
		// NullPointerException.
		return ((Boolean) (invokeN("InCollection", param))).booleanValue();
	}

	/**
	* Adds a table to our catalog. Note that if the user adds a table with a name that already exists in this catalog then an error will occur. Only table names must be unique, not database object names.
	*
	* @param newTable The newly add table.
	* @return The result of the COM Add call.
	*/
	public Object Add(Object[] newTable) throws COMException {
		// Adding a table whose Name already exists raises a COMException; duplicate
		// DatabaseObjectName values are allowed.
		Object[]  param = {newTable};	

		return invokeN("Add", param);
	}

	/**
	* Returns the collection based on the specified name. If no such name exist, an error is return.
	*
	* @param name The name of an object in the catalog.
	* @return The item.
	*/
	public SQLDDLTable getItem(String name) throws COMException {
		SQLDDLTable SQLDDLTablesColumn = new SQLDDLTable();
		// A missing name raises a COMException rather than returning an empty wrapper.
		SQLDDLTablesColumn.stealUnknown((DispatchPtr)get("Item", name));
		return SQLDDLTablesColumn;
	}

	/**
	* Returns the number of items in this catalog.
	*
	* @return The number of items in this catalog.
	*/
	public int getCount() throws COMException {
		return (Integer)get("Count");
	}

	/**
	* Removes the collection based on the specified index. The index must be a String object that represents the name. You should not ever remove an item from a set that is being enumerated over.
	*
	* @param IndexOrTablesCollection The item to remove as a string name or to remove the entire collection.
	*/
	public void Remove(Variant[] IndexOrTablesCollection) throws COMException {
		Object[]  param = {IndexOrTablesCollection};	

		// Removing items while the collection is being enumerated must be avoided.
		invokeN("Remove", param);
	}

	/**
	* Returns the enumerator interface for iterating over the array.
	*
	* @return An IEnumVariant instance. This can be used as a java.util.Enumeration instance as well.
	*/
	public IEnumVariant getNewEnum() throws COMException {
		// NewEnum is converted to IEnumVariant through queryInterface, and the class is loaded on
		// first use.
		return (IEnumVariant)((IUnknown)get("NewEnum")).queryInterface(iEnumVariantClass != null ? iEnumVariantClass : (iEnumVariantClass = loadClass("org.jawin.IEnumVariant")));
	}


	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex) {
			// A missing class becomes NoClassDefFoundError, so callers see an Error and not a
			// COMException.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
