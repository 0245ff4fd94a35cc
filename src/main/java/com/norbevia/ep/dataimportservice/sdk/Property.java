package com.norbevia.ep.dataimportservice.sdk;

/**
 * One named value of a PropertiesContainer; clone gives a new Property sharing the same value.
 */
public class Property implements Cloneable
{
  private String name;
  private Object value;

  public Property(String name, Object value)
  {
    this.name = name;
    this.value = value;
  }

  public String getName()
  {
    return this.name;
  }

  public Object getValue()
  {
    return this.value;
  }

  public Object clone()
  {
    return new Property(this.name, this.value);
  }
}
