package com.norbevia.ep.sqlddlobjects;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

/**
 * Well-known epTable data type information.
 *
 */

public class SQLDDLDataType extends DispatchPtr {

	/**
	* Default constructor, new instance is created.
	*/    
	public SQLDDLDataType() throws COMException {
		// Creates a new COM instance; every getter returns a server-defined SQL type string rather
		// than a value held in Java.
		super("SQLDDLObjects_83.SQLDDLDataType");
	}

	/**
	* Constructor, from existing instance.
	*
	* @param obj the COM object that is an instance of the interface
	*/    
	public SQLDDLDataType(COMPtr obj) throws COMException {
		super(obj);
	}

	/**
	* Read-only property. Gets the datatype for specifying a MASK/Timestamp stored in local format.
	*
	* @return datatype
	*/
	public String getepNativeDate() throws COMException {
		// Each property name must match the COM member exactly, including the lowercase "ep"
		// prefix.
		return (String)get("epNativeDate");
	}

	/**
	* Read-only property. Gets the datatype for specifying a GUID.
	*
	* @return datatype
	*/
	public String getepGUID() throws COMException {
		return (String)get("epGUID");
	}

	/**
	* Read-only property. Gets the datatype for specifying a one byte unsigned char.
	*
	* @return datatype
	*/
	public String getepID() throws COMException {
		return (String)get("epID");
	}

	/**
	* Read-only property. Gets the datatype for specifying an HPI security type column.
	*
	* @return datatype
	*/
	public String getepCAMID() throws COMException {
		return (String)get("epCAMID");
	}

	/**
	* Read-only property. Gets the datatype for specifying an HPI security type column (14 long).
	*
	* @return datatype
	*/
	public String getepTextID() throws COMException {
		return (String)get("epTextID");
	}

	/**
	* Read-only property. Gets the datatype for specifying a timestamp.
	*
	* @return datatype
	*/
	public String getepDate() throws COMException {
		return (String)get("epDate");
	}

	/**
	* Read-only property. Gets the datatype for specifying a boolean value.
	*
	* @return datatype
	*/
	public String getepBoolean() throws COMException {
		return (String)get("epBoolean");
	}

	/**
	* Read-only property. Gets the datatype for specifying an long value.
	*
	* @return datatype
	*/
	public String getepInteger() throws COMException {
		return (String)get("epInteger");
	}

	/**
	* Read-only property. Gets the datatype for specifying large (1024) character description.
	*
	* @return datatype
	*/
	public String getepDescription() throws COMException {
		return (String)get("epDescription");
	}

	/**
	* Read-only property. Gets the datatype for specifying medium (255) character column.
	*
	* @return datatype
	*/
	public String getepDisplayName() throws COMException {
		return (String)get("epDisplayName");
	}

	/**
	* Read-only property. Gets the datatype for specifying large (1073741822) character description (array or CLOB).
	*
	* @return datatype
	*/
	public String getepOptionValue() throws COMException {
		// epOptionValue, epXML, epGenericExportText and epComponentInstantiationString are all
		// described as the same very large text type, but each is read separately.
		return (String)get("epOptionValue");
	}

	/**
	* Read-only property. Gets the datatype for specifying large (1073741822) character description (array or CLOB).
	*
	* @return datatype
	*/
	public String getepXML() throws COMException {
		return (String)get("epXML");
	}

	/**
	* Read-only property. Gets the datatype for specifying large (255) character description (array or CLOB).
	*
	* @return datatype
	*/
	public String getepExternalItemID() throws COMException {
		// This property is described as large text of 255 characters, unlike the
		// 1073741822-character types around it.
		return (String)get("epExternalItemID");
	}

	/**
	* Read-only property. Gets the datatype for specifying large (1073741822) character description (array or CLOB).
	*
	* @return datatype
	*/
	public String getepGenericExportText() throws COMException {
		return (String)get("epGenericExportText");
	}

	/**
	* Read-only property. Gets the datatype for specifying large (1073741822) character description (array or CLOB).
	*
	* @return datatype
	*/
	public String getepComponentInstantiationString() throws COMException {
		return (String)get("epComponentInstantiationString");
	}

	/**
	* Read-only property. Gets the datatype for specifying locale (ndx_tloc key).
	*
	* @return datatype
	*/
	public String getepLocaleID() throws COMException {
		return (String)get("epLocaleID");
	}

	/**
	* Read-only property. Gets the datatype for specifying object/item/column names.
	*
	* @return datatype
	*/
	public String getepDatabaseObjectName() throws COMException {
		return (String)get("epDatabaseObjectName");
	}

	/**
	* Read-only property. Gets the datatype for specifying QMI import values.
	*
	* @return datatype
	*/
	public String getepImportValue() throws COMException {
		return (String)get("epImportValue");
	}

	/**
	* Read-only property. Gets the datatype for specifying large floating point.
	*
	* @return datatype
	*/
	public String getepDouble() throws COMException {
		return (String)get("epDouble");
	}

	/**
	* Read-only property. Gets the datatype for any binary unknown data.
	*
	* @return datatype
	*/
	public String getepBlob() throws COMException {
		return (String)get("epBlob");
	}

	/**
	* Read-only property. Gets the datatype for text list columns in the reporting view.
	*
	* @return datatype
	*/
	public String getepReportingViewCharacterData() throws COMException {
		return (String)get("epReportingViewCharacterData");
	}

	/**
	* Read-only property. Gets the datatype for property value columns.
	*
	* @return datatype
	*/
	public String getepPropertyValue() throws COMException {
		return (String)get("epPropertyValue");
	}

	/**
	* Read-only property. Gets the datatype for an item id.
	*
	* @return datatype
	*/
	public String getepItemId() throws COMException {
		return (String)get("epItemId");
	}

	/**
	* Read-only property. Gets the datatype for a local date time column.
	*
	* @return datatype
	*/
	public String getepNativeDateTime() throws COMException {
		return (String)get("epNativeDateTime");
	}

	/**
	* Read-only property. Gets the datatype for specifying MRT/DRT/XMl data in the reporting view.
	*
	* @return datatype
	*/
	public String getepReportingText() throws COMException {
		return (String)get("epReportingText");
	}
}
