package com.norbevia.ep.sqlddlobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * The SQLDDLIndex represents an index that was found in the database. It is not used by the API code and is provided for consumers of API who use this object to pass around index information when they are processing the data.
 *
 */

public class SQLDDLIndex extends DispatchPtr {

	/**
	* Default constructor, new instance is created.
	*/    
	public SQLDDLIndex() throws COMException {
		// This constructor creates a standalone index; it becomes part of a table only when it is
		// passed to SQLDDLIndices.Add.
		super("SQLDDLObjects_83.SQLDDLIndex");
	}

	/**
	* Constructor, from existing instance.
	*
	* @param obj the COM object that is an instance of the interface
	*/    
	public SQLDDLIndex(COMPtr obj) throws COMException {
		super(obj);
	}

	/**
	* The name of the database object this index represents.
	*
	* @param Name The name of an object in the database, long or short.
	*/
	public void setDatabaseObectName(java.lang.String Name) throws COMException {
		// The property name is spelled "DatabaseObectName", and it must stay spelled this way to
		// match the COM member.
		put("DatabaseObectName", Name);
	}

	/**
	* The name of the database object this index represents.
	*
	* @return The name of an object in the database, long or short.
	*/
	public String getDatabaseObectName() throws COMException {
		return (String)get("DatabaseObectName");
	}

	/**
	* The name of this index.
	*
	* @param NameOfThisIndex The name of this index.
	*/
	public void setName(java.lang.String NameOfThisIndex) throws COMException {
		put("Name", NameOfThisIndex);
	}

	/**
	* The name of this index.
	*
	* @return The name of this index.
	*/
	public String getName() throws COMException {
		return (String)get("Name");
	}

	/**
	* The columns that are used for this index.
	*
	* @return A collection of columns represented by this index.
	*/
	public SQLDDLColumns getColumns() throws COMException {
		// The collection wrapper is created with no pointer, so it is usable only after
		// stealUnknown.
		SQLDDLColumns SQLDDLColumnsColumn = new SQLDDLColumns();
		SQLDDLColumnsColumn.stealUnknown((DispatchPtr)get("Columns"));
		return SQLDDLColumnsColumn;
	}
}
