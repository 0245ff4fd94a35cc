/*
 * Adds the new name and path a library is to take on import. Both are written as tags inside the
 * library's element, and both must be non-empty when read back.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.HydrationException;

import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Element;

public class LibraryToImport extends Library implements ObjectToImport
{
    /**
     * These fields have no initializers, so the values set by hydrateFromElement during the
     * Library constructor survive. Giving either field an initializer would reset it after
     * hydration.
     */
    private String newName;
    private String newPath;
    
    public LibraryToImport(Element e, CachedXPathAPI xp) 
    {
        super(e, xp);
    }    
        
    public LibraryToImport(String guid, int number, String name, String path, String description)
    {
        super(guid, number, name, path, description);
    }   
    
    public LibraryToImport(Library library)
    {
        // Copies the library's fields. newName and newPath stay null until they are set.
        super(library.getGuid(), library.getNumber(), library.getName(), library.getPath(), library.getDescription());
    }

    public Element serializeIntoDocument(Element parent) 
    {
        Element e = super.serializeIntoDocument(parent);
        // Written inside the LIBRARY element that Library returned.
        XMLHelper.addTag(e, TagName.NEW_NAME, this.newName);
        XMLHelper.addTag(e, TagName.NEW_PATH, this.newPath);
        return e;
    }
    
    /**
     * Library's fields are read first, so a bad number or missing tag fails before the import
     * fields are checked.
     */
    public void hydrateFromElement(Element e, CachedXPathAPI xp) throws TransformerException 
    {
        super.hydrateFromElement(e, xp);
        // The name is checked before the path is read, so a missing name fails first.
        this.newName = XMLHelper.getNodeValue(xp, e, TagName.NEW_NAME, true);
        if (this.newName == null || this.newName.equals(""))
            throw new HydrationException("Unable to hydrate new name");
        this.newPath = XMLHelper.getNodeValue(xp, e, TagName.NEW_PATH, true);
        if (this.newPath == null || this.newPath.equals(""))
            throw new HydrationException("Unable to hydrate new path");
    }

    /**
     * @return the newName
     */
    public String getNewName() 
    {
        return newName;
    }

    /**
     * @param newName the newName to set
     */
    public void setNewName(String newName) 
    {
        this.newName = newName;
    }

    /**
     * @return the newPath
     */
    public String getNewPath() 
    {
        return newPath;
    }

    /**
     * @param newPath the newPath to set
     */
    public void setNewPath(String newPath) 
    {
        this.newPath = newPath;
    }
}
