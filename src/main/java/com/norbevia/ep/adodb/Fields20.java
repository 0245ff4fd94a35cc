/*
 * Late-bound wrapper for the ADODB.Fields20 collection. It adds _Append and Delete to the Count,
 * Refresh and item lookup found in Fields15. It lacks Append with a value, Update, Resync and
 * CancelUpdate.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;
import org.jawin.Variant;

public class Fields20 extends DispatchPtr {
  public Fields20() throws COMException {
    super("ADODB.Fields20");
  }

  public Fields20(COMPtr comPtr) throws COMException {
    super(comPtr);
  }

  public int getCount() throws COMException {
    return ((Integer)this.get("Count")).intValue();
  }

  public IUnknown _NewEnum() throws COMException {
    return null;
  }

  public void Refresh() throws COMException {
    this.invokeN("Refresh", new Object[0]);
  }

  public Field getItem(Variant index) throws COMException {
    Field field = new Field();
    field.stealUnknown((DispatchPtr)this.get("Item", index));
    return field;
  }

  public void _Append(String name, int type, int definedSize, int attributes) throws COMException {
    // The three int arguments are boxed to Integer so they can sit with the name in the Object
    // array given to invokeN.
    this.invokeN("_Append", new Object[]{name, new Integer(type), new Integer(definedSize), new Integer(attributes)});
  }

  public void Delete(Variant index) throws COMException {
    this.invokeN("Delete", new Object[]{index});
  }
}
