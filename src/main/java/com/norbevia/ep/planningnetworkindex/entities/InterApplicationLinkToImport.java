/*
 * Adds the new name a link is to take on import. The name is written as a NEW_NAME tag after the
 * link's own tags, and it must be present and non-empty when read back.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.HydrationException;

import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Element;

public class InterApplicationLinkToImport extends InterApplicationLink implements ObjectToImport
{
    private String newName;

    public InterApplicationLinkToImport(PADURI PADURI, String guid) 
    {
        super(PADURI, guid);
        // Defaults the new name to the URI's object name, so a link built this way keeps its
        // current name unless setNewName is called.
        this.newName = PADURI.objectName();
    }
    
    public InterApplicationLinkToImport(Element element, CachedXPathAPI xpathClient) 
    {
        super(element, xpathClient);
    }

    public InterApplicationLinkToImport(InterApplicationLink interApplicationLink)
    {
        // Goes straight to InterApplicationLink's constructor, so newName is left null here,
        // unlike in the URI constructor.
        super((PADURI)interApplicationLink.getURI().clone(), interApplicationLink.getGuid());
    }

    public String getNewName() 
    {
        return newName;
    }

    public void setNewName(String newName) 
    {
        this.newName = newName;
    }

    public Element serializeIntoDocument(Element parent) 
    {
        Element e = super.serializeIntoDocument(parent);
        XMLHelper.addTag(e, TagName.NEW_NAME, this.newName);
        return e;
    }
    
    public void hydrateFromElement(Element e, CachedXPathAPI xp) throws TransformerException 
    {
        super.hydrateFromElement(e, xp);
        this.newName = XMLHelper.getNodeValue(xp, e, TagName.NEW_NAME, true);
        // Null and empty are both refused with HydrationException.
        if (this.newName == null || this.newName.equals(""))
            throw new HydrationException("Unable to hydrate new name");
    }
}
