/*
 * Late-bound wrapper for an object created from the ADODB.Field20 ProgID. It exposes the same
 * members as Field except the Status getter. Reads go through get, writes through put, and
 * AppendChunk and GetChunk through invokeN.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.IUnknown;
import org.jawin.Variant;

public class Field20 extends DispatchPtr {
  public Field20() throws COMException {
    super("ADODB.Field20");
  }

  public Field20(COMPtr comPtr) throws COMException {
    super(comPtr);
  }

  public Properties getProperties() throws COMException {
    Properties props = new Properties();
    // The Properties result is wrapped by handing the returned dispatch object to a new Properties
    // instance with stealUnknown.
    props.stealUnknown((DispatchPtr)this.get("Properties"));
    return props;
  }

  public int getActualSize() throws COMException {
    // The result is cast to Integer and unboxed, so a non-Integer value throws ClassCastException
    // and a null one throws NullPointerException.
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
    return this.invokeN("GetChunk", new Object[]{new Integer(length)});
  }

  public Object getOriginalValue() throws COMException {
    return this.get("OriginalValue");
  }

  public Object getUnderlyingValue() throws COMException {
    return this.get("UnderlyingValue");
  }

  public IUnknown getDataFormat() throws COMException {
    // DataFormat is returned as a raw IUnknown cast, so no typed wrapper is built for it.
    return (IUnknown)this.get("DataFormat");
  }

  public void setPrecision(int precision) throws COMException {
    // Setters for the column shape pass the int straight to put under the property's name.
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
}
