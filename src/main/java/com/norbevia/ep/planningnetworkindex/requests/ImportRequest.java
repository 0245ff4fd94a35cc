/*
 * Makes the entity request fill its collections with the import variants of applications,
 * inter-application links, macros and libraries. It also adds a user-mapping string and an
 * automatic flag. The base hydration calls the package-private hook methods here once per matching
 * XML element, so these overrides decide which entity class is built. The user mapping is not read
 * from the DOM: it comes from raw text that Request.hydrate cut out of the request before parsing.
 */
package com.norbevia.ep.planningnetworkindex.requests;

import com.norbevia.ep.planningnetworkindex.entities.ApplicationToImport;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLinkToImport;
import com.norbevia.ep.planningnetworkindex.entities.LibraryToImport;
import com.norbevia.ep.planningnetworkindex.entities.MacroToImport;
import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ImportRequest extends RequestWithEntities
{

	private String userMapping;
	private boolean automaticallyGTPApplications;

	public ImportRequest(String serializedRequest)
	{
		super(serializedRequest);
	}

	/**
	 * Only this constructor sets userMapping directly; the string constructor relies on
	 * hydrateUserMapping to turn a missing value into an empty string.
	 */
	public ImportRequest()
	{
		userMapping = "";
	}

	/**
	 * Runs the base hydration first, so version, name and all entity collections are filled before
	 * the user mapping and the flag are read.
	 */
	public void hydrateFromDocument(Document doc, CachedXPathAPI xpath) throws TransformerException, javax.xml.transform.TransformerException
	{
		super.hydrateFromDocument(doc, xpath);
		hydrateUserMapping(doc, xpath);
		String automaticallyGTPString = XMLHelper.getNodeValue(xpath, doc.getDocumentElement(), TagName.AUTOMATICALLY_GTP);
		automaticallyGTPApplications = XMLHelper.hydrateBoolean(automaticallyGTPString);
	}

	void serializeIntoDocument(Element node)
	{
		super.serializeIntoDocument(node);
		// A null mapping, possible after setUserMapping(null), is written as an empty tag, so the
		// user-mapping element is written in both cases.
		if (userMapping == null)
		{
			XMLHelper.addTag(node, TagName.USER_MAPPING, "");
		}
		else
		{
			XMLHelper.addTag(node, TagName.USER_MAPPING, userMapping);
		}
		String automaticallyGTPString = XMLHelper.serializeBoolean(automaticallyGTPApplications);
		XMLHelper.addTag(node, TagName.AUTOMATICALLY_GTP, automaticallyGTPString);
	}

	/**
	 * Both parameters are unused; the value comes from userMappingText, which Request.hydrate set
	 * while stripping the usermapping content from the raw request string.
	 */
	private void hydrateUserMapping(Document document, CachedXPathAPI xPathAPI) throws javax.xml.transform.TransformerException
	{
		if (userMappingText == null)
		{
			userMapping = "";
		}
		else
		{
			userMapping = userMappingText;
		}
	}

	public String getUserMapping()
	{
		return userMapping;
	}

	public void setUserMapping(String userInformation)
	{
		this.userMapping = userInformation;
	}

	/**
	 * Hook called by RequestWithEntities for each application element; building
	 * ApplicationToImport here instead of Application makes the applications collection hold
	 * import entities.
	 */
	void hydrateApplication(CachedXPathAPI xPathAPI, Node item)
	{
		Element element = (Element) item;

		ApplicationToImport application = new ApplicationToImport(element, xPathAPI);
		applications.add(application);
	}

	void hydrateInterApplicationLink(CachedXPathAPI xPathAPI, Node item)
	{
		Element element = (Element) item;
		InterApplicationLinkToImport link = new InterApplicationLinkToImport(element, xPathAPI);
		interApplicationLinks.add(link);
	}

	void hydrateMacro(CachedXPathAPI xPathAPI, Node item) throws javax.xml.transform.TransformerException
	{
		Element element = (Element) item;
		MacroToImport macro = new MacroToImport(element, xPathAPI);
		macros.add(macro);
	}

	void hydrateLibrary(CachedXPathAPI xPathAPI, Node item)
	{
		Element element = (Element) item;
		LibraryToImport library = new LibraryToImport(element, xPathAPI);
		libraries.add(library);

	}

	public boolean isAutomaticallyGTPApplications()
	{
		return automaticallyGTPApplications;
	}

	public void setAutomaticallyGTPApplications(boolean automaticallyGTPApplications)
	{
		this.automaticallyGTPApplications = automaticallyGTPApplications;
	}

}
