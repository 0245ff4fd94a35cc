/*
 * Late-bound wrapper for an ADO Properties collection, offering Count, Refresh and item lookup. It
 * is reached from the getProperties methods of the field, parameter and record wrappers.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;
import org.jawin.Variant;

public class Properties extends DispatchPtr {
  public Properties() throws COMException {
    super("ADODB.Properties");
  }

  public Properties(COMPtr comPtr) throws COMException {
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

  public Property getItem(Variant index) throws COMException {
    // Each call builds a new Property wrapper around the Item result via stealUnknown, so two
    // calls for one index give two distinct Java objects.
    Property property = new Property();
    property.stealUnknown((DispatchPtr)this.get("Item", index));
    return property;
  }
}
