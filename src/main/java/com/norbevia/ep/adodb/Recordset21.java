package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;
import org.jawin.Variant;

/**
 * General Description
 * This object represents the entire set of records from a base table or the results of an executed command. At any time, the Recordset object refers to only a single record within the set as the current record.
 * You can use a Recordset object to manipulate data from a provider. When you use ADO, you manipulate data almost entirely using Recordset objects. All Recordset objects consist of records (rows) and fields (columns). Depending on the functionality supported by the provider, some Recordset methods or properties may not be available.
 */
public class Recordset21 extends DispatchPtr
{
	/**
	 * Creates the object from the ProgID passed to super, so construction fails with a
	 * COMException if that ProgID is not registered.
	 */
	public Recordset21() throws COMException
	{
		super("ADODB.Recordset");
	}


	/**
	 * Wraps an existing COM pointer, for instance one returned by another ADO call, instead of
	 * creating a new object.
	 */
	public Recordset21(COMPtr p) throws COMException
	{
		super(p);
	}

	/**
	 * Returns the Properties collection for the Recordset object.
	 */
	public Properties getProperties()
		throws COMException
	{
		// stealUnknown moves the interface reference out of the returned dispatch pointer into the
		// new wrapper, so the temporary object is not left holding it.
		Properties _v = new Properties();
		_v.stealUnknown((DispatchPtr) get("Properties"));
		return _v;
	}


	/**
	 * Specifies the ordinal position of a Recordset object's current record.
	 */
	public int getAbsolutePosition()
		throws COMException
	{
		// The cast assumes the property comes back as a 32-bit integer; another variant type gives
		// a ClassCastException, and a null value gives a NullPointerException on unboxing.
		Integer _v = (Integer) get("AbsolutePosition");
		return _v.intValue();
	}
	public void setAbsolutePosition(int p0)
		throws COMException
	{
		put("AbsolutePosition", p0);
	}


	/**
	 * Indicates which Connection object the specified Recordset object currently belongs to.
	 */
	public void setActiveConnection(Variant p0)
		throws COMException
	{
		put("ActiveConnection", p0);
	}
	/**
	 * Returned untyped because the property can hold either a connection object or a connection
	 * string.
	 */
	public Object getActiveConnection()
		throws COMException
	{
		return get("ActiveConnection");
	}


	/**
	 * Indicates whether the current record position is before the first record in a Recordset object.
	 */
	public boolean getBOF()
		throws COMException
	{
		// Unboxing assumes a boolean variant; a null result throws NullPointerException.
		Boolean _v = (Boolean) get("BOF");
		return _v.booleanValue();
	}

	/**
	 * The bookmark is opaque and should only be passed back to setBookmark or CompareBookmarks on
	 * the same or a cloned recordset.
	 */
	public Object getBookmark()
		throws COMException
	{
		return get("Bookmark");
	}
	public void setBookmark(Variant p0)
		throws COMException
	{
		put("Bookmark", p0);
	}


	/**
	 * Sets or returns the number of records that are cached locally in memory.
	 */
	public int getCacheSize()
		throws COMException
	{
		Integer _v = (Integer) get("CacheSize");
		return _v.intValue();
	}
	public void setCacheSize(int p0)
		throws COMException
	{
		put("CacheSize", p0);
	}


	/**
	 * Indicates the type of cursor used in a Recordset object.
	 */
	public int getCursorType()
		throws COMException
	{
		Integer _v = (Integer) get("CursorType");
		return _v.intValue();
	}
	public void setCursorType(int p0)
		throws COMException
	{
		put("CursorType", p0);
	}


	/**
	 * Indicates whether the current record position is after the last record in a Recordset object.
	 */
	public boolean getEOF()
		throws COMException
	{
		Boolean _v = (Boolean) get("EOF");
		return _v.booleanValue();
	}


	/**
	 * Contains all of the Field objects for the current Recordset object.
	 */
	public Fields getFields()
		throws COMException
	{
		Fields _v = new Fields();
		_v.stealUnknown((DispatchPtr) get("Fields"));
		return _v;
	}


	/**
	 * Indicates the type of locks placed on records during editing.
	 */
	public int getLockType()
		throws COMException
	{
		Integer _v = (Integer) get("LockType");
		return _v.intValue();
	}
	public void setLockType(int p0)
		throws COMException
	{
		put("LockType", p0);
	}


	/**
	 * Indicates the maximum number of records to return to a Recordset object from a query.
	 */
	public int getMaxRecords()
		throws COMException
	{
		Integer _v = (Integer) get("MaxRecords");
		return _v.intValue();
	}
	public void setMaxRecords(int p0)
		throws COMException
	{
		put("MaxRecords", p0);
	}


	/**
	 * Indicates the number of records in a Recordset object.
	 */
	public int getRecordCount()
		throws COMException
	{
		// The provider may report -1 when it cannot determine the count, so callers should not
		// treat the value as a size without checking.
		Integer _v = (Integer) get("RecordCount");
		return _v.intValue();
	}


	/**
	 * Indicates the source for the data in a Recordset object.
	 */
	public void setSource(String p0)
		throws COMException
	{
		put("Source", p0);
	}
	public Object getSource()
		throws COMException
	{
		return get("Source");
	}


	/**
	 * Used to create a new record for an updatable Recordset object.
	 */
	public void AddNew(Variant p0, Variant p1)
		throws COMException
	{
		// Both arguments are passed through unchanged, so a missing optional argument must be
		// supplied as a Variant that marks it as omitted.
		invokeN("AddNew", new Object[]{p0, p1});
	}


	/**
	 * Cancels any changes made to the current record, or to a new record prior to calling the Update method.
	 */
	public void CancelUpdate()
		throws COMException
	{
		invokeN("CancelUpdate", new Object[]{});
	}


	/**
	 * Allows you to close an open Recordset object and any dependent objects. Closing an object does not remove it from memory. You can change its properties and open it again later. To completely eliminate an object from memory, set the object variable to Nothing.
	 */
	public void Close()
		throws COMException
	{
		invokeN("Close", new Object[]{});
	}


	/**
	 * Deletes the current record or a group of records in a Recordset object. If the Recordset object is not capable of updating, an error occurs.
	 */
	public void Delete(int p0)
		throws COMException
	{
		invokeN("Delete", new Object[]{ new Integer(p0)});
	}


	/**
	 * Retrieves multiple records of a Recordset object into an array.
	 */
	public Object GetRows(int p0, Variant p1, Variant p2)
		throws COMException
	{
		// The int is boxed as the row count; the result is an untyped two-dimensional array whose
		// element types depend on the fields.
		return invokeN("GetRows", new Object[]{ new Integer(p0), p1, p2});
	}


	/**
	 * Changes the current record position in an open Recordset object.
	 */
	public void Move(int p0, Variant p1)
		throws COMException
	{
		invokeN("Move", new Object[]{ new Integer(p0), p1});
	}


	/**
	 * Moves the current record position one record forward (toward the bottom of the Recordset).
	 */
	public void MoveNext()
		throws COMException
	{
		invokeN("MoveNext", new Object[]{});
	}


	/**
	 * Moves the current record position one record backward (toward the top of the Recordset).
	 */
	public void MovePrevious()
		throws COMException
	{
		invokeN("MovePrevious", new Object[]{});
	}


	/**
	 * Moves the current record position to the first record in the Recordset.
	 */
	public void MoveFirst()
		throws COMException
	{
		invokeN("MoveFirst", new Object[]{});
	}


	/**
	 * Moves the current record position to the last record in the Recordset.
	 */
	public void MoveLast()
		throws COMException
	{
		invokeN("MoveLast", new Object[]{});
	}


	/**
	 * Opens a cursor on a Recordset object.
	 */
	public void Open(Variant p0, Variant p1, int p2, int p3, int p4)
		throws COMException
	{
		// The three ints are boxed in order as cursor type, lock type and options; swapping them
		// changes how the cursor opens.
		invokeN("Open", new Object[]{p0, p1, new Integer(p2), new Integer(p3), new Integer(p4)});
	}


	/**
	 * Refreshes the data in the current Recordset object from the underlying data provider.
	 */
	public void Requery(int p0)
		throws COMException
	{
		invokeN("Requery", new Object[]{ new Integer(p0)});
	}


	/**
	 * Retrieves any changes (such as new, deleted, or updated records) from the underlying database to the current Recordset object.
	 */
	public void _xResync(int p0)
		throws COMException
	{
		invokeN("_xResync", new Object[]{ new Integer(p0)});
	}


	/**
	 * Saves any changes you make to the current record of a Recordset object.
	 */
	public void Update(Variant p0, Variant p1)
		throws COMException
	{
		invokeN("Update", new Object[]{p0, p1});
	}


	/**
	 * Specifies by page number the page on which the current record resides.
	 */
	public int getAbsolutePage()
		throws COMException
	{
		Integer _v = (Integer) get("AbsolutePage");
		return _v.intValue();
	}
	public void setAbsolutePage(int p0)
		throws COMException
	{
		put("AbsolutePage", p0);
	}


	/**
	 * Indicates the editing status of the current record or the status of a batch update.
	 */
	public int getEditMode()
		throws COMException
	{
		Integer _v = (Integer) get("EditMode");
		return _v.intValue();
	}


	/**
	 * Indicates a filter for data in a Recordset.
	 */
	public Object getFilter()
		throws COMException
	{
		return get("Filter");
	}
	public void setFilter(Variant p0)
		throws COMException
	{
		put("Filter", p0);
	}


	/**
	 * Indicates the total number of logical pages in a Recordset object.
	 */
	public int getPageCount()
		throws COMException
	{
		Integer _v = (Integer) get("PageCount");
		return _v.intValue();
	}


	/**
	 * Indicates the maximum number of records in a logical page in a Recordset object.
	 */
	public int getPageSize()
		throws COMException
	{
		Integer _v = (Integer) get("PageSize");
		return _v.intValue();
	}
	public void setPageSize(int p0)
		throws COMException
	{
		put("PageSize", p0);
	}


	/**
	 * Indicates one or more field names the Recordset is sorted on.
	 */
	public String getSort()
		throws COMException
	{
		String _v = (String) get("Sort");
		return _v;
	}
	public void setSort(String p0)
		throws COMException
	{
		put("Sort", p0);
	}


	/**
	 * Indicates the status of a record with regard to batch updates or other bulk operations.
	 */
	public int getStatus()
		throws COMException
	{
		Integer _v = (Integer) get("Status");
		return _v.intValue();
	}


	/**
	 * Indicates whether the specified Recordset object is open, closed, connecting, executing, or retrieving data.
	 */
	public int getState()
		throws COMException
	{
		Integer _v = (Integer) get("State");
		return _v.intValue();
	}


	/**
	 * Creates a duplicate Recordset from an existing Recordset object.
	 */
	public com.norbevia.ep.adodb.Recordset _xClone()
		throws COMException
	{
		// The result is wrapped as Recordset, not Recordset21, so only the members of that class
		// are available on the clone.
		com.norbevia.ep.adodb.Recordset _v = new com.norbevia.ep.adodb.Recordset();
		_v.stealUnknown((DispatchPtr) invokeN("_xClone", new Object[]{}));
		return _v;
	}


	/**
	 * Transmits multiple changes to the underlying database from a Recordset in Batch Update mode.
	 */
	public void UpdateBatch(int p0)
		throws COMException
	{
		invokeN("UpdateBatch", new Object[]{ new Integer(p0)});
	}


	/**
	 * Cancels a batch update.
	 */
	public void CancelBatch(int p0)
		throws COMException
	{
		invokeN("CancelBatch", new Object[]{ new Integer(p0)});
	}


	/**
	 * Sets or returns a Long value that indicates the location of the cursor service.
	 */
	public int getCursorLocation()
		throws COMException
	{
		Integer _v = (Integer) get("CursorLocation");
		return _v.intValue();
	}
	public void setCursorLocation(int p0)
		throws COMException
	{
		put("CursorLocation", p0);
	}


	/**
	 * Clears the current Recordset object and returns the next Recordset by advancing through a series of commands.
	 */
	public com.norbevia.ep.adodb.Recordset NextRecordset(Variant[] p0)
		throws COMException
	{
		// p0 is passed as a single array element so the provider can write the records-affected
		// count back into it.
		com.norbevia.ep.adodb.Recordset _v = new com.norbevia.ep.adodb.Recordset();
		_v.stealUnknown((DispatchPtr) invokeN("NextRecordset", new Object[]{p0}));
		return _v;
	}


	/**
	 * Determines whether a specified Recordset object supports particular functions.
	 */
	public boolean Supports(int p0)
		throws COMException
	{
		// Use this before calling optional features, since providers differ in what they support.
		Boolean _v = (Boolean) invokeN("Supports", new Object[]{ new Integer(p0)});
		return _v.booleanValue();
	}


	/**
	 * Returns the value of the given field in the current record.
	 */
	public Object getCollect(Variant p0)
		throws COMException
	{
		// Indexed property read: p0 picks the field by name or ordinal.
		return get("Collect", p0);
	}


	/**
	 * Indicates which records are to be marshaled back to the server.
	 */
	public int getMarshalOptions()
		throws COMException
	{
		Integer _v = (Integer) get("MarshalOptions");
		return _v.intValue();
	}
	public void setMarshalOptions(int p0)
		throws COMException
	{
		put("MarshalOptions", p0);
	}


	/**
	 * Searches a Recordset for a record that satisfies the specified criteria.
	 */
	public void Find(String p0, int p1, int p2, Variant p3)
		throws COMException
	{
		invokeN("Find", new Object[]{p0, new Integer(p1), new Integer(p2), p3});
	}


	/**
	 * Cancels execution of a pending, asynchronous Execute or Open call.
	 */
	public void Cancel()
		throws COMException
	{
		invokeN("Cancel", new Object[]{});
	}


	/**
	 * Specifies an object containing data to be represented by the Recordset object.
	 */
	public IUnknown getDataSource()
		throws COMException
	{
		IUnknown _v = (IUnknown) get("DataSource");
		return _v;
	}


	/**
	 * Saves the Recordset to a file.
	 */
	public void _xSave(String p0, int p1)
		throws COMException
	{
		invokeN("_xSave", new Object[]{p0, new Integer(p1)});
	}


	/**
	 * Returns a reference to the Command object associated with the Recordset.
	 */
	public DispatchPtr getActiveCommand()
		throws COMException
	{
		// Returned as a bare DispatchPtr; callers must wrap it themselves to get typed access.
		DispatchPtr _v = (DispatchPtr) get("ActiveCommand");
		return _v;
	}


	/**
	 * Specifies whether references to child records change when the parent row position changes.
	 */
	public void setStayInSync(boolean p0)
		throws COMException
	{
		put("StayInSync", p0);
	}
	public boolean getStayInSync()
		throws COMException
	{
		Boolean _v = (Boolean) get("StayInSync");
		return _v.booleanValue();
	}


	/**
	 * Returns a Recordset as a String.
	 */
	public String GetString(int p0, int p1, String p2, String p3, String p4)
		throws COMException
	{
		String _v = (String) invokeN("GetString", new Object[]{ new Integer(p0), new Integer(p1), p2, p3, p4});
		return _v;
	}


	/**
	 * Designates a particular object within a data source represented by the Recordset object.
	 */
	public String getDataMember()
		throws COMException
	{
		String _v = (String) get("DataMember");
		return _v;
	}
	public void setDataMember(String p0)
		throws COMException
	{
		put("DataMember", p0);
	}


	/**
	 * Compares two bookmarks, and returns an value indicating the relative order of the bookmarks.
	 */
	public int CompareBookmarks(Variant p0, Variant p1)
		throws COMException
	{
		// Both bookmarks must come from the same recordset or its clones.
		Integer _v = (Integer) invokeN("CompareBookmarks", new Object[]{p0, p1});
		return _v.intValue();
	}


	/**
	 * Creates a duplicate Recordset from an existing Recordset object.
	 */
	public com.norbevia.ep.adodb.Recordset Clone(int p0)
		throws COMException
	{
		// p0 is boxed as the lock type for the clone.
		com.norbevia.ep.adodb.Recordset _v = new com.norbevia.ep.adodb.Recordset();
		_v.stealUnknown((DispatchPtr) invokeN("Clone", new Object[]{ new Integer(p0)}));
		return _v;
	}


	/**
	 * Resynchronizes the data in the current Recordset with the underlying database.
	 */
	public void Resync(int p0, int p1)
		throws COMException
	{
		invokeN("Resync", new Object[]{ new Integer(p0), new Integer(p1)});
	}


	/**
	 * Searches the index of a client-side Recordset and makes the row with the matching index value the current row.
	 */
	public void Seek(Variant p0, int p1)
		throws COMException
	{
		invokeN("Seek", new Object[]{p0, new Integer(p1)});
	}


	/**
	 * Indicates the name of the current index for a Recordset object.
	 */
	public void setIndex(String p0)
		throws COMException
	{
		put("Index", p0);
	}
	public String getIndex()
		throws COMException
	{
		String _v = (String) get("Index");
		return _v;
	}

}
