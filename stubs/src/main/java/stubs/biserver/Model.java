// Part of the stand-in BI server (see BiServer): a published package, read from the caller's
// model description EP_HOME/bi/packages/<package name>.xml. That file holds querySubject elements
// (attribute name) with queryItem children (name, usage, datatype, regularAggregate and any other
// metadata attributes) and the data as <row>v1;v2;...</row> children of the query subject, one
// value per query item in order. An item's path and ref are [subject].[item].
package stubs.biserver;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.AxisFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import stubs.home.Home;

final class Model
{
	private static final Pattern PACKAGE = Pattern.compile("package\\[@name=[\"']([^\"']*)[\"']\\]");

	final Element root;

	private Model(Element root)
	{
		this.root = root;
	}

	/** The package a model search path such as /content/package[@name="Sales"]/model[@name="model"] names. */
	static Model load(String modelPath) throws AxisFault
	{
		Matcher m = PACKAGE.matcher(modelPath == null ? "" : modelPath);
		File file = m.find() ? Home.file("bi", "packages", m.group(1) + ".xml") : null;
		if (file == null || !file.isFile())
		{
			throw new AxisFault("The model path " + modelPath + " does not name a package published on this server.");
		}
		try
		{
			return new Model(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement());
		}
		catch (Exception e)
		{
			throw new AxisFault("The package " + file + " can't be read: " + e.getMessage());
		}
	}

	static List<Element> children(Element e)
	{
		List<Element> list = new ArrayList<Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element)
			{
				list.add((Element) n);
			}
		}
		return list;
	}

	static List<Element> children(Element e, String tag)
	{
		List<Element> list = new ArrayList<Element>();
		for (Element c : children(e))
		{
			if (c.getTagName().equals(tag))
			{
				list.add(c);
			}
		}
		return list;
	}

	static Element child(Element e, String tag)
	{
		List<Element> list = children(e, tag);
		return list.isEmpty() ? null : list.get(0);
	}

	String path(Element e)
	{
		String own = "[" + e.getAttribute("name") + "]";
		Node parent = e.getParentNode();
		return parent == root ? own : path((Element) parent) + "." + own;
	}

	/** The metadata element with this path or ref, or null. */
	Element find(String path)
	{
		return find(root, path);
	}

	private Element find(Element e, String path)
	{
		for (Element c : children(e))
		{
			if (c.getTagName().equals("row"))
			{
				continue;
			}
			if (path(c).equals(path))
			{
				return c;
			}
			Element f = find(c, path);
			if (f != null)
			{
				return f;
			}
		}
		return null;
	}

	/** The rows of a query subject, each as item ref -> value. */
	List<Map<String, String>> rows(Element querySubject)
	{
		List<Element> items = children(querySubject, "queryItem");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Element row : children(querySubject, "row"))
		{
			String[] values = row.getTextContent().split(";", -1);
			Map<String, String> r = new LinkedHashMap<String, String>();
			for (int i = 0; i < items.size(); i++)
			{
				r.put(path(items.get(i)), i < values.length ? values[i] : null);
			}
			rows.add(r);
		}
		return rows;
	}

	/** The one query subject that holds all these item refs. */
	Element subjectOf(List<String> refs) throws AxisFault
	{
		Element subject = null;
		for (String ref : refs)
		{
			Element item = find(ref);
			if (item == null || !item.getTagName().equals("queryItem"))
			{
				throw new AxisFault("The query item " + ref + " is not in the package.");
			}
			Element s = (Element) item.getParentNode();
			if (subject != null && s != subject)
			{
				throw new AxisFault("The query reads items of more than one query subject.");
			}
			subject = s;
		}
		if (subject == null)
		{
			throw new AxisFault("The query reads no query item.");
		}
		return subject;
	}
}
