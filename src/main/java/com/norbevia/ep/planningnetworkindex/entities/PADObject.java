/*
 * The common base for PAD objects, identified by a slash-separated URI and a guid. It can be built
 * from values, where the URI is normalised and checked, or from a DOM element through
 * hydrateFromElement. It writes the same two tags, URI and GUID, that hydration reads. Subclasses
 * supply type information and may override checkURI.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.HydrationException;

import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Element;

public abstract class PADObject extends Entity {
	private PADURI uri = null;
	
	public PADObject(PADURI uri, String guid) {
		if (uri == null) {
			throw new NullPointerException("The URI must be provided");
		}
		
		// The prefix is stripped before checkURI runs, so subclass checks see the shortened path.
		// This changes the caller's PADURI in place.
		stripPADInfoFromURI(uri);
		
		checkURI(uri);
		
		this.uri = uri;
		
		if (guid == null) {
			throw new NullPointerException("The guid must be provided");
		}
		
		this.guid = guid;
		
	}

	private void stripPADInfoFromURI(PADURI uri) {
        // The check ignores case. For "PAD/abc/x/y", indexOf("/",5) finds the slash at index 7 and
        // the URI becomes "x/y". If there is no slash after index 5, indexOf gives -1, the
        // substring starts at 0, and the URI stays as it was.
        if (uri.URI.toLowerCase().startsWith("pad/")) {
            uri.URI = uri.URI.substring(uri.URI.indexOf("/",5)+1);
        }		
	}
	
	/**
	 * Wraps the checked TransformerException in HydrationException. Hydration here skips both
	 * prefix stripping and checkURI.
	 */
	PADObject(Element e, CachedXPathAPI x) {
		try {
			hydrateFromElement(e,x);
		} catch (TransformerException e1) {
			throw new HydrationException(e1);
		}
	}
		
	/**
	 * The tags are added straight to parentNode, with no child wrapper, and the same node is
	 * returned so subclasses can append more tags.
	 */
	public Element serializeIntoDocument(Element parentNode) {
		XMLHelper.addTag(parentNode,TagName.URI,uri.URI);
		XMLHelper.addTag(parentNode,TagName.GUID,guid);
		return parentNode;
	}
	
	public void hydrateFromElement(Element element, CachedXPathAPI x) throws TransformerException {
		uri = new PADURI(XMLHelper.getNodeValue(x, element, TagName.URI));
		this.guid = XMLHelper.getNodeValue(x,element,TagName.GUID);
	}
	
	void checkURI(PADURI uri) {
		//subclasses can override and do any checking they want. Otherwise no check performed
	}
	
	public PADURI getURI() {
		return uri;
	}
	
	public abstract int getAssociatedPADObjectTypeID();
	
	public abstract String getPADContainerName();
	
	public abstract String getDisplayNameForType();

	/**
	 * Returns the text after the last slash of the URI.
	 */
	public String getName() {
		return this.uri.objectName();
	}
}
