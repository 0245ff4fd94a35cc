/*
 * Entity request that also holds user information, analyst-ID mappings, namespaces and a source
 * system name, each stored as a string. Hydration fills libraries with ScannedLibrary objects
 * through the overridden hook and applies defaults for absent tags. The user information comes
 * from raw text that Request.hydrate cut out before parsing, not from the DOM. With only the
 * implicit no-argument constructor, an instance is filled by calling hydrate, as RequestFactory
 * does.
 */
package com.norbevia.ep.planningnetworkindex.requests;

import com.norbevia.ep.planningnetworkindex.entities.ScannedLibrary;
import com.norbevia.ep.planningnetworkindex.entities.userinformation.UserInformation;
import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;

import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ScanResult extends RequestWithEntities
{

	private String userInfo = "";
	private String analystIDMappings = "";
	private String namespaces = "";
	private String sourceSystemName = "";

	/**
	 * userInformationText was set by Request.hydrate before this method ran. The other three
	 * fields fall back to empty strings when their tags are absent, except the source system name,
	 * which falls back to "Planning".
	 */
	public void hydrateFromDocument(Document document, CachedXPathAPI xPathAPI) throws TransformerException
	{
		super.hydrateFromDocument(document, xPathAPI);
		if (userInformationText == null)
		{
			userInfo = "";
		}
		else
		{
			userInfo = userInformationText;
		}
		String namespaceNode = XMLHelper.getNodeValue(xPathAPI, document.getDocumentElement(), TagName.NAMESPACES, true);
		if (namespaceNode == null)
		{
			namespaces = "";
		}
		else
		{
			namespaces = namespaceNode;
		}
		String analystNode = XMLHelper.getNodeValue(xPathAPI, document.getDocumentElement(), TagName.ANALYST_ID_MAPPINGS, true);
		if (analystNode == null)
		{
			analystIDMappings = "";
		}
		else
		{
			analystIDMappings = analystNode;
		}
		String sourceSystemNode = XMLHelper.getNodeValue(xPathAPI, document.getDocumentElement(), TagName.SOURCE_SYSTEM_NAME, true);
		if (sourceSystemNode == null)
		{
			sourceSystemName = "Planning";
		}
		else
		{
			sourceSystemName = sourceSystemNode;
		}

	}

	void serializeIntoDocument(Element node)
	{
		super.serializeIntoDocument(node);
		// Each field is written even when empty, so a later hydration finds all four tags.
		XMLHelper.addTag(node, TagName.USER_INFORMATION, userInfo);
		XMLHelper.addTag(node, TagName.ANALYST_ID_MAPPINGS, analystIDMappings);
		XMLHelper.addTag(node, TagName.NAMESPACES, namespaces);
		XMLHelper.addTag(node, TagName.SOURCE_SYSTEM_NAME, sourceSystemName);
	}

	/**
	 * Builds a new UserInformation from the stored string on each call rather than returning the
	 * string itself.
	 */
	public UserInformation getUserInfo()
	{
		return new UserInformation(userInfo);
	}

	public void setUserInfo(String userInfo)
	{
		this.userInfo = userInfo;
	}

	public String getNamespaces()
	{
		return namespaces;
	}

	public void setNamespaces(String namespaceInfo)
	{
		this.namespaces = namespaceInfo;
	}

	public String getAnalystIDMappings()
	{
		return analystIDMappings;
	}

	public void setAnalystIDMappings(String analystIDMappingsInfo)
	{
		this.analystIDMappings = analystIDMappingsInfo;
	}

	/**
	 * Overrides the library hook so that scanned libraries become ScannedLibrary objects.
	 */
	void hydrateLibrary(CachedXPathAPI xPathAPI, Node item)
	{
		Element element = (Element) item;
		ScannedLibrary library = new ScannedLibrary(element, xPathAPI);
		libraries.add(library);

	}

	public String getSourceSystemName()
	{
		return sourceSystemName;
	}

	public void setSourceSystemName(String sourceSystemName)
	{
		this.sourceSystemName = sourceSystemName;
	}

}
