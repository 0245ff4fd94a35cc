/*
 * Drives a COM component that turns table definitions into XML, reads them back from a string, a
 * file, a DOM or a path, and exports tables, with each call dispatched by name through invokeN.
 * Every method that returns a table wraps the returned dispatch pointer in a new SQLDDLTable, so
 * the caller holds a Java proxy over the COM object the component produced. The SQLDDLDatabase,
 * DispatchPtr and String arguments are passed on as given, and only the boolean flags are boxed.
 */
package com.norbevia.ep.sqlddlpersist;

import com.norbevia.ep.sqlddlobjects.SQLDDLDatabase;
import com.norbevia.ep.sqlddlobjects.SQLDDLTable;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class SQLDDLPersist extends DispatchPtr 
{

  public SQLDDLPersist() throws COMException
  {
    // This ProgID shares its library prefix with Helper and SQLDDLPersistMetaData, so all three
    // come from the same registered component.
    super("SQLDDLPersist_83.SQLDDLPersist");
  }
  
  public SQLDDLPersist(COMPtr comPtr) throws COMException
  {
    super(comPtr);
  }

  public String TableXML(SQLDDLTable param0) throws org.jawin.COMException
  {
    String ret = (String)invokeN("TableXML", new Object[] {param0});
    return ret;
  }

  public String TableNameFromFile(String param0) throws org.jawin.COMException
  {
    String ret = (String)invokeN("TableNameFromFile", new Object[] {param0});
    return ret;
  }

  public SQLDDLTable HydrateTable(String param0, SQLDDLDatabase param1) throws org.jawin.COMException
  {
	// A reply that is not a DispatchPtr fails at this cast with ClassCastException before any
	// wrapper is built.
	DispatchPtr disp = (DispatchPtr)invokeN("HydrateTable", new Object[] {param0, param1});
    SQLDDLTable ret = new SQLDDLTable(disp);
    return ret;
  }

  public SQLDDLTable HydrateTableFromString(String param0, SQLDDLDatabase param1, boolean param2) throws org.jawin.COMException
  {
    // The flag is boxed as a Boolean so it fits the Object argument array, and its effect is
    // decided by the component.
    DispatchPtr disp = (DispatchPtr)invokeN("HydrateTableFromString", new Object[] {param0, param1, new Boolean( param2 ) } );
    SQLDDLTable ret = new SQLDDLTable(disp);
    return ret;
  }

  public SQLDDLTable HydrateTableFromFile(String param0, SQLDDLDatabase param1, boolean param2) throws org.jawin.COMException
  {
	DispatchPtr disp = (DispatchPtr)invokeN("HydrateTableFromFile", new Object[] {param0, param1, new Boolean( param2 ) } );
    SQLDDLTable ret = new SQLDDLTable(disp);
    return ret;
  }

  public SQLDDLTable HydrateTableFromDOM(DispatchPtr param0, SQLDDLDatabase param1, boolean param2) throws org.jawin.COMException
  {
    DispatchPtr disp = (DispatchPtr)invokeN("HydrateTableFromDOM", new Object[] {param0, param1, new Boolean( param2 ) } );
    SQLDDLTable ret = new SQLDDLTable(disp);
    return ret;
  }

  public SQLDDLTable ExportTable(DispatchPtr param0, DispatchPtr param1, String param2) throws org.jawin.COMException
  {
	// The reply is held as Object and then cast, which gives the same result as the single-step
	// cast in the Hydrate methods.
	Object obj = invokeN("ExportTable", new Object[] {param0, param1, param2});
	DispatchPtr disp = (DispatchPtr)obj; 
	SQLDDLTable ret = new SQLDDLTable(disp);
	return ret;
  }

  public SQLDDLTable ExportTableUsingGUIDFilter(DispatchPtr param0, DispatchPtr param1, String param2, String param3, String param4) throws org.jawin.COMException
  {
	// The two dispatch pointers come first, followed by the three strings in the order the caller
	// gave them.
	Object obj = invokeN("ExportTableUsingGUIDFilter", new Object[] {param0, param1, param2,param3, param4});
	DispatchPtr disp = (DispatchPtr)obj; 
	SQLDDLTable ret = new SQLDDLTable(disp);
	return ret;
  }

  public SQLDDLTable ExportTableUsingFilter(DispatchPtr param0, DispatchPtr param1, String param2, String param3, String param4) throws org.jawin.COMException
  {
	Object obj = invokeN("ExportTableUsingFilter", new Object[] {param0, param1, param2, param3, param4});
	DispatchPtr disp = (DispatchPtr)obj; 
	SQLDDLTable ret = new SQLDDLTable(disp);
	return ret;
  }
}
