package com.norbevia.ep.sqlddlobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * SQLDDLColumn object. Represents a column in a table.
 *
 */

public class SQLDDLColumn extends DispatchPtr {

	/**
	* Default constructor, new instance is created.
	*/    
	public SQLDDLColumn() throws COMException {
		// Creates a new COM instance from its prog ID, so this constructor fails unless that class
		// is registered.
		super("SQLDDLObjects_83.SQLDDLColumn");
	}

	/**
	* Constructor, from existing instance.
	*
	* @param obj the COM object that is an instance of the interface
	*/    
	public SQLDDLColumn(COMPtr obj) throws COMException {
		super(obj);
	}

	/**
	* The Name for this column, may be a long name or a short name.
	*
	* @return A string that represents the name. 
	*/
	public String getName() throws COMException {
		return (String)get("Name");
	}

	/**
	* The Name for this column, may be a long name or a short name.
	*
	* @param name A string that represents the name. 
	*/
	public void setName(java.lang.String name) throws COMException {
		put("Name", name);
	}

	/**
	* The name used when generating the SQL text for this column inside this database object. This name will be short name, or a long name as configured by other members of SQLDDLTable.
	*
	* @return A string that represents the name of this column inside this database object.
	*/
	public String getDatabaseObjectName() throws COMException {
		return (String)get("DatabaseObjectName");
	}

	/**
	* The name used when generating the SQL text for this column inside this database object. This name will be short name, or a long name as configured by other members of SQLDDLTable.
	*
	* @param name A string that represents the name of this column inside this database object.
	*/
	public void setDatabaseObjectName(java.lang.String name) throws COMException {
		put("DatabaseObjectName", name);
	}

	/**
	* The data type for this column.
	*
	* @return A string that represents the full SQL data type for this column. 
	*/
	public String getDataType() throws COMException {
		return (String)get("DataType");
	}

	/**
	* The data type for this column.
	*
	* @param dataType A string that represents the full SQL data type for this column. 
	*/
	public void setDataType(java.lang.String dataType) throws COMException {
		put("DataType", dataType);
	}

	/**
	* Whether or not the column is nullable.
	*
	* @return True if the column is nullable, false otherwise. 
	*/
	public boolean getIsNullable() throws COMException {
		// Unboxing the returned VARIANT assumes a boolean; an empty or null value throws instead
		// of reading as false.
		return (Boolean)get("IsNullable");
	}

	/**
	* Whether or not the column is nullable.
	*
	* @param nullable True if the column is nullable, false otherwise. 
	*/
	public void setIsNullable(boolean nullable) throws COMException {
		put("IsNullable", nullable);
	}

	/**
	* Whether or not the column is an identity column.
	*
	* @return True if the column is an identity column, false otherwise. 
	*/
	public boolean getIsIdentity() throws COMException {
		return (Boolean)get("IsIdentity");
	}

	/**
	* Whether or not the column is an identity column.
	*
	* @param identity True if the column is an identity column, false otherwise. 
	*/
	public void setIsIdentity(boolean identity) throws COMException {
		put("IsIdentity", identity);
	}

	/**
	* If the column is an identity column, then identity start indicates what the current value is.
	*
	* @return An integer greater than zero. 
	*/
	public int getIdentityStart() throws COMException {
		// Unboxing assumes the property comes back as a 32-bit integer; a null or differently
		// typed value throws here.
		return (Integer)get("IdentityStart");
	}

	/**
	* If the column is an identity column, then identity start indicates what the current value is.
	*
	* @param start An integer greater than zero. 
	*/
	public void setIdentityStart(int start) throws COMException {
		put("IdentityStart", start);
	}

	/**
	* If the column is an identity column, then identity increment indicates what the increment is.
	*
	* @return An integer greater than zero. 
	*/
	public int getIdentityIncrement() throws COMException {
		// This is the same unboxing rule as IdentityStart, so any change to the COM type breaks
		// this cast.
		return (Integer)get("IdentityIncrement");
	}

	/**
	* If the column is an identity column, then identity increment indicates what the increment is.
	*
	* @param increment An integer greater than zero. 
	*/
	public void setIdentityIncrement(int increment) throws COMException {
		put("IdentityIncrement", increment);
	}

	/**
	* Whether or not the column is unique.
	*
	* @return True if the column is unique, false otherwise. 
	*/
	public boolean getIsUnique() throws COMException {
		return (Boolean)get("IsUnique");
	}

	/**
	* Whether or not the column is unique.
	*
	* @param unique True if the column is unique, false otherwise. 
	*/
	public void setIsUnique(boolean unique) throws COMException {
		put("IsUnique", unique);
	}

	/**
	* Foreign key columns both point to a primary key for the same table, and have a foreign key relationship with the primary key for another table. If this object represents a column that is a foreign key, then this object member will point to the actual primary key that this column references.
	*
	* @return An SQLDDLColumn object that is the actual reference. 
	*/
	public SQLDDLColumn getForeignKey() throws COMException {
		// An empty wrapper is built without a prog ID, and stealUnknown then moves the returned
		// interface pointer into it, so no second COM instance is created.
		SQLDDLColumn columnsColumn = new SQLDDLColumn();
		// The cast assumes the property returns a dispatch object; a column with no foreign key
		// may yield a value that is not a DispatchPtr.
		columnsColumn.stealUnknown((DispatchPtr)get("ForeignKey"));
		return columnsColumn;
	}

	/**
	* A string that represents a comment for this column, used only when generating SQL.
	*
	* @return a string that represents a comment. 
	*/
	public String getComment() throws COMException {
		return (String)get("Comment");
	}

	/**
	* A string that represents a comment for this column, used only when generating SQL.
	*
	* @param comment a string that represents a comment. 
	*/
	public void setComment(java.lang.String comment) throws COMException {
		put("Comment", comment);
	}

	/**
	* Certain types of columns are known to applications (like a column that is a prompt value). This member tells about the application specific column type for this column.
	*
	* @return A string from a well-known set of types. 
	*/
	public String getApplicationColumnType() throws COMException {
		return (String)get("ApplicationColumnType");
	}

	/**
	* Certain types of columns are known to applications (like a column that is a prompt value). This member tells about the application specific column type for this column.
	*
	* @param type A string from a well-known set of types. 
	*/
	public void setApplicationColumnType(java.lang.String type) throws COMException {
		put("ApplicationColumnType", type);
	}

	/**
	* This returns the object GUID for an object that this table represents, the format is such that it can be imported with C.From.Set.Import.Data.
	*
	* @return A GUID that can be imported. 
	*/
	public String getApplicationObjectGUID() throws COMException {
		return (String)get("ApplicationObjectGUID");
	}

	/**
	* This returns the object GUID for an object that this table represents, the format is such that it can be imported with C.From.Set.Import.Data.
	*
	* @param guid A GUID that can be imported. 
	*/
	public void setApplicationObjectGUID(java.lang.String guid) throws COMException {
		put("ApplicationObjectGUID", guid);
	}

	/**
	* This column was initiated from meta data that was read in by the engine.
	*
	* @return True if it was initialized from meta data. 
	*/
	public boolean getHydratedFromMetaData() throws COMException {
		return (Boolean)get("HydratedFromMetaData");
	}

	/**
	* This column was initiated from meta data that was read in by the engine, or n ot.
	*
	* @param hydrated Set to true if it is initialized from meta data. 
	*/
	public void setHydratedFromMetaData(boolean hydrated) throws COMException {
		put("HydratedFromMetaData", hydrated);
	}

	/**
	* The read-only member returns true if object that created this instance specified a default -- when it did that the user must not specify a default value for the column when creating it. By default this member does not require a value, and so it will be initialized to an empty string and specified = false. The important consideration with this method is it will raise an error if it is set to true and the Default value is an empty string for example.
	*
	* @return True if a default value was specified. 
	*/
	public boolean getDefaultValueSpecified() throws COMException {
		// This is a read-only property; it is changed only as a side effect of setDefaultValue.
		return (Boolean)get("DefaultValueSpecified");
	}

	/**
	* This method specifies the default value for the column, and updates the DefaultValueSpecified property. If DefaultValueSpecified is null or the empty string then the Default Value property is set to that, else if the string is the SQL keyword "NULL" (and it is surrounded by quotes or not) then the Default Value is set to that.
	*
	* @param defaultValue The defaultValue string. 
	*/
	public void setDefaultValue(java.lang.String defaultValue) throws COMException {
		// Setting DefaultValue also updates DefaultValueSpecified on the COM side, so the order of
		// setting these two properties matters.
		put("DefaultValue", defaultValue);
	}

	/**
	* Gets the default value for the column. See "DefaultValueSpecified" property.
	*
	* @return The default value. 
	*/
	public String getDefaultValue() throws COMException {
		return (String)get("DefaultValue");
	}
}
