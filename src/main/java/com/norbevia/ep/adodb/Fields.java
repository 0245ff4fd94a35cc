/*
 * Wraps the ADO Fields collection by late binding, giving the count, item lookup, and
 * collection-level calls such as Append, Delete, Update, Resync and CancelUpdate. getItem is the
 * path from the collection to single Field wrappers. Every other method is a get or an invokeN
 * call by name.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;
import org.jawin.Variant;

public class Fields extends DispatchPtr {
  public Fields() throws COMException {
    super("ADODB.Fields");
  }

  public Fields(COMPtr comPtr) throws COMException {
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
    // Item is read with the Variant index as argument, and the resulting dispatch object is handed
    // to a new Field wrapper with stealUnknown.
    Field field = new Field();
    field.stealUnknown((DispatchPtr)this.get("Item", index));
    return field;
  }

  public void _Append(String name, int type, int definedSize, int attributes) throws COMException {
    this.invokeN("_Append", new Object[]{name, new Integer(type), new Integer(definedSize), new Integer(attributes)});
  }

  public void Delete(Variant index) throws COMException {
    this.invokeN("Delete", new Object[]{index});
  }

  public void Append(String name, int type, int definedSize, int attributes, Variant fieldValue) throws COMException {
    // Primitive arguments are boxed to Integer so the whole argument list fits one Object array,
    // in the order name, type, size, attributes, value.
    this.invokeN("Append", new Object[]{name, new Integer(type), new Integer(definedSize), new Integer(attributes), fieldValue});
  }

  public void Update() throws COMException {
    this.invokeN("Update", new Object[0]);
  }

  public void Resync(int resyncValues) throws COMException {
    this.invokeN("Resync", new Object[]{new Integer(resyncValues)});
  }

  public void CancelUpdate() throws COMException {
    this.invokeN("CancelUpdate", new Object[0]);
  }
}
