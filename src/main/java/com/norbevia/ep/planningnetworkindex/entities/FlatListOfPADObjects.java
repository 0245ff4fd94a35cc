/*
 * Collection base that refuses a second object with the same URI object name. add checks the name
 * before handing the object to the base add, and addAcceptableObject records the name once the
 * object is accepted.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import com.norbevia.ep.planningnetworkindex.exceptions.InvalidPADObjectException;

import java.util.ArrayList;
import java.util.List;

public abstract class FlatListOfPADObjects extends PADObjects
{

	/**
	 * Names are added here only through addAcceptableObject.
	 */
	private List padObjectNames = new ArrayList();
	
	abstract public void add(PADURI uri, String guid);
	
	/**
	 * Subclasses should call this method 
	 */
	protected void add(PADObject o)
	{	    
	    checkNameUnique(o.getURI().objectName());
		super.add(o);
	}
	
	void checkNameUnique(String padObjectName)
	{
		if (padObjectNames.contains(padObjectName))
			throw new InvalidPADObjectException("The PAD object name '" + padObjectName + "'" +
												" is already in use by another object in this list");
		
	}
	
	void addAcceptableObject(PADObject o)
	{
	    padObjectNames.add(o.getURI().objectName());
		super.addAcceptableObject(o);
	}
}
