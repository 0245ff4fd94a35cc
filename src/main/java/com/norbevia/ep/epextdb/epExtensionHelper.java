/*
 * Wraps a COM automation object through Jawin's IDispatch support, so Java code can read and save
 * extension data by calling its methods by name. Each method packs its arguments into an Object
 * array, boxing int parameters as Integer, and forwards them through invokeN. Results come back as
 * the raw Object that invokeN returns, and are cast only where a String or int is declared. Most
 * methods take the same two leading strings and an int. No fields are kept here beyond the
 * dispatch pointer held by the superclass.
 */
package com.norbevia.ep.epextdb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class epExtensionHelper
  extends DispatchPtr
{
  /**
   * Creates a new COM instance from the registered ProgID, throwing COMException if creation
   * fails.
   */
  public epExtensionHelper()
    throws COMException
  {
    super("epExtDB_83.epExtensionHelper");
  }
  
  /**
   * Wraps an existing COM pointer instead of creating a new instance.
   */
  public epExtensionHelper(COMPtr comPtr)
    throws COMException
  {
    super(comPtr);
  }
  
  public Object GetExtensionMgrForUserBlob(String first, String second, int number, String third)
    throws COMException
  {
    // The int is boxed to Integer because invokeN takes an Object array; the returned blob stays
    // untyped for the caller to cast.
    return invokeN("GetExtensionMgrForUserBlob", new Object[] { first, second, new Integer(number), third });
  }
  
  public Object GetAllExtensionsBlob(String first, String second, int number, String third)
    throws COMException
  {
    return invokeN("GetAllExtensionsBlob", new Object[] { first, second, new Integer(number), third });
  }
  
  public Object GetAllExtensionTypesBlob(String first, String second, int number)
    throws COMException
  {
    return invokeN("GetAllExtensionTypesBlob", new Object[] { first, second, new Integer(number) });
  }
  
  public void RemoveExtension(String first, String second, int number, String third)
    throws COMException
  {
    invokeN("RemoveExtension", new Object[] { first, second, new Integer(number), third });
  }
  
  public void SaveExtensionToDBBlob(String first, String second, int number, Variant data)
    throws COMException
  {
    // The Variant is passed through unchanged, so the caller decides the COM variant type of the
    // saved data.
    invokeN("SaveExtensionToDBBlob", new Object[] { first, second, new Integer(number), data });
  }
  
  public Object GetExtensionUserBlob(String first, String second, int number, String third, String fourth)
    throws COMException
  {
    return invokeN("GetExtensionUserBlob", new Object[] { first, second, new Integer(number), third, fourth });
  }
  
  public void SaveAccessUnitExtensionVarsToDBBlob(String first, String second, int number, String third, String fourth, Variant data)
    throws COMException
  {
    invokeN("SaveAccessUnitExtensionVarsToDBBlob", new Object[] { first, second, new Integer(number), third, fourth, data });
  }
  
  public void SaveExtensionToDB(String first, String second, int number, Object[] items)
    throws COMException
  {
    // The items array sits as one element of the argument array, so it reaches COM as a single
    // array argument rather than several separate ones.
    invokeN("SaveExtensionToDB", new Object[] { first, second, new Integer(number), items });
  }
  
  public Object GetExtensionBlob(String first, String second, int number, String third)
    throws COMException
  {
    return invokeN("GetExtensionBlob", new Object[] { first, second, new Integer(number), third });
  }
  
  public Object GetExtensionsForUserBlob(String first, String second, int number, String third)
    throws COMException
  {
    return invokeN("GetExtensionsForUserBlob", new Object[] { first, second, new Integer(number), third });
  }
  
  public Object GetExtensionTypeBlob(String first, String second, int number, String third)
    throws COMException
  {
    return invokeN("GetExtensionTypeBlob", new Object[] { first, second, new Integer(number), third });
  }
  
  public void SaveExtensionTypes(String first, String second, int number, Object[] items)
    throws COMException
  {
    invokeN("SaveExtensionTypes", new Object[] { first, second, new Integer(number), items });
  }
  
  public void SaveExtensionTypesBlob(String first, String second, int number, Variant data)
    throws COMException
  {
    invokeN("SaveExtensionTypesBlob", new Object[] { first, second, new Integer(number), data });
  }
  
  public void SaveExtensionsToDB(String first, String second, int number, Object[] items)
    throws COMException
  {
    invokeN("SaveExtensionsToDB", new Object[] { first, second, new Integer(number), items });
  }
  
  public void SaveExtensionsToDBBlob(String first, String second, int number, Variant data)
    throws COMException
  {
    invokeN("SaveExtensionsToDBBlob", new Object[] { first, second, new Integer(number), data });
  }
  
  public int GetExtensionCountByType(String first, String second, int number, String third)
    throws COMException
  {
    // A result that is not an Integer makes the cast throw ClassCastException, and a null result
    // makes intValue throw NullPointerException.
    return ((Integer)invokeN("GetExtensionCountByType", new Object[] { first, second, new Integer(number), third })).intValue();
  }
  
  public void StampExtensionHistory(String[] firsts, String[] seconds, int[] numbers, String[] thirds, String[] fourths)
    throws COMException
  {
    // No boxing is done here: each array, the int[] included, is already an Object and travels as
    // one argument.
    invokeN("StampExtensionHistory", new Object[] { firsts, seconds, numbers, thirds, fourths });
  }
  
  public String GetExtensionHistoryStamp(String first, String second, int number, String third, String[] values)
    throws COMException
  {
    // The values array is passed as a single argument; a null result passes through the String
    // cast as null.
    return (String)invokeN("GetExtensionHistoryStamp", new Object[] { first, second, new Integer(number), third, values });
  }
  
  public String contributorLanguage()
    throws COMException
  {
    // The empty argument array means the COM method is invoked with no parameters.
    return (String)invokeN("contributorLanguage", new Object[0]);
  }
  
  public void UpdateExtensionSecurity(String first, int number, String second, String third)
    throws COMException
  {
    // Unlike the other methods, this one takes the int as its second argument, after a single
    // leading string.
    invokeN("UpdateExtensionSecurity", new Object[] { first, new Integer(number), second, third });
  }
}
