/*
 * Forwards calls to a COM helper object through late-bound dispatch; most calls take SQLDDLTable
 * and SQLDDLColumn objects together with row or column indexes. Each method boxes its indexes and
 * flags into an Object array in parameter order and sends it with invokeN under the method's own
 * name. Table, column and connection document objects go in as they are, and any reply is cast to
 * the declared return type.
 */
package com.norbevia.ep.pnhelper;

import com.norbevia.ep.connectiondocument.Document;
import com.norbevia.ep.sqlddlobjects.SQLDDLColumn;
import com.norbevia.ep.sqlddlobjects.SQLDDLTable;

import org.jawin.COMException;
import org.jawin.DispatchPtr;

/**
 * Dispatch wrapper for the PNHelper_83.DDLHelper COM object.
 * 
 */
public class DDLHelper extends DispatchPtr
{
    public DDLHelper() throws COMException
    {
	super("PNHelper_83.DDLHelper");
    }
    
    public Object[]
    GetColumnOfStandingData(
	    DispatchPtr objHelper,
	    int nColumn)
	    throws COMException
    {
	// Cast to Object[]: a reply of any other type throws ClassCastException, and a null reply is
	// returned as null.
	return (Object[])invokeN("GetColumnOfStandingData", new Object[]
		{objHelper, new Integer(nColumn)});
    }
    
    public Object
    GetLOBViaStandingData(
	    SQLDDLTable objTable,
	    SQLDDLColumn objColumn,
	    int nRow,
	    String bstrPath)
	    throws COMException
    {
	// The reply is returned uncast as Object, so callers must check its runtime type themselves.
	return invokeN("GetLOBViaStandingData", new Object[]
		{objTable, objColumn, new Integer(nRow),
		bstrPath});
    }
    
    public void
    ApplyMappingsToStandingData(
	    SQLDDLTable objTable,
	    int nRow,
	    String bstrMappingName,
	    int nColumnOffset,
	    String bstrMapping)
	    throws COMException
    {
	invokeN("ApplyMappingsToStandingData", new Object[]
		{objTable, new Integer(nRow), bstrMappingName,
		new Integer(nColumnOffset), bstrMapping});
    }
    
    public void
    ApplyGUIDFilterToStandingData(
	    SQLDDLTable objTable,
	    int nRow,
	    String bstrGUID)
	    throws COMException
    {
	invokeN("ApplyGUIDFilterToStandingData", new Object[]
		{objTable, new Integer(nRow), bstrGUID});
    }
    
    public void
    ApplyFilterToStandingData(
	    SQLDDLTable objTable,
	    int nRow,
	    String bstrFilter,
	    boolean bUseTargetSearchPath)
	    throws COMException
    {
	// bUseTargetSearchPath is boxed as a Boolean and placed last, after the filter string.
	invokeN("ApplyFilterToStandingData", new Object[]
		{objTable, new Integer(nRow), bstrFilter,
		new Boolean(bUseTargetSearchPath)});
    }
    
    public String
    GetGUIDsFromColumnOfStandingData(
	    DispatchPtr objTable,
	    int nColumn)
	    throws COMException
    {
	// The table is taken as a plain DispatchPtr rather than an SQLDDLTable, as in
	// GetColumnOfStandingData.
	return (String)invokeN("GetGUIDsFromColumnOfStandingData", new Object[]
		{objTable, new Integer(nColumn)});
    }
    
    public void
    WriteValueIntoStandingData(
	    SQLDDLTable objTable,
	    SQLDDLColumn objColumn,
	    int nRow,
	    Object vntData,
	    String bstrLobPath)
	    throws COMException
    {
	// vntData goes into the array unconverted, unlike nRow, which is boxed as an Integer.
	invokeN("WriteValueIntoStandingData", new Object[]
		{objTable, objColumn, new Integer(nRow),
		vntData, bstrLobPath});
    }
    
    public String
    PopulateDatabaseTableFromStandingData(
	    SQLDDLTable objTable,
	    String bstrTableName,
	    Document objConnectionDoc,
	    boolean bComputedOnly)
	    throws COMException
    {
	// The table, name and connection document travel with a boxed bComputedOnly flag, and the
	// String reply is returned with no null check.
	return (String)invokeN("PopulateDatabaseTableFromStandingData", new Object[]
		{objTable, bstrTableName, objConnectionDoc,
		new Boolean(bComputedOnly)});
    }
    
    public void
    ApplyMappingsToLinkNamesInStandingData(
	    SQLDDLTable objTable,
	    SQLDDLColumn objColumn,
	    String bstrSourceSearchPath,
	    String bstrTargetSearchPath,
	    String bstrMappingName,
	    String bstrMapping)
	    throws COMException
    {
	// Six arguments are sent in parameter order; none is a primitive, so nothing needs boxing.
	invokeN("ApplyMappingsToLinkNamesInStandingData", new Object[]
		{objTable, objColumn, bstrSourceSearchPath,
			bstrTargetSearchPath, bstrMappingName, bstrMapping});
    }
}
