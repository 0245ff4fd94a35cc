/*
 * Wraps ADODB.Recordset with the same members as Recordset except Seek, Index and Save. Properties
 * are read and written by name through get and put, and methods go through invokeN with boxed
 * arguments. Integer and Boolean results are unboxed, so a null or mistyped result throws in Java.
 * Fields, Properties, clones and following recordsets are returned as new wrappers that take over
 * the fetched interface via stealUnknown. Methods that yield a recordset return the Recordset
 * class, not Recordset20.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;
import org.jawin.Variant;

public class Recordset20 extends DispatchPtr {

	public Recordset20() throws COMException {
		// Creates a new ADODB.Recordset COM instance and throws COMException if that fails.
		super("ADODB.Recordset");
	}
	
	public Recordset20(COMPtr ptr) throws COMException {
		// Wraps an existing COM pointer without creating a new object.
		super(ptr);
	}

	public Properties getProperties() throws COMException {
		Properties properties = new Properties();
		// The property must come back as a DispatchPtr, or the cast throws ClassCastException.
		DispatchPtr dp = (DispatchPtr)get("Properties");
		properties.stealUnknown(dp);
		return properties;
	}
	
	public int getAbsolutePosition() throws COMException {
		// The result must be an Integer; a null result throws NullPointerException.
		return ((Integer)get("AbsolutePosition")).intValue();
	}
	
	public void setAbsolutePosition(int aplong) throws COMException {
		// The int is autoboxed for put.
		put("AbsolutePosition", aplong);
	}
	
	public void setActiveConnection(Variant varconn) throws COMException {
		put("ActiveConnection", varconn);
	}

	public Object getActiveConnection() throws COMException {
		return get("ActiveConnection");
	}
	
	public boolean getBOF() throws COMException {
		return ((Boolean)get("BOF")).booleanValue();
	}

	public Object getBookmark() throws COMException {
		// The bookmark is returned unconverted; wrap it in a Variant to pass it back.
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
		// Moves the fetched interface into the typed Fields wrapper.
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
		invokeN("AddNew", new Object[] {FieldList, Values});
	}
	
	public void CancelUpdate() throws COMException {
		invokeN("CancelUpdate", new Object[] {});
	}
	
	public void Close() throws COMException {
		invokeN("Close", new Object[] {});
	}
	
	public void Delete(int AffectRecords) throws COMException {
		invokeN("Delete", new Object[] {Integer.valueOf(AffectRecords)});
	}
	
	public Object GetRows(int Rows,Variant Start,Variant Fields) throws COMException {
		// The rows come back as a raw Object, with no conversion.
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
		// The arguments are positional: source, connection, cursor type, lock type, options. The
		// ints are boxed for the Object array.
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
		// A null result stays null; any non-String result throws ClassCastException.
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
		// Returns Recordset, not Recordset20. The fresh ADODB.Recordset made by the constructor is
		// replaced with the clone's interface.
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
		// The whole Variant array occupies one argument slot.
		DispatchPtr rs = (DispatchPtr)invokeN("NextRecordset", new Object[] {varRecordsAffected});
		result.stealUnknown(rs);
		return result;
	}

	public boolean Supports(int CursorOptions) throws COMException {
		// A null or non-Boolean reply fails at the cast or unboxing.
		return ((Boolean)invokeN("Supports", new Object[] {Integer.valueOf(CursorOptions)})).booleanValue();
	}
	
	public Object getCollect(Variant varIndex) throws COMException {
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
		// Cast to IUnknown, so callers get only the base interface.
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
		// A new Recordset is created and then takes over the returned interface, as in _xClone.
		Recordset result = new Recordset();
		DispatchPtr rs = (DispatchPtr)invokeN("Clone", new Object[] {Integer.valueOf(LockType)});
		result.stealUnknown(rs);
		return result;
	}
	
	public void Resync(int AffectRecords, int ResyncValues) throws COMException {
		// Both ints are boxed and passed in order: records affected first, then resync values.
		invokeN("Resync", new Object[] {Integer.valueOf(AffectRecords),Integer.valueOf(ResyncValues)});
	}

}
