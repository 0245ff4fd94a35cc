/*
 * A Library that also carries a mapping string, stored under the ANALYST_ID_MAPPINGS tag. On
 * serialization the tag is appended after the base library tags, and hydration reads it back after
 * the base fields.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;

import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Element;

public class ScannedLibrary extends Library {
	private String ugrMapping;
	
	public ScannedLibrary(String uri, int objectTypeID, String objectName, String guid, String applicationID, String ugrMapping) {
		super(uri, objectTypeID, objectName, guid, applicationID);
		this.ugrMapping=ugrMapping;
	}
	
	public ScannedLibrary(Element e, CachedXPathAPI x) {
		super(e, x);
	}
	
	public void hydrateFromElement(Element e, CachedXPathAPI x) throws TransformerException {
		super.hydrateFromElement(e, x);
		this.ugrMapping = XMLHelper.getNodeValue(x,e,TagName.ANALYST_ID_MAPPINGS,true);

	}
	
	/**
	 * A null mapping is written as an empty tag, so the tag is always present in the output.
	 */
	public Element serializeIntoDocument(Element parentNode) {
		Element e = super.serializeIntoDocument(parentNode);
		
		if (this.ugrMapping == null) {
			XMLHelper.addTag(e,TagName.ANALYST_ID_MAPPINGS, "");
		} else {
			XMLHelper.addTag(e,TagName.ANALYST_ID_MAPPINGS, this.ugrMapping);
		}
		
		return e;
	}
	
	public String getUGRMapping() {
		return this.ugrMapping;
	}
}
