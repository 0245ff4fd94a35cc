// Part of the stand-in BI server (see BiServer): answers a metadataRequest from the package's
// model description. The answer is <ResponseRoot> holding the start element (or, when the
// properties ask for */@_parent, its parent) with the attributes the properties name (*/@x or
// tag/@x; _path and _ref always), and Depth-1 levels of the children whose ./tag is asked for.
// A start that is not in the package gives an empty ResponseRoot.
package stubs.biserver;

import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.AxisFault;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.InputSource;

final class Metadata
{
	private Metadata()
	{
	}

	static String answer(String requestXml) throws Exception
	{
		Element request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(requestXml))).getDocumentElement();
		Model model = Model.load(request.getAttribute("connection"));
		Element md = Model.child(request, "Metadata");
		if (md == null)
		{
			throw new AxisFault("The metadata request has no Metadata element.");
		}
		Set<String> props = new HashSet<String>();
		Element properties = Model.child(md, "Properties");
		if (properties != null)
		{
			for (Element p : Model.children(properties, "Property"))
			{
				props.add(p.getAttribute("name"));
			}
		}
		String start = md.hasAttribute("start_atPath") ? md.getAttribute("start_atPath") : md.getAttribute("start_atRef");
		Element e = model.find(start);
		if (e != null && props.contains("*/@_parent"))
		{
			e = e.getParentNode() == model.root ? null : (Element) e.getParentNode();
		}
		StringBuilder out = new StringBuilder("<ResponseRoot>");
		if (e != null)
		{
			write(model, e, Integer.parseInt(md.getAttribute("Depth")), props, out);
		}
		return out.append("</ResponseRoot>").toString();
	}

	private static void write(Model model, Element e, int depth, Set<String> props, StringBuilder out)
	{
		String tag = e.getTagName();
		String path = model.path(e);
		out.append('<').append(tag).append(" _path=\"").append(Xml.escape(path)).append("\" _ref=\"")
				.append(Xml.escape(path)).append('"');
		NamedNodeMap attributes = e.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
		{
			String name = attributes.item(i).getNodeName();
			if (props.contains("*/@" + name) || props.contains(tag + "/@" + name))
			{
				out.append(' ').append(name).append("=\"").append(Xml.escape(attributes.item(i).getNodeValue())).append('"');
			}
		}
		out.append('>');
		if (depth > 1)
		{
			for (Element c : Model.children(e))
			{
				if (props.contains("./" + c.getTagName()))
				{
					write(model, c, depth - 1, props, out);
				}
			}
		}
		out.append("</").append(tag).append('>');
	}
}
