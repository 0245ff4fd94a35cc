/*
 * Base for named items that carry a GUID. They sort first by their type's display name, then by
 * name within one type.
 */
package com.norbevia.ep.planningnetworkindex.entities;

public abstract class Entity implements Comparable
{
	protected String guid;
	public String getGuid()
	{
		return guid;
	}
	abstract public String getName();
	abstract public String getDisplayNameForType();
	public int compareTo(Object o) 
	{
		if (o instanceof Entity)
		{
			Entity ent = (Entity)o;
			if (ent.getDisplayNameForType().equals(this.getDisplayNameForType()))
				return this.getName().compareTo(ent.getName());
			else
				return this.getDisplayNameForType().compareTo(ent.getDisplayNameForType());				
		}
		else
		{
			// A non-Entity compares as equal.
			return 0;
		}
	}

}
