/*
 * Describes a library by GUID, number, name, path and description, and converts it to and from a
 * LIBRARY XML element. The element constructor runs hydrateFromElement, which subclasses can
 * override, and wraps any TransformerException in HydrationException.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.HydrationException;

import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Element;

public class Library extends Entity 
{
    private int number;
    private String name;
    private String path;
    private String description;
    
    public Library(String guid, int number, String name, String path, String description)
    {
        this.guid = guid;
        this.number = number;
        this.name = name;
        this.path = path;
        this.description = description;
    }   
    
    public Library(Element e, CachedXPathAPI xp)
    {
        // hydrateFromElement is called from the constructor, so an override runs before the
        // subclass's own field initializers. A subclass field with an initializer would overwrite
        // the value that the override read.
        try
        {
            hydrateFromElement(e, xp);
        }
        catch (TransformerException ex)
        {
            throw new HydrationException(ex);
        }
    }         
    
    protected void hydrateFromElement(Element e, CachedXPathAPI xp) throws TransformerException 
    {
        this.guid = XMLHelper.getNodeValue(xp, e, TagName.GUID);
        String number = XMLHelper.getNodeValue(xp, e, TagName.NUMBER);
        // The number tag must be a decimal integer. Anything else throws NumberFormatException,
        // which the constructor does not turn into HydrationException.
        this.number = new Integer(number).intValue();
        this.name = XMLHelper.getNodeValue(xp, e, TagName.NAME);
        this.path = XMLHelper.getNodeValue(xp, e, TagName.PATH);
        this.description = XMLHelper.getNodeValue(xp, e, TagName.DESCRIPTION, true);
        // The description is optional: a missing one becomes "", which matches what
        // serializeIntoDocument writes for null.
        if (this.description == null)
            this.description = "";
    }

    public Element serializeIntoDocument(Element parent) 
    {
        Element e = XMLHelper.addTag(parent, TagName.LIBRARY);
        XMLHelper.addTag(e, TagName.GUID, this.guid);
        XMLHelper.addTag(e, TagName.NUMBER, new Integer(this.number).toString());
        XMLHelper.addTag(e, TagName.NAME, this.name);
        XMLHelper.addTag(e, TagName.PATH, this.path);
        // Writes "" for a null description so that the tag is always present.
        String description = this.description;
        if (description == null)
            description = "";
        XMLHelper.addTag(e, TagName.DESCRIPTION, description);
        return e;
    }
    
    public String getDescription()
    {
        return description;
    }

    public String getName()
    {
        return name;
    }

    public int getNumber()
    {
        return number;
    }

    public String getPath()
    {
        return path;
    }

    public String getDisplayNameForType()
    {
        return "Library";
    }
}
