/*
 * Holds one node of a content tree built from a property set. The constructor reads searchPath,
 * defaultName and hasChildren from the container and keeps the container itself. Children are
 * cached in an array: hasChildren fills it lazily through getChildren(boolean), refreshChildren
 * discards it, and subclasses or callers supply it with setChildren.
 */
package com.norbevia.ep.dataimportservice.sdk;

public class ContentItem
  implements IContentItem
{
  protected String searchPath;
  protected String description;
  protected String name;
  protected ITreeItem[] children;
  protected boolean hasChildren;
  protected ITreeItem parent;
  protected boolean canHaveChildren = true;
  protected String classType;
  protected PropertiesContainer properties;

  /**
   * Name falls back from defaultName to the search path to "<unknown>". A hasChildren value of
   * "true" (any case) sets both flags, any other string clears them, and a missing one leaves
   * canHaveChildren true.
   */
  protected ContentItem(PropertiesContainer fromProps)
  {
    Property tempProperty = fromProps.getProperty("searchPath");
    if (tempProperty != null)
    {
      this.searchPath = ((String)tempProperty.getValue());
    }
    tempProperty = fromProps.getProperty("defaultName");
    if (tempProperty != null)
      this.name = ((String)tempProperty.getValue());
    else if (this.searchPath != null) {
      this.name = this.searchPath;
    }
    else {
      this.name = "<unknown>";
    }
    tempProperty = fromProps.getProperty("hasChildren");
    if (tempProperty != null)
    {
      boolean tempBoolean = Boolean.valueOf((String)tempProperty.getValue()).booleanValue();
      this.hasChildren = tempBoolean;
      this.canHaveChildren = tempBoolean;
    }
    this.properties = fromProps;
  }

  /**
   * Drops the cached array and calls getChildren(deep) again. The returned array is not stored
   * here, so the cache stays null until setChildren or hasChildren fills it.
   */
  public void refreshChildren(boolean deep) throws Exception
  {
    if (this.children != null)
    {
      this.children = null;
      this.hasChildren = false;
    }
    getChildren(deep);
  }

  /**
   * Calls getChildren(false) only when nothing is cached and children are allowed. A null result
   * becomes an empty array, so the base class, whose getChildren(false) returns null, answers
   * false and later calls skip the lookup.
   */
  public boolean hasChildren()
    throws Exception
  {
    if ((this.children == null) && (this.canHaveChildren)) {
      this.children = getChildren(false);
    }
    if (this.children == null)
    {
      this.children = new ITreeItem[0];
    }
    this.hasChildren = (this.children.length > 0);
    return this.hasChildren;
  }

  public String getSearchPath()
  {
    return this.searchPath;
  }

  /**
   * Formats as name (classType, searchPath); an unset class type prints as null, e.g. "Sales
   * (null, /a)".
   */
  public String toString()
  {
    StringBuffer result = new StringBuffer(this.name);
    result.append(" (");
    result.append(this.classType);
    result.append(", ");
    result.append(this.searchPath);
    result.append(")");
    return result.toString();
  }

  public PropertiesContainer getProperties() {
    return this.properties;
  }
  public String getClassType() {
    return this.classType; } 
  public boolean canHaveChildren() { return this.canHaveChildren; } 
  public ITreeItem[] getChildren() { return this.children; } 
  public ITreeItem[] getChildren(boolean deep) throws Exception { return null; }

  public String getDescription()
  {
    return this.description;
  }

  public String getName()
  {
    return this.name;
  }

  public ITreeItem getParent() {
    return this.parent;
  }

  public void setCanHaveChildren(boolean canHaveChildren) {
    this.canHaveChildren = canHaveChildren;
  }

  public void setParent(ITreeItem parent) {
    this.parent = parent;
  }

  public void setHasChildren(boolean hasChildren) {
    this.hasChildren = hasChildren;
  }

  public void setChildren(ITreeItem[] children)
  {
    this.children = children;
  }

  public void setClassType(String classType) {
    this.classType = classType;
  }
}
