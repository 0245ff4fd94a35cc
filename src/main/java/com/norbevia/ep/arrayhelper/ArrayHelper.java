package com.norbevia.ep.arrayhelper;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

/**
 * Wrapper class with convenience methods to manipulate standard .NET arrays
 */
public class ArrayHelper extends DispatchPtr {
  public ArrayHelper() throws COMException {
    // Creates the COM object by this ProgID, so the component must be registered on the machine or
    // construction throws COMException.
    super("ArrayHelper_83.ArrayHelper");
  }
  
  /**
   * Wraps an existing COM pointer instead of creating a new object.
   */
  public ArrayHelper(COMPtr clone) throws COMException {
    super(clone);
  }
  
  public int FirstRow(Object array) throws COMException {
    // Unboxes the dispatch result straight to int: if the COM method returns a non-Integer (for
    // example a Short or null), this throws ClassCastException or NullPointerException rather than
    // COMException.
    return (Integer)invokeN("FirstRow", new Object[] { array });
  }

  public int LastRow(Object array) throws COMException {
    return (Integer)invokeN("LastRow", new Object[] { array });
  }
  
  public int RowCount(Object array) throws COMException {
    return (Integer)invokeN("RowCount", new Object[] { array });
  }
  
  public int ColumnCount(Object array) throws COMException {
    return (Integer)invokeN("ColumnCount", new Object[] { array });
  }

  public int GetArrayRank(Object array) throws COMException {
    return (Integer)invokeN("GetArrayRank", new Object[] { array });
  }
  
  /**
   * Ensures that all elements in the array are returned as Java Strings
   */
  public Object MakeArrayIntoArrayOfStrings(Object array) throws COMException {
    return invokeN("MakeArrayIntoArrayOfStrings", new Object[] { array });
  }
  
  /**
   * Returns a .NET Array of Strings when passed 
   * a SqlClient.StringCollection
   */
  public Object StringCollectionToArray(DispatchPtr sqlclientStringCollection) throws COMException {
    return invokeN("StringCollectionToArray", new Object[] { sqlclientStringCollection });
  }
  
  /**
   * Returns nothing, so any result must come back through targetArray; callers should read the
   * array after the call rather than expect a new one.
   */
  public void Append2DArray(Variant[] targetArray, Object sourceArray) throws COMException {
    invokeN("Append2DArray", new Object[] { targetArray, sourceArray });
  }
  
  /**
   * Appends a 1D array to the side of a 2D array and
   * returns the resulting 2D array
   */
  public Object Append1DArrayToSide(Object side1, Object side2) throws COMException {
    return invokeN("Append1DArrayToSide", new Object[] { side1, side2 });
  }
  
  /**
   * Returns a 1D slice of a 2D passed-in array of Strings
   */
  public Object Slice2DArrayByRow(Object array, int row) throws COMException {
    // The row index is autoboxed to Integer before dispatch.
    return invokeN("Slice2DArrayByRow", new Object[] { array, row });
  }
  
  /**
   * Given a 2D array, a tab and line feed delimited string
   * representation of that array is returned
   */
  public String SerializeArrayToTabAndLineFeedDelimitedString(Object array) throws COMException {
    return (String) invokeN("SerializeArrayToTabAndLineFeedDelimitedString", new Object[] { array });
  }
}
