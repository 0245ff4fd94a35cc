/*
 * Late-bound wrapper for one ADO Property object. Value and Attributes can be read and written
 * here, while Name and Type are only read.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class Property extends DispatchPtr {
  public Property() throws COMException {
    super("ADODB.Property");
  }

  public Property(COMPtr comPtr) throws COMException {
    super(comPtr);
  }

  public Object getValue() throws COMException {
    return this.get("Value");
  }

  public void setValue(Variant value) throws COMException {
    this.put("Value", value);
  }

  public String getName() throws COMException {
    return (String)this.get("Name");
  }

  public int getType() throws COMException {
    // The result is cast to Integer and unboxed, so a non-Integer or null result throws rather
    // than returning a number.
    return ((Integer)this.get("Type")).intValue();
  }

  public int getAttributes() throws COMException {
    return ((Integer)this.get("Attributes")).intValue();
  }

  public void setAttributes(int attributes) throws COMException {
    this.put("Attributes", attributes);
  }
}
