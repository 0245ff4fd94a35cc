package com.norbevia.ep.sqlddlobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IEnumVariant;
import org.jawin.IUnknown;
import org.jawin.Variant;

/**
 * SQLDDLColumns object. Represents a collection of columns in a table.
 *
 */

public class SQLDDLColumns extends DispatchPtr {
	/**
	 * The IEnumVariant class is cached once it has been loaded; the field is static and
	 * unsynchronized, but repeated loads give the same class.
	 */
	static Class iEnumVariantClass;

	/**
	* Default constructor, new instance is created.
	*/    
	public SQLDDLColumns() throws COMException {
	}

	/**
	* Constructor, from existing instance.
	*
	* @param obj the COM object that is an instance of the interface
	*/    
	public SQLDDLColumns(COMPtr obj) throws COMException {
		super(obj);
	}

	/**
	* Adds a column to this collection.
	*
	* @param longNames The arguments passed to the COM Add method.
	* @return The new column that was added. An exception will be raised if the column was not added.
	*/
	public Object Add(Object[] longNames) throws COMException {
		// The caller's array is wrapped as a single argument, so the COM Add method receives one
		// array-valued parameter rather than separate arguments.
		Object[]  param = {longNames};	

		return invokeN("Add", param);
	}

	/**
	* Returns the item with the given name from this collection.
	*
	* @param name The name of the column, this is the name determined in a SELECT list when generating SQL, not the full name with table name dot column name..
	* @return An SQLDDLColumn object found with the specified name.
	*/
	public SQLDDLColumn getItem(String name) throws COMException {
		SQLDDLColumn columnsColumn = new SQLDDLColumn();
		// Lookup is by the SELECT-list name, not by index; an unknown name raises a COMException
		// from the server.
		columnsColumn.stealUnknown((DispatchPtr)get("Item", name));
		return columnsColumn;
	}

	/**
	* Returns the number of columns contained in this array.
	*
	* @return An integer indicating the size of the array.
	*/
	public int getCount() throws COMException {
		return (Integer)get("Count");
	}

	/**
	* Removes an element out of this collection.
	*
	* @param index The index of the column, this is the index determined in a SELECT list when generating SQL. 
	*/
	public void Remove(Variant[] index) throws COMException {
		// The whole Variant array is passed as one parameter, matching the single-argument Add
		// call.
		Object[]  param = {index};	

		invokeN("Remove", param);
	}

	/**
	* Returns the enumerator interface for iterating over the array.
	*
	* @return An IEnumVariant instance. This can be used as a java.util.Enumeration instance as well.
	*/
	public IEnumVariant getNewEnum() throws COMException {
		// NewEnum comes back as an IUnknown and must be queried for IEnumVariant before it can be
		// iterated.
		return (IEnumVariant)((IUnknown)get("NewEnum")).queryInterface(iEnumVariantClass != null ? iEnumVariantClass : (iEnumVariantClass = loadClass("org.jawin.IEnumVariant")));
	}


	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex) {
			// A missing Jawin class is rethrown as an Error, not a checked exception, because
			// getNewEnum cannot proceed without it.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
