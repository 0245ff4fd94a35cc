/*
 * Calls a COM component that builds a collection of table definitions from metadata and dispatches
 * each request by name through invokeN. Each method first creates an empty SQLDDLTables and then
 * moves the returned dispatch pointer into it.
 */
package com.norbevia.ep.sqlddlpersist;

import com.norbevia.ep.sqlddlobjects.SQLDDLTables;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class SQLDDLPersistMetaData  extends DispatchPtr
{
  public SQLDDLPersistMetaData() throws COMException 
  {
    super("SQLDDLPersist_83.SQLDDLPersistMetaData");
  }
  public SQLDDLPersistMetaData(COMPtr comPtr) throws COMException 
  {
    super(comPtr);
  }

  public SQLDDLTables HydrateTablesFromMetaData(String param0, String param1, String param2) throws org.jawin.COMException 
  {
    SQLDDLTables ret = new SQLDDLTables();
    // Unlike SQLDDLPersist, which passes the reply to a constructor, this creates the wrapper
    // empty and hands it the returned pointer through stealUnknown.
    ret.stealUnknown((DispatchPtr)invokeN("HydrateTablesFromMetaData", new Object[] {param0, param1, param2}));
    return ret;
  }

  public SQLDDLTables HydrateTablesFromMetaDataWithLongTableNames(String param0, int param1, String param2, String param3) throws org.jawin.COMException 
  {
    SQLDDLTables ret = new SQLDDLTables();
    // The int is boxed as an Integer for the Object array and sent as the second argument, between
    // the first string and the last two.
    ret.stealUnknown((DispatchPtr)invokeN("HydrateTablesFromMetaDataWithLongTableNames", new Object[] {param0, new Integer(param1), param2, param3}));
    return ret;
  }

}
