/*
 * Adds a replacement name to a Macro that is being imported. The name is written as a NEW_NAME tag
 * after the base tags and read back during hydration, where a missing or empty value fails. Only
 * the (uri, guid) constructor sets the name; the copy constructor leaves it null until setNewName
 * is called.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.HydrationException;

import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Element;

public class MacroToImport extends Macro implements ObjectToImport {

	private String newName;

	/**
	 * Starts the new name as the last path segment of the URI, so an unrenamed import keeps its
	 * current name.
	 */
	public MacroToImport(PADURI uri, String guid) {
		super(uri, guid);
		this.newName = uri.objectName();
	}

	public MacroToImport(Element e, CachedXPathAPI x) {
		super(e,x);

	}

	/**
	 * The URI is cloned so that the copy holds its own PADURI instance, and later changes to its
	 * URI field do not reach m.
	 */
	public MacroToImport(Macro m) {
		super(((PADURI)m.getURI().clone()), m.getGuid());
	}

	public String getNewName() {
		return this.newName;
	}

	public void setNewName(String name) {
		this.newName = name;
	}

	public Element serializeIntoDocument(Element parentNode) {
		Element e = super.serializeIntoDocument(parentNode);
		XMLHelper.addTag(e,TagName.NEW_NAME,this.newName);

		return e;
	}

	public void hydrateFromElement(Element element, CachedXPathAPI x) throws TransformerException {
		super.hydrateFromElement(element, x);
		this.newName = XMLHelper.getNodeValue(x,element,TagName.NEW_NAME,true);

		// A blank NEW_NAME tag counts as missing, so the object cannot be built without a usable
		// name.
		if (this.newName==null || this.newName.equals("")) throw new HydrationException("Unable to hydrate new name");
	}
}
