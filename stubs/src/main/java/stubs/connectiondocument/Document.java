// Stand-in for the COM server ConnectionDocument_83.Document: the description of a database
// connection. Its own plain serialization is one XML element whose attributes are the fields,
// e.g. <connectiondocument datasource="ds1" applicationname="app1" provider="1"
// namespacequalifier="app1" username="" password=""/>; the password is kept as given. Hydrate
// also takes that element inside the <connection> element of a link's connection file.
package stubs.connectiondocument;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.InputSource;

public class Document
{
	private static final String[] FIELDS = { "datasource", "applicationname", "provider", "namespacequalifier",
			"username", "password" };

	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	public Document()
	{
		for (String f : FIELDS)
		{
			fields.put(f, f.equals("provider") ? "1" : "");
		}
	}

	public synchronized void Hydrate(String text) throws Exception
	{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(text.trim()))).getDocumentElement();
		if (root.getTagName().equals("connection") && root.getElementsByTagName("connectiondocument").getLength() > 0)
		{
			root = (Element) root.getElementsByTagName("connectiondocument").item(0);
		}
		if (!root.getTagName().equals("connectiondocument"))
		{
			throw new IllegalArgumentException("Not a connection document: " + root.getTagName());
		}
		NamedNodeMap attributes = root.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
		{
			fields.put(attributes.item(i).getNodeName().toLowerCase(), attributes.item(i).getNodeValue());
		}
	}

	public synchronized String Serialise() throws Exception
	{
		org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("connectiondocument");
		for (Map.Entry<String, String> f : fields.entrySet())
		{
			root.setAttribute(f.getKey(), f.getValue());
		}
		doc.appendChild(root);
		return stubs.home.Home.xml(doc);
	}

	public String SerialiseWithoutCDATA() throws Exception
	{
		return Serialise();
	}

	/** The ADO form: Provider=..;Data Source=<datasource>;Initial Catalog=<application>;... */
	public synchronized String ADOConnectionString(Boolean includePassword)
	{
		return "Provider=" + fields.get("provider") + ";Data Source=" + fields.get("datasource") + ";Initial Catalog="
				+ fields.get("applicationname") + ";User ID=" + fields.get("username")
				+ (includePassword.booleanValue() ? ";Password=" + fields.get("password") : "");
	}

	public synchronized String getDataSource()
	{
		return fields.get("datasource");
	}

	public synchronized String getApplicationName()
	{
		return fields.get("applicationname");
	}

	public synchronized void setApplicationName(String name)
	{
		fields.put("applicationname", name);
	}

	public synchronized Integer getProvider()
	{
		return Integer.valueOf(fields.get("provider"));
	}

	public synchronized String getNameSpaceQualifier()
	{
		return fields.get("namespacequalifier");
	}

	public synchronized String getPassword()
	{
		return fields.get("password");
	}
}
