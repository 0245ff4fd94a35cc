/*
 * Uses the same late-bound pattern as Field, bound to the ADODB.Field15 ProgID: reads go through
 * get, writes through put, and chunk calls through invokeN. It has no DataFormat getter, no Status
 * getter, and no setters for Precision, NumericScale, Type, DefinedSize or Attributes. Value is
 * the only property it writes.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class Field15 extends DispatchPtr {
  public Field15() throws COMException {
    super("ADODB.Field15");
  }

  public Field15(COMPtr comPtr) throws COMException {
    super(comPtr);
  }

  public Properties getProperties() throws COMException {
    Properties props = new Properties();
    // Properties is reached by wrapping the returned dispatch object in a new Properties instance
    // via stealUnknown.
    props.stealUnknown((DispatchPtr)this.get("Properties"));
    return props;
  }

  public int getActualSize() throws COMException {
    // Each int getter casts the result to Integer before unboxing, so a non-Integer or null result
    // throws instead of returning a number.
    return ((Integer)this.get("ActualSize")).intValue();
  }

  public int getAttributes() throws COMException {
    return ((Integer)this.get("Attributes")).intValue();
  }

  public int getDefinedSize() throws COMException {
    return ((Integer)this.get("DefinedSize")).intValue();
  }

  public String getName() throws COMException {
    return (String)this.get("Name");
  }

  public int getType() throws COMException {
    return ((Integer)this.get("Type")).intValue();
  }

  public Object getValue() throws COMException {
    return this.get("Value");
  }

  public void setValue(Variant value) throws COMException {
    this.put("Value", value);
  }

  public int getPrecision() throws COMException {
    return ((Integer)this.get("Precision")).intValue();
  }

  public int getNumericScale() throws COMException {
    return ((Integer)this.get("NumericScale")).intValue();
  }

  public void AppendChunk(Variant data) throws COMException {
    // The Variant is sent unchanged as the single argument of the AppendChunk invocation.
    this.invokeN("AppendChunk", new Object[]{data});
  }

  public Object GetChunk(int length) throws COMException {
    return this.invokeN("GetChunk", new Object[]{new Integer(length)});
  }

  public Object getOriginalValue() throws COMException {
    return this.get("OriginalValue");
  }

  public Object getUnderlyingValue() throws COMException {
    return this.get("UnderlyingValue");
  }
}
