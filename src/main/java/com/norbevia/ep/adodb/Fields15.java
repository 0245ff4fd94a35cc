/*
 * Late-bound wrapper for the ADODB.Fields15 collection, offering only Count, Refresh and item
 * lookup.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;
import org.jawin.Variant;

public class Fields15 extends DispatchPtr {
  public Fields15() throws COMException {
    super("ADODB.Fields15");
  }

  public Fields15(COMPtr comPtr) throws COMException {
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
    // Items come back as the full Field type, not Field15, wrapped around the returned dispatch
    // object via stealUnknown.
    Field field = new Field();
    field.stealUnknown((DispatchPtr)this.get("Item", index));
    return field;
  }
}
