// Stand-in for the COM server MacroObjects_83.Parameter: one parameter of a macro step script,
// with its data type, value and sub-parameters (see MacroStepScript for the serialized form).
package stubs.macroobjects;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class Parameter
{
	private String name = "";
	private String displayName = "";
	private String dataType = "";
	private String value = "";
	private boolean dirty;
	private Parameters subParameters = new Parameters();

	public Parameter()
	{
	}

	Parameter(Element e)
	{
		name = e.getAttribute("name");
		displayName = e.hasAttribute("displayname") ? e.getAttribute("displayname") : name;
		dataType = e.getAttribute("datatype");
		StringBuilder text = new StringBuilder();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Text)
			{
				text.append(n.getNodeValue());
			}
		}
		value = text.toString().trim();
		subParameters = Parameters.of(e);
	}

	void writeTo(Element owner)
	{
		Element e = owner.getOwnerDocument().createElement("parameter");
		e.setAttribute("name", name);
		e.setAttribute("displayname", displayName);
		e.setAttribute("datatype", dataType);
		e.appendChild(owner.getOwnerDocument().createTextNode(value));
		subParameters.writeTo(e);
		owner.appendChild(e);
	}

	synchronized boolean isDirty()
	{
		return dirty || subParameters.getDirty().booleanValue();
	}

	public synchronized String getName()
	{
		return name;
	}

	public synchronized String getDisplayName()
	{
		return displayName;
	}

	public synchronized String getDataType()
	{
		return dataType;
	}

	public synchronized String getValue()
	{
		return value;
	}

	public synchronized void setValue(String newValue)
	{
		dirty |= !value.equals(newValue);
		value = newValue == null ? "" : newValue;
	}

	public synchronized Parameters getSubParameters()
	{
		return subParameters;
	}
}
