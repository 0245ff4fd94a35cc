/*
 * Tree node that also exposes its search path.
 */
package com.norbevia.ep.dataimportservice.sdk;

public abstract interface IContentItem extends ITreeItem
{
  public abstract String getSearchPath();
}
