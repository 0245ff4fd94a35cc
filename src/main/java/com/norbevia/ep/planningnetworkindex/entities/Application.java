/*
 * Models an application entry that holds an app ID and display name on top of the base object's
 * URI and GUID. It writes itself to XML as an APPLICATION element and reads those two fields back
 * from an element after the base fields. Its URI must have exactly four parts, and the second part
 * names the datastore.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;

import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Element;

public class Application extends PADObject
{

	private String appID;
	private String displayName;
	
	/**
	 * Both strings are required here. A null for either ends construction with
	 * NullPointerException, after the base constructor has already run.
	 */
	public Application(PADURI paduri, String guid, String appID, String displayName) 
	{
		super(paduri, guid);
		if (appID == null)
			throw new NullPointerException("The appID must be specified");
		this.appID = appID;
		if (displayName == null)
			throw new NullPointerException("The display name must be specified");
		this.displayName = displayName;
	}

	public Application(Element e, CachedXPathAPI xpath) 
	{
		super(e, xpath);
	}

	public void hydrateFromElement(Element e, CachedXPathAPI xp) throws TransformerException 
	{
		super.hydrateFromElement(e, xp);
		this.appID = XMLHelper.getNodeValue(xp, e, TagName.APPID);
		this.displayName = XMLHelper.getNodeValue(xp, e, TagName.DISPLAYNAME);
	}

	public Element serializeIntoDocument(Element parent) 
	{
		// The child element is created first so that the base class writes its own tags inside it.
		// The element is returned so that subclasses can append more tags to it.
		Element e = XMLHelper.addTag(parent, TagName.APPLICATION);		
		super.serializeIntoDocument(e);
		
		XMLHelper.addTag(e, TagName.APPID, this.appID);		
		XMLHelper.addTag(e, TagName.DISPLAYNAME, this.displayName);
		
		return e;
	}
	
	void checkURI(PADURI uri)
	{
		super.checkURI(uri);
		
		// This check runs after the base URI check. getDatastoreNameFromURI depends on this count
		// because it reads index 1 of the parts.
		int expectedParts = 4;
		if (uri.getParts().length != expectedParts)
			throw new RuntimeException("The application URI should have " + expectedParts + 
									   " parts, but it is '" + uri + "'");
				
	}

	public String getDatastoreNameFromURI()
	{
	    return super.getURI().getParts()[1];
	}
	
	public String getApplicationNameFromURI()
	{
	    return getURI().objectName();
	}
	
	public int getAssociatedPADObjectTypeID()
	{
		return 2002;
	}
	public String getPADContainerName()
	{
		return "applications";
	}
	public String getDisplayNameForType() 
	{
		return "Application";
	}

	public String getAppID() 
	{
		return appID;
	}
	
	public void setAppID(String appID) 
	{
		this.appID = appID;
	}

	public String getDisplayName() 
	{
		return displayName;
	}
	
	public void setDisplayName(String displayName) 
	{
		this.displayName = displayName;
	}
}
