/*
 * Wraps a COM ADODB.Recordset through late-bound IDispatch calls. Each getter or setter reads or
 * writes one named property with get or put, and each action method forwards its arguments to
 * invokeN under the same COM name. Integer and Boolean results are unboxed, so a result of another
 * type, or a null one, fails as ClassCastException or NullPointerException instead of
 * COMException. Child objects (Properties, Fields, clones, following recordsets) are built as a
 * new wrapper that takes over the fetched interface through stealUnknown. The class declares no
 * fields; every call goes to the underlying COM object.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;
import org.jawin.Variant;

public class Recordset extends DispatchPtr {

	/**
	 * Creates a new COM instance from the ADODB.Recordset ProgID and throws COMException if it
	 * cannot be instantiated.
	 */
	public Recordset() throws COMException {
		super("ADODB.Recordset");
	}
	
	/**
	 * Wraps an existing COM pointer instead of creating a new recordset.
	 */
	public Recordset(COMPtr ptr) throws COMException {
		super(ptr);
	}

	public Properties getProperties() throws COMException {
		Properties properties = new Properties();
		// The cast assumes the property comes back as a DispatchPtr; any other type throws
		// ClassCastException.
		DispatchPtr dp = (DispatchPtr)get("Properties");
		// Moves the fetched interface into the typed Properties wrapper, so callers get Properties
		// rather than a bare DispatchPtr.
		properties.stealUnknown(dp);
		return properties;
	}
	
	public int getAbsolutePosition() throws COMException {
		// The result must be an Integer; a null result throws NullPointerException at intValue.
		return ((Integer)get("AbsolutePosition")).intValue();
	}
	
	public void setAbsolutePosition(int aplong) throws COMException {
		// The int is autoboxed to Integer before the put call.
		put("AbsolutePosition", aplong);
	}
	
	public void setActiveConnection(Variant varconn) throws COMException {
		put("ActiveConnection", varconn);
	}

	/**
	 * Returned as a raw Object, while setActiveConnection takes a Variant, so the two directions
	 * are not symmetric.
	 */
	public Object getActiveConnection() throws COMException {
		return get("ActiveConnection");
	}
	
	public boolean getBOF() throws COMException {
		// The value must come back as a Boolean; a null result throws NullPointerException at
		// booleanValue.
		return ((Boolean)get("BOF")).booleanValue();
	}

	public Object getBookmark() throws COMException {
		// The bookmark is returned unconverted; it can be wrapped in a Variant for setBookmark or
		// CompareBookmarks.
		return get("Bookmark");
	}
	
	public void setBookmark(Variant varbkmk) throws COMException {
		put("Bookmark", varbkmk);
	}
	
	public int getCacheSize() throws COMException {
		return ((Integer)get("CacheSize")).intValue();
	}
	
	public void setCacheSize(int aplong) throws COMException {
		put("CacheSize", aplong);
	}
	
	public int getCursorType() throws COMException {
		return ((Integer)get("CursorType")).intValue();
	}
	
	public void setCursorType(int aplong) throws COMException {
		put("CursorType", aplong);
	}
	
	public boolean getEOF() throws COMException {
		return ((Boolean)get("EOF")).booleanValue();
	}

	public Fields getFields() throws COMException {
		Fields flds = new Fields();
		DispatchPtr dp = (DispatchPtr)get("Fields");
		flds.stealUnknown(dp);
		return flds;
	}
	
	public int getLockType() throws COMException {
		return ((Integer)get("LockType")).intValue();
	}
	
	public void setLockType(int aplong) throws COMException {
		put("LockType", aplong);
	}
	
	public int getMaxRecords() throws COMException {
		return ((Integer)get("MaxRecords")).intValue();
	}
	
	public void setMaxRecords(int aplong) throws COMException {
		put("MaxRecords", aplong);
	}
	
	public int getRecordCount() throws COMException {
		return ((Integer)get("RecordCount")).intValue();
	}
	
	public void setSource(String pcvar) throws COMException {
		put("Source", pcvar);
	}
	
	public Object getSource() throws COMException {
		return get("Source");
	}
	
	public void AddNew(Variant FieldList,Variant Values) throws COMException {
		// The two Variants are passed in COM parameter order: field list first, then values.
		invokeN("AddNew", new Object[] {FieldList, Values});
	}
	
	public void CancelUpdate() throws COMException {
		invokeN("CancelUpdate", new Object[] {});
	}
	
	public void Close() throws COMException {
		invokeN("Close", new Object[] {});
	}
	
	public void Delete(int AffectRecords) throws COMException {
		// Integer.valueOf boxes the int because invokeN takes an Object array.
		invokeN("Delete", new Object[] {Integer.valueOf(AffectRecords)});
	}
	
	public Object GetRows(int Rows,Variant Start,Variant Fields) throws COMException {
		// The result of GetRows is returned as an untyped Object, with no conversion.
		return invokeN("GetRows", new Object[] {Integer.valueOf(Rows),Start,Fields});
	}
	
	public void Move(int NumRecords,Variant Start) throws COMException {
		invokeN("Move", new Object[] {Integer.valueOf(NumRecords),Start});
	}
	
	public void MoveNext() throws COMException {
		invokeN("MoveNext", new Object[] {});
	}
	
	public void MovePrevious() throws COMException {
		invokeN("MovePrevious", new Object[] {});
	}
	
	public void MoveFirst() throws COMException {
		invokeN("MoveFirst", new Object[] {});
	}
	
	public void MoveLast() throws COMException {
		invokeN("MoveLast", new Object[] {});
	}
	
	public void Open(Variant varSource,Variant varActiveConnection,int CursorType,int LockType,int Options) throws COMException	{
		// Arguments are positional and must stay in this order: source, connection, cursor type,
		// lock type, options. The three ints are boxed for the Object array.
		invokeN("Open", new Object[] {varSource,varActiveConnection, Integer.valueOf(CursorType), Integer.valueOf(LockType), Integer.valueOf(Options)});
	}
	
	public void Requery(int Options) throws COMException	{
		invokeN("Requery", new Object[] {Integer.valueOf(Options)});
	}
	
	public void _xResync(int AffectRecords) throws COMException {
		invokeN("_xResync", new Object[] {Integer.valueOf(AffectRecords)});
	}

	public void Update(Variant Fields,Variant Values) throws COMException {
		invokeN("Update", new Object[] {Fields,Values});
	}

	public int getAbsolutePage() throws COMException {
		return ((Integer)get("AbsolutePage")).intValue();
	}
	
	public void setAbsolutePage(int aplong) throws COMException {
		put("AbsolutePage", aplong);
	}
	
	public int getEditMode() throws COMException {
		return ((Integer)get("EditMode")).intValue();
	}
	
	public Object getFilter() throws COMException {
		return get("Filter");
	}
	
	public void setFilter(Variant varcrit) throws COMException {
		put("Filter", varcrit);
	}
	
	public int getPageCount() throws COMException {
		return ((Integer)get("PageCount")).intValue();
	}
	
	public int getPageSize() throws COMException {
		return ((Integer)get("PageSize")).intValue();
	}
	
	public void setPageSize(int aplong) throws COMException {
		put("PageSize", aplong);
	}
	
	public String getSort() throws COMException {
		// A null result passes through as null; a non-String result throws ClassCastException.
		return (String)get("Sort");
	}
	
	public void setSort(String bstrcriteria) throws COMException {
		put("Sort", bstrcriteria);
	}
	
	public int getStatus() throws COMException {
		return ((Integer)get("Status")).intValue();
	}
	
	public int getState() throws COMException {
		return ((Integer)get("State")).intValue();
	}
	
	public Recordset _xClone() throws COMException {
		// The no-argument constructor first creates a fresh ADODB.Recordset; stealUnknown then
		// puts the cloned interface in its place.
		Recordset result = new Recordset();
		DispatchPtr rs = (DispatchPtr)invokeN("_xClone", new Object[] {});
		result.stealUnknown(rs);
		return result;
	}

	public void UpdateBatch(int AffectRecords) throws COMException {
		invokeN("UpdateBatch", new Object[] {Integer.valueOf(AffectRecords)});
	}

	public void CancelBatch(int AffectRecords) throws COMException {
		invokeN("CancelBatch", new Object[] {Integer.valueOf(AffectRecords)});
	}
	
	public int getCursorLocation() throws COMException {
		return ((Integer)get("CursorLocation")).intValue();
	}
	
	public void setCursorLocation(int aplong) throws COMException {
		put("CursorLocation", aplong);
	}

	public Recordset NextRecordset(Variant[] varRecordsAffected) throws COMException {
		Recordset result = new Recordset();
		// The whole Variant array goes in as a single element of the argument list, not spread
		// into separate arguments.
		DispatchPtr rs = (DispatchPtr)invokeN("NextRecordset", new Object[] {varRecordsAffected});
		result.stealUnknown(rs);
		return result;
	}

	public boolean Supports(int CursorOptions) throws COMException {
		// Unboxed from Boolean, so a null or non-Boolean reply fails in Java rather than in COM.
		return ((Boolean)invokeN("Supports", new Object[] {Integer.valueOf(CursorOptions)})).booleanValue();
	}
	
	public Object getCollect(Variant varIndex) throws COMException {
		// Uses the indexed form of get, passing varIndex as the property argument.
		return get("Collect", varIndex);
	}
	
	public int getMarshalOptions() throws COMException {
		return ((Integer)get("MarshalOptions")).intValue();
	}
	
	public void setMarshalOptions(int aplong) throws COMException {
		put("MarshalOptions", aplong);
	}

	public void Find(String Criteria,int SkipRecords,int SearchDirection,Variant Start) throws COMException {
		invokeN("Find", new Object[] {Criteria,Integer.valueOf(SkipRecords),Integer.valueOf(SearchDirection),Start});
	}
	
	public void Cancel() throws COMException	{
		invokeN("Cancel", new Object[] {});
	}
	
	public IUnknown getDataSource() throws COMException	{
		// Cast to IUnknown, not DispatchPtr, so callers get only the base interface.
		return (IUnknown)get("DataSource");
	}

	public void _xSave(String FileName,int PersistFormat) throws COMException {
		invokeN("_xSave", new Object[] {FileName,Integer.valueOf(PersistFormat)});
	}
	
	public DispatchPtr getActiveCommand() throws COMException {
		return (DispatchPtr)get("ActiveCommand");
	}

	public void setStayInSync(boolean pb) throws COMException {
		put("StayInSync", pb);
	}
	
	public boolean getStayInSync() throws COMException {
		return ((Boolean)get("StayInSync")).booleanValue();
	}
	
	public String GetString(int StringFormat,int NumRows,String ColumnDelimeter,String RowDelimeter,String NullExpr) throws COMException {
		// The five arguments are positional: format, row count, column delimiter, row delimiter,
		// null text.
		return (String)invokeN("GetString", new Object[] {Integer.valueOf(StringFormat),Integer.valueOf(NumRows),ColumnDelimeter,RowDelimeter,NullExpr});
	}

	public String getDataMember() throws COMException {
		return (String)get("DataMember");
	}
	
	public void setDataMember(String pbstrDataMember) throws COMException {
		put("DataMember", pbstrDataMember);
	}

	public int CompareBookmarks(Variant Bookmark1, Variant Bookmark2) throws COMException {
		// Unboxed from Integer; a null or non-Integer reply throws in Java.
		return ((Integer)invokeN("CompareBookmarks", new Object[]{Bookmark1,Bookmark2})).intValue();
	}

	public Recordset Clone(int LockType) throws COMException {
		// As in _xClone, a new Recordset is created and then made to take over the returned
		// interface.
		Recordset result = new Recordset();
		DispatchPtr rs = (DispatchPtr)invokeN("Clone", new Object[] {Integer.valueOf(LockType)});
		result.stealUnknown(rs);
		return result;
	}
	
	public void Resync(int AffectRecords, int ResyncValues) throws COMException {
		invokeN("Resync", new Object[] {Integer.valueOf(AffectRecords),Integer.valueOf(ResyncValues)});
	}

	public void Seek(Variant KeyValues, int SeekOption) throws COMException {
		// Among the three recordset wrappers here, only this class exposes Seek, Index and Save.
		invokeN("Seek", new Object[] {KeyValues,Integer.valueOf(SeekOption)});
	}

	public void setIndex(String pbstrIndex) throws COMException {
		put("Index", pbstrIndex);
	}
	
	public String getIndex() throws COMException {
		return (String)get("Index");
	}

	public void Save(Variant Destination, int PersistFormat) throws COMException {
		invokeN("Save", new Object[] {Destination,Integer.valueOf(PersistFormat)});
	}
	
}
