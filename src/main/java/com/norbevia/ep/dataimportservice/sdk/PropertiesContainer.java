/*
 * Name-keyed set of Property objects in a HashMap; adding a property whose name is already present
 * replaces it. It can be filled from a properties file, a java.util.Properties or another
 * container. It can be listed unsorted or sorted by name, and cloned property by property.
 */
package com.norbevia.ep.dataimportservice.sdk;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

public class PropertiesContainer implements Cloneable
{
  private HashMap props = new HashMap();

  public void addProperty(Property p)
  {
    this.props.put(p.getName(), p);
  }

  public void addProperty(String name, Object value)
  {
    addProperty(new Property(name, value));
  }

  public void addProperty(String name, Object value, String maxlength)
  {
    addProperty(new Property(name, value));
  }

  public boolean containsProperty(String name)
  {
    return this.props.containsKey(name);
  }

  public Property getProperty(String name)
  {
    return (Property)this.props.get(name);
  }

  public void removeProperty(String name)
  {
    this.props.remove(name);
  }

  public void clearProperties()
  {
    this.props.clear();
  }

  public int getPropertyCount()
  {
    return this.props.size();
  }

  /**
   * Order follows HashMap iteration and may change as entries are added or removed.
   */
  public Property[] getAllProperties()
  {
    Object[] temp = this.props.values().toArray();
    Property[] result = new Property[temp.length];
    int i = 0;
    while (i < temp.length)
    {
      result[i] = ((Property)temp[i]);
      i++;
    }
    return result;
  }

  /**
   * Names sort in String natural order, e.g. _path before name before usage, because '_' sorts
   * before lowercase letters.
   */
  public Property[] getAllPropertiesSorted()
  {
    Iterator names = new TreeSet(this.props.keySet()).iterator();
    ArrayList nameOnlyList = new ArrayList();
    while (names.hasNext())
    {
      nameOnlyList.add(names.next());
    }
    String[] nameArray = (String[])nameOnlyList.toArray(new String[0]);
    Property[] result = new Property[nameArray.length];
    for (int i = 0; i < nameArray.length; i++)
    {
      result[i] = ((Property)this.props.get(nameArray[i]));
    }
    return result;
  }

  /**
   * The stream is not closed here, so the caller closes it. Read errors are wrapped in a checked
   * Exception.
   */
  public void load(FileInputStream f) throws Exception
  {
    Properties tempProps = new Properties();
    try
    {
      tempProps.load(f);
      load(tempProps);
    }
    catch (IOException e)
    {
      throw new Exception(e);
    }
  }

  public void load(Properties tempProps)
  {
    Enumeration propertyNames = tempProps.keys();
    while (propertyNames.hasMoreElements())
    {
      String item = (String)propertyNames.nextElement();
      addProperty(item, tempProps.getProperty(item));
    }
  }

  /**
   * Adds the same Property instances, so both containers share them; names already present are
   * replaced.
   */
  public void load(PropertiesContainer tempProps)
  {
    Property[] list = tempProps.getAllProperties();
    int i = 0;
    while (i < list.length)
    {
      addProperty(list[i]);
      i++;
    }
  }

  /**
   * Fills a new container with Property.clone() of each entry instead of calling super.clone().
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    PropertiesContainer result = new PropertiesContainer();
    Property[] props = getAllProperties();
    for (int i = 0; i < props.length; i++)
    {
      result.addProperty((Property)props[i].clone());
    }
    return result;
  }
}
