/*
 * Contract for a navigable tree node: its properties, class type, parent and children.
 * getChildren() returns what is held, while the boolean overload and refreshChildren may load
 * them.
 */
package com.norbevia.ep.dataimportservice.sdk;

public abstract interface ITreeItem
{
  public abstract PropertiesContainer getProperties();

  public abstract String getClassType();

  public abstract boolean canHaveChildren();

  public abstract ITreeItem[] getChildren();

  public abstract ITreeItem[] getChildren(boolean paramBoolean)
    throws Exception;

  public abstract void refreshChildren(boolean paramBoolean)
    throws Exception;

  public abstract String getDescription();

  public abstract boolean hasChildren()
    throws Exception;

  public abstract String getName();

  public abstract ITreeItem getParent();
}
