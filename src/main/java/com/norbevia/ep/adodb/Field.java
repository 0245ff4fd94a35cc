/*
 * Wraps one ADO Field COM object through Jawin's IDispatch support, so each accessor is a
 * late-bound call resolved by member name on the COM side. Getters read a named property with get
 * and setters write one with put. AppendChunk and GetChunk are method invocations through invokeN.
 * Failures reported by Jawin surface as COMException.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;
import org.jawin.Variant;

public class Field extends DispatchPtr {
  /**
   * Creates a new object from the ADODB.Field ProgID string. The COMPtr constructor below wraps an
   * interface pointer that already exists instead.
   */
  public Field() throws COMException {
    super("ADODB.Field");
  }

  public Field(COMPtr comPtr) throws COMException {
    super(comPtr);
  }

  public Properties getProperties() throws COMException {
    // The returned dispatch object is handed to a fresh Properties wrapper through stealUnknown,
    // so callers get the typed Properties API rather than a bare DispatchPtr.
    Properties props = new Properties();
    props.stealUnknown((DispatchPtr)this.get("Properties"));
    return props;
  }

  public int getActualSize() throws COMException {
    // Integer-valued properties are cast and then unboxed. A result that is not an Integer throws
    // ClassCastException, and a null result throws NullPointerException.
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
    this.invokeN("AppendChunk", new Object[]{data});
  }

  public Object GetChunk(int length) throws COMException {
    // The length is boxed into an Integer so it can travel in the Object argument array passed to
    // invokeN.
    return this.invokeN("GetChunk", new Object[]{new Integer(length)});
  }

  public Object getOriginalValue() throws COMException {
    return this.get("OriginalValue");
  }

  public Object getUnderlyingValue() throws COMException {
    return this.get("UnderlyingValue");
  }

  public IUnknown getDataFormat() throws COMException {
    return (IUnknown)this.get("DataFormat");
  }

  public void setPrecision(int precision) throws COMException {
    this.put("Precision", precision);
  }

  public void setNumericScale(int numericScale) throws COMException {
    this.put("NumericScale", numericScale);
  }

  public void setType(int type) throws COMException {
    this.put("Type", type);
  }

  public void setDefinedSize(int definedSize) throws COMException {
    this.put("DefinedSize", definedSize);
  }

  public void setAttributes(int attributes) throws COMException {
    this.put("Attributes", attributes);
  }

  public int getStatus() throws COMException {
    return ((Integer)this.get("Status")).intValue();
  }
}
