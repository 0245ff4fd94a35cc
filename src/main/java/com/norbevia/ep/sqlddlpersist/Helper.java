/*
 * Wraps a COM automation object, either created from its ProgID or adopted from an existing COM
 * pointer, and exposes its helpers for null-pointer text, row-pointer text and LOB file names.
 * Each method passes its arguments by name to the late-bound invokeN and casts the reply to the
 * Java type it returns.
 */
package com.norbevia.ep.sqlddlpersist;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;

public class Helper extends DispatchPtr
{
  public Helper() throws COMException
  {
    // Creates the COM object from this ProgID, so a failure to create it surfaces as the declared
    // COMException.
    super("SQLDDLPersist_83.Helper");
  }
  
  public Helper(COMPtr comPtr) throws COMException
  {
    super(comPtr);
  }
  
  public String LOBFileExtension() throws org.jawin.COMException 
  {
    String ret = (String)invokeN("LOBFileExtension", new Object[] {});
    return(ret);
  }

  public boolean IsNullPointer(String param0) throws org.jawin.COMException
  {
    Boolean ret = (Boolean)invokeN("IsNullPointer", new Object[] {param0});
    // The unboxing assumes the reply is a Boolean, so an empty reply throws NullPointerException
    // here rather than COMException.
    return ret.booleanValue();
  }

  public boolean IsRowPointer(String param0) throws org.jawin.COMException
  {
    Boolean ret = (Boolean)invokeN("IsRowPointer", new Object[] {param0});
    return ret.booleanValue();
  }


  public String RowPointerText(int param0) throws org.jawin.COMException
  {
    // The int is boxed into an Integer because invokeN takes only Object arguments.
    String ret = (String)invokeN("RowPointerText", new Object[] {new Integer(param0)});
    return ret;
  }

  public int RowNumberFromPointerText(String param0) throws org.jawin.COMException
  {
    // The reply must come back as an Integer, or the cast fails with ClassCastException.
    Integer ret = (Integer)invokeN("RowNumberFromPointerText", new Object[] {param0});
    return ret.intValue();
  }

  public String LOBFileName(String param0, String param1) throws org.jawin.COMException
  {
    String ret = (String)invokeN("LOBFileName", new Object[] {param0, param1});
    return ret;
  }

  public String NullPointerText() throws org.jawin.COMException
  {
    String ret = (String)invokeN("NullPointerText", new Object[] {});
    return ret;
  }


}
