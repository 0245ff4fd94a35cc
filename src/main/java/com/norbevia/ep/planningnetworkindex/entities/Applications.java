/*
 * Keeps a collection of applications and refuses an entry whose app ID is already held anywhere in
 * it, or whose URI name is already used in the same datastore. checkObjectIsAcceptable runs both
 * checks before the base check. addAcceptableObject records the app ID and files the name under
 * its datastore, so later checks see them.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import com.norbevia.ep.planningnetworkindex.exceptions.InvalidPADObjectException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Applications extends PADObjects 
{

	private static final long serialVersionUID = -3214892904162572478L;
	
    /**
     * Every accepted app ID, across all datastores.
     */
    private List appIDs = new ArrayList();
    /**
     * Maps a datastore name to a list of application names. A datastore's list is created when its
     * first application is added.
     */
    private Map datastores = new HashMap();
	
	public void add(PADURI uri, String guid, String appID, String displayName) 
	{
		this.add(new Application(uri, guid, appID, displayName));
	}
	
	public void add(Application app) 
	{
		super.add(app);
	}
	
	private void checkAppIDIsUnique(PADObject o)
	{
		// Casts to Application, so any other object fails here with ClassCastException.
		String appID = ((Application)o).getAppID();
		if (appIDs.contains(appID))
			throw new InvalidPADObjectException("The AppID '" + appID + "' is already in use by an object in this collection");		
	}	
	
	void addAcceptableObject(PADObject o)
	{
	    String appID = ((Application)o).getAppID();
        appIDs.add(appID);		
        String datastoreName = this.getDatastoreNameFromPADURI(o);
        List applicationNames = (List)datastores.get(datastoreName);
        if (applicationNames == null)
        {
            applicationNames = new ArrayList();
            datastores.put(datastoreName, applicationNames);
        }
        applicationNames.add(o.getURI().objectName());
		super.addAcceptableObject(o);
	}
	
	void checkObjectIsAcceptable(PADObject o)
	{
	    checkNameUnique(o);
		checkAppIDIsUnique(o);
		super.checkObjectIsAcceptable(o);
	}
	
	/**
	 * Example: with "Sales" recorded under datastore "DS1", another "Sales" in "DS1" is refused,
	 * but one in "DS2" passes, because only that datastore's list is searched.
	 */
	private void checkNameUnique(PADObject o)
	{
	    String datastoreName = this.getDatastoreNameFromPADURI(o);
	    List applicationNames = (List)datastores.get(datastoreName);
	    if (applicationNames != null)
	    {
            String applicationName = o.getURI().objectName();
            if (applicationNames.contains(applicationName))
	            throw new InvalidPADObjectException("There is already an application named '" + applicationName +
	                    "' in the list for datastore '" + datastoreName + "'");
	    }
	}
	
    private String getDatastoreNameFromPADURI(PADObject o) 
    {
        String[] parts = o.getURI().getParts();
        // Part 1 of datastores/<ds>/applications/<app>, as in getDatastoreNameFromURI.
        String datastoreName = parts[1];
        return datastoreName;
    }
}
