/*
 * Base of every request: holds a version, a name and a limited-contents flag and converts them to
 * and from an XML string. hydrate first extracts the userinformation and usermapping text by plain
 * string search, then parses the rest and hands the DOM to hydrateFromDocument, which subclasses
 * extend after calling super. serialize creates a fresh document with a root element and lets the
 * serializeIntoDocument chain append tags. Those tags include the concrete class name as the
 * request type, which RequestFactory later reads.
 */
package com.norbevia.ep.planningnetworkindex.requests;

import com.norbevia.ep.epbranding.TextBranding;
import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.HydrationException;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.SerializationException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.jawin.COMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class Request
{

	private String name = "";
	private boolean limitedApplicationContents = false;
	private String version = "Unknown";

	protected String userInformationText = null;
	protected String userMappingText = null;

	/**
	 * Takes the version from TextBranding; on COMException the field keeps its initializer value
	 * "Unknown".
	 */
	public Request()
	{
		try
		{
			TextBranding textBranding = new TextBranding();
			version = textBranding.getproductVersion(4);
		}
		catch (COMException e)
		{
			// can't do anything about this situation, keep the default version
		}
	}

	/**
	 * hydrateFromDocument is a virtual call made during construction, so subclass overrides run
	 * before the subclass's own field initializers and constructor body.
	 */
	public Request(String serializedRequest)
	{
		hydrate(serializedRequest);
	}

	public void hydrate(String serializedRequest)
	{
		try
		{
			// Each block cuts the element's inner text out before parsing. From the extracted text
			// it drops the first nine and last three characters, then rebuilds the request with
			// the opening tag joined directly to the closing one, leaving the element empty. For
			// example, an inner text of 20 characters keeps characters 9 to 16, 8 in all. A
			// missing closing tag, or an inner text shorter than 12 characters, makes substring
			// throw, which ends as a HydrationException.
			int startIndex = serializedRequest.indexOf("<userinformation>");
			if (startIndex != -1)
			{
				startIndex = startIndex + "<userinformation>".length();
				int endIndex = serializedRequest.indexOf("</userinformation>");
				userInformationText = serializedRequest.substring(startIndex, endIndex);
				userInformationText = userInformationText.substring(9, userInformationText.length() - 3);
				serializedRequest = serializedRequest.substring(0, startIndex) + serializedRequest.substring(endIndex);

			}
			startIndex = serializedRequest.indexOf("<usermapping>");
			if (startIndex != -1)
			{
				startIndex = startIndex + "<usermapping>".length();
				int endIndex = serializedRequest.indexOf("</usermapping>");
				userMappingText = serializedRequest.substring(startIndex, endIndex);
				userMappingText = userMappingText.substring(9, userMappingText.length() - 3);
				serializedRequest = serializedRequest.substring(0, startIndex) + serializedRequest.substring(endIndex);
			}
			Document document = XMLHelper.parseSerialization(serializedRequest);
			CachedXPathAPI xPathAPI = new CachedXPathAPI();
			hydrateFromDocument(document, xPathAPI);
		}
		catch (Throwable t)
		{
			throw new HydrationException(t);
		}
	}

	public void hydrateFromDocument(Document document, CachedXPathAPI xPathAPI) throws TransformerException
	{
		// A missing version tag yields null, which is replaced by lowercase "unknown"; this
		// differs from the constructor default "Unknown".
		version = XMLHelper.getNodeValue(xPathAPI, document.getDocumentElement(), TagName.VERSION, true);
		if (version == null)
			version = "unknown";
		name = XMLHelper.getNodeValue(xPathAPI, document.getDocumentElement(), TagName.FILE_SYSTEM_LOCATION);
		String value = XMLHelper.getNodeValue(xPathAPI, document.getDocumentElement(), TagName.LIMITED_APPLICATION_CONTENTS, true);
		// The flag is true when the tag is missing or holds "1", and false for any other value,
		// e.g. "0" or "true".
		if (!(value == null||value.equals("1")))
		{
			limitedApplicationContents = false;
		}
		else
		{
			limitedApplicationContents = true;
		}

	}

	public String serialize()
	{
		Element rootNode = getRootElement();
		serializeIntoDocument(rootNode);
		String serializedRequest = XMLHelper.serializeDOMDocument(rootNode.getOwnerDocument());
		return serializedRequest;
	}

	void serializeIntoDocument(Element node)
	{
		XMLHelper.addTag(node, TagName.VERSION, version);
		XMLHelper.addTag(node, TagName.FILE_SYSTEM_LOCATION, name);
		String value = XMLHelper.serializeBoolean(limitedApplicationContents);
		XMLHelper.addTag(node, TagName.LIMITED_APPLICATION_CONTENTS, value);
		// The type written is the fully qualified class name from getRequestType, which
		// RequestFactory uses to choose the class on hydration.
		XMLHelper.addTag(node, TagName.REQUEST_TYPE, getRequestType());
	}

	private Element getRootElement()
	{
		try
		{
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document document = documentBuilder.newDocument();
			Element rootNode = document.createElement(TagName.ROOT.getTagName());
			document.appendChild(rootNode);
			return rootNode;
		}
		catch (Throwable t)
		{
			throw new SerializationException(t);
		}
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isLimitedApplicationContents()
	{
		return limitedApplicationContents;
	}

	public void setLimitedApplicationContents(boolean limitedApplicationContents)
	{
		this.limitedApplicationContents = limitedApplicationContents;
	}

	public String getRequestType()
	{
		return getClass().getName();
	}

	public String getVersion()
	{
		return version;
	}
}
