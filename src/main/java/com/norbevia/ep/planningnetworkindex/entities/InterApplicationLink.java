/*
 * Represents a link object whose URI must have exactly two parts. It serializes as an
 * INTERAPPLICATIONLINK element wrapping the base tags, and it reports a fixed type ID, container
 * name and type display name.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Element;

public class InterApplicationLink extends PADObject
{
    
    public InterApplicationLink(PADURI PADURI, String guid) 
    {
        super(PADURI, guid);
    }
 
    public InterApplicationLink(Element element, CachedXPathAPI xpathClient) 
    {
        super(element, xpathClient);
    }

    public Element serializeIntoDocument(Element parent) 
    {
        // The wrapper element is made first so that the base tags land inside it. Returning it
        // lets subclasses append their own tags.
        Element e = XMLHelper.addTag(parent, TagName.INTERAPPLICATIONLINK);
        super.serializeIntoDocument(e);
        return e;
    }
    
    void checkURI(PADURI uri)
    {
        super.checkURI(uri);
        
        // For example, a three-part URI is refused with RuntimeException, but only after the base
        // check has passed.
        int expectedParts = 2;
        if (uri.getParts().length != expectedParts)
            throw new RuntimeException("The inter-application link URI should have " + expectedParts + 
                                       " parts, but it is '" + uri + "'");
    }

    public int getAssociatedPADObjectTypeID()
    {
        return 2010;
    }
    
    public String getPADContainerName()
    {
        return "LINK INSTANCES";
    }
   
    public String getDisplayNameForType()
    {
        return "Administration Link";
    }
}
