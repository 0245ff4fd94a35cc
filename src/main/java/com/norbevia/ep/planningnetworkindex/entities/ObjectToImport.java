/*
 * Lets callers read and set the replacement name carried by an object that is being imported,
 * whatever its type.
 */
package com.norbevia.ep.planningnetworkindex.entities;

public interface ObjectToImport {
	public String getNewName();
	public void setNewName(String name);
}
