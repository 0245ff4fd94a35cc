// Stand-in for the COM server IALObjects_83.ValidationErrors: the problems found in the steps of an
// inter-application link, keyed by step GUID. Serialized form:
// <validationerrors><error linkstepguid="{...}">text</error>...</validationerrors>
package stubs.ialobjects;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import stubs.enhancedcollection.ECollection;

public class ValidationErrors
{
	private final Map<String, String> errors = new LinkedHashMap<String, String>();

	public synchronized void Add(String key, String error)
	{
		errors.put(key, error);
	}

	public synchronized String Serialize()
	{
		StringBuilder s = new StringBuilder("<validationerrors>");
		for (Map.Entry<String, String> e : errors.entrySet())
		{
			s.append("<error linkstepguid=\"").append(escape(e.getKey())).append("\">").append(escape(e.getValue()))
					.append("</error>");
		}
		return s.append("</validationerrors>").toString();
	}

	public synchronized void Hydrate(String text) throws Exception
	{
		errors.clear();
		if (text == null || text.trim().length() == 0)
		{
			return;
		}
		NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(text.trim()))).getDocumentElement().getElementsByTagName("error");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element e = (Element) list.item(i);
			errors.put(e.getAttribute("linkstepguid"), e.getTextContent());
		}
	}

	public synchronized String getItem(Object key)
	{
		String error = errors.get(String.valueOf(key));
		if (error == null)
		{
			throw new IllegalArgumentException("No validation error for '" + key + "'");
		}
		return error;
	}

	public synchronized Boolean getInCollection(String key)
	{
		return errors.containsKey(key);
	}

	public synchronized ECollection getLinkStepGUIDs()
	{
		return new ECollection(errors.keySet());
	}

	private static String escape(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
