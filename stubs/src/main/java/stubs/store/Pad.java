// Part of the stand-ins for the planning servers: the planning administration domain (PAD) kept in
// EP_HOME/pad.xml. Root <PAD name id> holding <datastore name id> elements with their
// <application name id> elements, and <macro name id> and <link name id> elements; each may carry
// <properties><property propidref="pr_...">text</property></properties> and
// <permissions><permission>CAM id</permission></permissions>.
package stubs.store;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import stubs.home.Home;

public final class Pad
{
	private Pad()
	{
	}

	public static File file()
	{
		return Home.file("pad.xml");
	}

	public static Document load()
	{
		String text = Home.read(file());
		if (text == null)
		{
			throw new IllegalStateException("There is no PAD: " + file() + " is missing");
		}
		return parse(text);
	}

	public static Document parse(String text)
	{
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(text)));
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Not well-formed XML: " + e.getMessage(), e);
		}
	}

	public static synchronized void save(Document doc)
	{
		Home.write(file(), xml(doc.getDocumentElement(), true));
	}

	public static String name()
	{
		return load().getDocumentElement().getAttribute("name");
	}

	public static String guid()
	{
		return load().getDocumentElement().getAttribute("id");
	}

	/** The element (the PAD itself included) whose id is the GUID, ignoring case, or null. */
	public static Element find(Document doc, String guid)
	{
		if (doc.getDocumentElement().getAttribute("id").equalsIgnoreCase(guid))
		{
			return doc.getDocumentElement();
		}
		NodeList all = doc.getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++)
		{
			Element e = (Element) all.item(i);
			if (e.hasAttribute("id") && e.getAttribute("id").equalsIgnoreCase(guid))
			{
				return e;
			}
		}
		return null;
	}

	/** All elements with that tag (datastore, application, macro, link) in document order. */
	public static List<Element> elements(Document doc, String tag)
	{
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = doc.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++)
		{
			list.add((Element) nodes.item(i));
		}
		return list;
	}

	/** The text of the element's own property with that propidref, or null. */
	public static String property(Element e, String propidref)
	{
		for (Element p : children(e, "properties"))
		{
			for (Element q : children(p, "property"))
			{
				if (q.getAttribute("propidref").equals(propidref))
				{
					return q.getTextContent();
				}
			}
		}
		return null;
	}

	public static void setProperty(Element e, String propidref, String value)
	{
		List<Element> props = children(e, "properties");
		Element properties = props.isEmpty() ? (Element) e.insertBefore(e.getOwnerDocument().createElement("properties"),
				e.getFirstChild()) : props.get(0);
		for (Element q : children(properties, "property"))
		{
			if (q.getAttribute("propidref").equals(propidref))
			{
				q.setTextContent(value);
				return;
			}
		}
		Element q = e.getOwnerDocument().createElement("property");
		q.setAttribute("propidref", propidref);
		q.setTextContent(value);
		properties.appendChild(q);
	}

	/** The CAM ids in the element's own permissions. */
	public static List<String> permissions(Element e)
	{
		List<String> ids = new ArrayList<String>();
		for (Element p : children(e, "permissions"))
		{
			for (Element q : children(p, "permission"))
			{
				ids.add(q.getTextContent());
			}
		}
		return ids;
	}

	public static List<Element> children(Element e, String tag)
	{
		List<Element> list = new ArrayList<Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element && ((Element) n).getTagName().equals(tag))
			{
				list.add((Element) n);
			}
		}
		return list;
	}

	/** The element as XML text; without permissions (at any depth) unless asked for. */
	public static String xml(Element e, boolean withPermissions)
	{
		Element copy = (Element) e.cloneNode(true);
		if (!withPermissions)
		{
			NodeList perms = copy.getElementsByTagName("permissions");
			for (int i = perms.getLength() - 1; i >= 0; i--)
			{
				perms.item(i).getParentNode().removeChild(perms.item(i));
			}
		}
		return Home.xml(copy);
	}
}
