// Stand-in for the COM server MacroObjects_83.MacroStepScript: the script of one macro step (the
// MacroStep.definition value). Serialized form:
// <macrostepscript method="ExecuteLink" displayname="Execute Link">
//   <parameter name="Link" displayname="Link" datatype="AdministrativeLinkList">Link1
//     (sub-parameters: parameter elements)</parameter></macrostepscript>
// A missing displayname is the method or parameter name; the value is the parameter's own text.
package stubs.macroobjects;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class MacroStepScript
{
	private String methodName = "";
	private String methodDisplayName = "";
	private Parameters parameters = new Parameters();

	public synchronized void Hydrate(String text) throws Exception
	{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(text.trim()))).getDocumentElement();
		if (!root.getTagName().equals("macrostepscript"))
		{
			throw new IllegalArgumentException("Not a macro step script: " + root.getTagName());
		}
		methodName = root.getAttribute("method");
		methodDisplayName = root.hasAttribute("displayname") ? root.getAttribute("displayname") : methodName;
		parameters = Parameters.of(root);
	}

	public synchronized String Serialise() throws Exception
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("macrostepscript");
		root.setAttribute("method", methodName);
		root.setAttribute("displayname", methodDisplayName);
		parameters.writeTo(root);
		doc.appendChild(root);
		return stubs.home.Home.xml(doc);
	}

	public synchronized String getMethodName()
	{
		return methodName;
	}

	public synchronized String getMethodDisplayName()
	{
		return methodDisplayName;
	}

	public synchronized Parameters getMethodParameters()
	{
		return parameters;
	}

	public synchronized Boolean getDirty()
	{
		return parameters.getDirty();
	}
}
