package com.norbevia.ep.sqlddlobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IEnumVariant;
import org.jawin.IUnknown;
import org.jawin.Variant;

/**
 * SQLDDLIndices object. Represents a collection of indices.
 * 
 *
 */

public class SQLDDLIndices extends DispatchPtr {
	/**
	 * This is the same lazy IEnumVariant class cache as in the other collection wrappers.
	 */
	static Class iEnumVariantClass;

	/**
	* Default constructor, new instance is created.
	*/    
	public SQLDDLIndices() throws COMException {
	}

	/**
	* Constructor, from existing instance.
	*
	* @param obj the COM object that is an instance of the interface
	*/    
	public SQLDDLIndices(COMPtr obj) throws COMException {
		// Wraps an existing COM collection without creating a new instance.
		super(obj);
	}

	/**
	* Adds an index to this collection.
	*
	* @param newItem A pointer to an index to add to this collection.
	* @return Index created.
	*/
	public Object Add(Object[] newItem) throws COMException {
		Object[]  param = {newItem};	

		return invokeN("Add", param);
	}

	/**
	* Returns the item from the array this collection represents.
	*
	* @param index The key of the index to return.
	* @return An SQLDDLIndex object found at the specified index.
	*/
	public SQLDDLIndex getItem(Variant[] index) throws COMException {
		SQLDDLIndex SQLDDLIndicesColumn = new SQLDDLIndex();
		// Unlike the name lookups on columns and tables, this one takes a Variant array key.
		SQLDDLIndicesColumn.stealUnknown((DispatchPtr)get("Item", index));
		return SQLDDLIndicesColumn;
	}

	/**
	* Returns the number of indexes contained in this array.
	*
	* @return An integer indicating the size of the array.
	*/
	public int getCount() throws COMException {
		return (Integer)get("Count");
	}

	/**
	* Returns the enumerator interface for iterating over the array.
	*
	* @return An IEnumVariant instance. This can be used as a java.util.Enumeration instance as well.
	*/
	public IEnumVariant getNewEnum() throws COMException {
		// The enumerator is obtained through queryInterface on the IUnknown that NewEnum returns.
		return (IEnumVariant)((IUnknown)get("NewEnum")).queryInterface(iEnumVariantClass != null ? iEnumVariantClass : (iEnumVariantClass = loadClass("org.jawin.IEnumVariant")));
	}


	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
