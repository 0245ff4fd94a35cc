/*
 * Wraps an ADO Record COM object by late binding. Fields, Properties and GetChildren come back as
 * typed wrappers built with stealUnknown. ActiveConnection and Source are returned as raw Object
 * values. MoveRecord, CopyRecord, DeleteRecord, Open, Close and Cancel are plain invokeN calls
 * whose arguments are boxed into an Object array.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class Record extends DispatchPtr {
  public Record() throws COMException {
    super("ADODB.Record");
  }

  public Record(COMPtr comPtr) throws COMException {
    super(comPtr);
  }

  public Properties getProperties() throws COMException {
    Properties props = new Properties();
    props.stealUnknown((DispatchPtr)this.get("Properties"));
    return props;
  }

  public Object getActiveConnection() throws COMException {
    // ActiveConnection and Source are read as plain Object, but their setters accept only a
    // String.
    return this.get("ActiveConnection");
  }

  public void setActiveConnection(String connection) throws COMException {
    this.put("ActiveConnection", connection);
  }

  public int getState() throws COMException {
    return ((Integer)this.get("State")).intValue();
  }

  public Object getSource() throws COMException {
    return this.get("Source");
  }

  public void setSource(String source) throws COMException {
    this.put("Source", source);
  }

  public int getMode() throws COMException {
    return ((Integer)this.get("Mode")).intValue();
  }

  public void setMode(int mode) throws COMException {
    this.put("Mode", mode);
  }

  public String getParentURL() throws COMException {
    return (String)this.get("ParentURL");
  }

  public String MoveRecord(String source, String destination, String userName, String password, int options, boolean async) throws COMException {
    // The int and boolean are boxed to Integer and Boolean for the Object array, and the invokeN
    // result is cast to String. A non-String result throws ClassCastException.
    return (String)this.invokeN("MoveRecord", new Object[]{source, destination, userName, password, new Integer(options), new Boolean(async)});
  }

  public String CopyRecord(String source, String destination, String userName, String password, int options, boolean async) throws COMException {
    return (String)this.invokeN("CopyRecord", new Object[]{source, destination, userName, password, new Integer(options), new Boolean(async)});
  }

  public void DeleteRecord(String source, boolean async) throws COMException {
    this.invokeN("DeleteRecord", new Object[]{source, new Boolean(async)});
  }

  public void Open(Variant source, Variant activeConnection, int mode, int createOptions, int options, String userName, String password) throws COMException {
    // All seven arguments are passed in this order to the COM Open call, with mode, createOptions
    // and options boxed as Integer.
    this.invokeN("Open", new Object[]{source, activeConnection, new Integer(mode), new Integer(createOptions), new Integer(options), userName, password});
  }

  public void Close() throws COMException {
    this.invokeN("Close", new Object[0]);
  }

  public Fields getFields() throws COMException {
    // The Fields property result is handed to a new Fields wrapper through stealUnknown.
    Fields fields = new Fields();
    fields.stealUnknown((DispatchPtr)this.get("Fields"));
    return fields;
  }

  public int getRecordType() throws COMException {
    return ((Integer)this.get("RecordType")).intValue();
  }

  public Recordset GetChildren() throws COMException {
    Recordset children = new Recordset();
    // GetChildren is a method, not a property, so its result comes from invokeN before being
    // handed to a new Recordset wrapper through stealUnknown.
    children.stealUnknown((DispatchPtr)this.invokeN("GetChildren", new Object[0]));
    return children;
  }

  public void Cancel() throws COMException {
    this.invokeN("Cancel", new Object[0]);
  }
}
