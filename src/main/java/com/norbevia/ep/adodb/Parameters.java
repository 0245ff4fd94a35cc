/*
 * Late-bound wrapper for the ADO Parameters collection. Append and Delete change its members, and
 * getItem wraps a member as a typed Parameter.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;
import org.jawin.Variant;

public class Parameters extends DispatchPtr {
  public Parameters() throws COMException {
    super("ADODB.Parameters");
  }

  public Parameters(COMPtr comPtr) throws COMException {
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

  public void Append(DispatchPtr parameter) throws COMException {
    // The argument goes into the invokeN array unchanged. Its type is checked only as DispatchPtr,
    // not as Parameter.
    this.invokeN("Append", new Object[]{parameter});
  }

  public void Delete(Variant index) throws COMException {
    this.invokeN("Delete", new Object[]{index});
  }

  public Parameter getItem(Variant index) throws COMException {
    // A new Parameter wrapper is built for each call and given the Item result via stealUnknown.
    Parameter param = new Parameter();
    param.stealUnknown((DispatchPtr)this.get("Item", index));
    return param;
  }
}
