// Stand-in for the COM server ProviderOptionsHelper_83.Helper: the tablespace options of a new
// application container. Serialized form: <provideroptions><option key="DATA_TABLESPACE">x</option>
// ...</provideroptions>; the tab form is one "key<TAB>value" line (CRLF) per option.
package stubs.provideroptionshelper;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Helper
{
	public String DataTableSpaceKey()
	{
		return "DATA_TABLESPACE";
	}

	public String IndexTableSpaceKey()
	{
		return "INDEX_TABLESPACE";
	}

	public String BlobTableSpaceKey()
	{
		return "BLOB_TABLESPACE";
	}

	public String TempTableSpaceKey()
	{
		return "TEMP_TABLESPACE";
	}

	public String SerialiseProviderOptions(String data, String index, String blob, String temp)
	{
		String[] keys = { DataTableSpaceKey(), IndexTableSpaceKey(), BlobTableSpaceKey(), TempTableSpaceKey() };
		String[] values = { data, index, blob, temp };
		StringBuilder s = new StringBuilder("<provideroptions>");
		for (int i = 0; i < keys.length; i++)
		{
			if (values[i] != null && values[i].length() > 0)
			{
				s.append("<option key=\"").append(keys[i]).append("\">").append(escape(values[i])).append("</option>");
			}
		}
		return s.append("</provideroptions>").toString();
	}

	public String HydrateProviderOptionsIntoTabFormat(String serialised) throws Exception
	{
		StringBuilder lines = new StringBuilder();
		if (serialised != null && serialised.trim().length() > 0)
		{
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(serialised.trim()))).getDocumentElement();
			NodeList options = root.getElementsByTagName("option");
			for (int i = 0; i < options.getLength(); i++)
			{
				Element o = (Element) options.item(i);
				lines.append(o.getAttribute("key")).append('\t').append(o.getTextContent()).append("\r\n");
			}
		}
		return lines.toString();
	}

	private static String escape(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
