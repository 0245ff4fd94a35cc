/*
 * Wraps an ADO Parameter COM object by late binding. It has paired get and put accessors for Name,
 * Value, Type, Direction, Precision, NumericScale, Size and Attributes, plus AppendChunk through
 * invokeN. A Parameter built with the no-argument constructor is a standalone object from the
 * ADODB.Parameter ProgID. Parameters.Append can take it, because that method accepts any
 * DispatchPtr.
 */
package com.norbevia.ep.adodb;

import org.jawin.COMException;
import org.jawin.COMPtr;
import org.jawin.DispatchPtr;
import org.jawin.Variant;

public class Parameter extends DispatchPtr {
  public Parameter() throws COMException {
    super("ADODB.Parameter");
  }

  public Parameter(COMPtr comPtr) throws COMException {
    super(comPtr);
  }

  public Properties getProperties() throws COMException {
    // The Properties collection is obtained by handing the returned dispatch object to a new
    // Properties wrapper through stealUnknown.
    Properties props = new Properties();
    props.stealUnknown((DispatchPtr)this.get("Properties"));
    return props;
  }

  public String getName() throws COMException {
    return (String)this.get("Name");
  }

  public void setName(String name) throws COMException {
    this.put("Name", name);
  }

  public Object getValue() throws COMException {
    return this.get("Value");
  }

  public void setValue(Variant value) throws COMException {
    this.put("Value", value);
  }

  public int getType() throws COMException {
    // The result is cast to Integer and unboxed, so a non-Integer value throws ClassCastException
    // and a null one throws NullPointerException.
    return ((Integer)this.get("Type")).intValue();
  }

  public void setType(int type) throws COMException {
    this.put("Type", type);
  }

  public void setDirection(int direction) throws COMException {
    this.put("Direction", direction);
  }

  public int getDirection() throws COMException {
    return ((Integer)this.get("Direction")).intValue();
  }

  public void setPrecision(int precision) throws COMException {
    this.put("Precision", precision);
  }

  public int getPrecision() throws COMException {
    return ((Integer)this.get("Precision")).intValue();
  }

  public void setNumericScale(int numericScale) throws COMException {
    this.put("NumericScale", numericScale);
  }

  public int getNumericScale() throws COMException {
    return ((Integer)this.get("NumericScale")).intValue();
  }

  public void setSize(int size) throws COMException {
    this.put("Size", size);
  }

  public int getSize() throws COMException {
    return ((Integer)this.get("Size")).intValue();
  }

  public void AppendChunk(Variant data) throws COMException {
    // The chunk Variant is passed unchanged as the only invokeN argument.
    this.invokeN("AppendChunk", new Object[]{data});
  }

  public int getAttributes() throws COMException {
    return ((Integer)this.get("Attributes")).intValue();
  }

  public void setAttributes(int attributes) throws COMException {
    this.put("Attributes", attributes);
  }
}
