// Stand-in for the COM server IALObjects_83.InterAppLink: one step of an administration link,
// the element <link stepguid sourceapplicationid sourceapplicationname targetapplicationid
// targetapplicationname/> of the link definition (see InterAppLinks).
package stubs.ialobjects;

import org.w3c.dom.Element;

public class InterAppLink
{
	private final Element element;

	public InterAppLink()
	{
		this(stubs.store.Pad.parse("<link/>").getDocumentElement());
	}

	InterAppLink(Element element)
	{
		this.element = element;
	}

	Element element()
	{
		return element;
	}

	public String getStepGUID()
	{
		return element.getAttribute("stepguid");
	}

	public void setStepGUID(String value)
	{
		element.setAttribute("stepguid", value);
	}

	public String getSourceApplicationID()
	{
		return element.getAttribute("sourceapplicationid");
	}

	public void setSourceApplicationID(String value)
	{
		element.setAttribute("sourceapplicationid", value);
	}

	public String getSourceApplicationName()
	{
		return element.getAttribute("sourceapplicationname");
	}

	public void setSourceApplicationName(String value)
	{
		element.setAttribute("sourceapplicationname", value);
	}

	public String getTargetApplicationID()
	{
		return element.getAttribute("targetapplicationid");
	}

	public void setTargetApplicationID(String value)
	{
		element.setAttribute("targetapplicationid", value);
	}

	public String getTargetApplicationName()
	{
		return element.getAttribute("targetapplicationname");
	}

	public void setTargetApplicationName(String value)
	{
		element.setAttribute("targetapplicationname", value);
	}
}
