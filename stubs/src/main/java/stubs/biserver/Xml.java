// Part of the stand-in BI server (see BiServer): XML text helpers.
package stubs.biserver;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

final class Xml
{
	private Xml()
	{
	}

	static String escape(String s)
	{
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static Element parse(String xml) throws Exception
	{
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	/** Child elements by local name, at any depth. */
	static java.util.List<Element> all(Element e, String localName)
	{
		java.util.List<Element> list = new java.util.ArrayList<Element>();
		org.w3c.dom.NodeList nodes = e.getElementsByTagNameNS("*", localName);
		for (int i = 0; i < nodes.getLength(); i++)
		{
			list.add((Element) nodes.item(i));
		}
		return list;
	}

	static String text(Element e, String localName)
	{
		java.util.List<Element> list = all(e, localName);
		return list.isEmpty() ? null : list.get(0).getTextContent();
	}
}
