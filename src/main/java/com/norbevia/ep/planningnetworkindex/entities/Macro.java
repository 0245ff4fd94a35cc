/*
 * Represents a macro object whose URI must have exactly two parts. It serializes as a MACRO
 * element wrapping the base tags, and it reports a fixed type ID, container name and type display
 * name.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Element;

public class Macro extends PADObject
{

    public Macro(PADURI PADURI, String guid) 
    {
        super(PADURI, guid);
    }
 
    public Macro(Element element, CachedXPathAPI xpathClient) 
    {
        super(element, xpathClient);
    }

    public Element serializeIntoDocument(Element parent) 
    {
        // Created before the base call so that the base tags go inside it.
        Element e = XMLHelper.addTag(parent, TagName.MACRO);
        super.serializeIntoDocument(e);
        return e;
    }
    
    void checkURI(PADURI uri)
    {
        super.checkURI(uri);
        
        int expectedParts = 2;
        int actualParts = uri.getParts().length;
        // For example, a four-part URI is refused with "should have 2, not 4 parts" after the base
        // check.
        if (actualParts != expectedParts)
            throw new RuntimeException("The macro URI should have " + expectedParts + ", not " + actualParts + " parts");
    }

    public int getAssociatedPADObjectTypeID()
    {
        return 2009;
    }

    public String getPADContainerName()
    {
        return "MACRO INSTANCES";
    }

    public String getDisplayNameForType() 
    {
        return "Macro";
    }
}
