// Stand-in for the COM server IALObjects_83.InterAppLinks: an administration link definition,
// <interapplinks guid="{link GUID}" name="Link1"><link .../>...</interapplinks>, one <link> per
// step (InterAppLink).
package stubs.ialobjects;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import stubs.store.Pad;

public class InterAppLinks
{
	private Document doc = Pad.parse("<interapplinks guid=\"\" name=\"\"/>");

	public void Hydrate(String xml)
	{
		Document parsed = Pad.parse(xml);
		if (!parsed.getDocumentElement().getTagName().equals("interapplinks"))
		{
			throw new IllegalArgumentException("Not a link definition: " + parsed.getDocumentElement().getTagName());
		}
		doc = parsed;
	}

	public String Serialise()
	{
		return Pad.xml(doc.getDocumentElement(), true);
	}

	public String getGUID()
	{
		return doc.getDocumentElement().getAttribute("guid");
	}

	public void setGUID(String value)
	{
		doc.getDocumentElement().setAttribute("guid", value);
	}

	public String getName()
	{
		return doc.getDocumentElement().getAttribute("name");
	}

	public void setName(String value)
	{
		doc.getDocumentElement().setAttribute("name", value);
	}

	public Integer getCount()
	{
		return steps().size();
	}

	public List<InterAppLink> getNewEnum()
	{
		return steps();
	}

	private List<InterAppLink> steps()
	{
		List<InterAppLink> steps = new ArrayList<InterAppLink>();
		for (Element e : Pad.children(doc.getDocumentElement(), "link"))
		{
			steps.add(new InterAppLink(e));
		}
		return steps;
	}
}
