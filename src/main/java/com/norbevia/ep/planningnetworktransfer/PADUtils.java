/*
 * Reads the PAD's XML serialization through clsPADAccess and pulls values out of it with XPath,
 * using the PAD GUID that getPADID reads from the system options table under "PAD_GUID".
 * getPADName returns the name attribute of the first PAD element, and
 * getAppsToHelpRepairSystemLinks turns each application element into an Application. Each call
 * queries the PAD and parses the XML again. COM failures become InteroperabilityException, while
 * parse and XPath failures become RuntimeException.
 */
package com.norbevia.ep.planningnetworktransfer;

import com.norbevia.ep.padstorage.clsPADAccess;
import com.norbevia.ep.padstorage.clsSystemOptionsTable;
import com.norbevia.ep.planningnetworkindex.entities.Application;
import com.norbevia.ep.planningnetworkindex.entities.Applications;
import com.norbevia.ep.planningnetworkindex.entities.PADURI;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;

import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.jawin.COMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PADUtils
{
	public static String getPADName(clsPADAccess padAccess)
	{
		try
		{
			String serialization = padAccess.QueryPAD(getPADID(), "");

			org.w3c.dom.Document doc = null;
			try {
				doc = XMLHelper.parseSerialization(serialization);
			} catch (Exception e) {
				throw new RuntimeException("Unable to parse the PAD XML");
			}
			CachedXPathAPI xpath = new CachedXPathAPI();

			Node padNode = null;
			try {
				padNode = xpath.selectSingleNode(doc.getDocumentElement(), "//PAD");
			} catch (TransformerException e) {
				throw new RuntimeException("Unable to find the PAD node");
			}

			return padNode.getAttributes().getNamedItem("name").getNodeValue();
		}

		catch (COMException e)
		{
			throw new InteroperabilityException("Unable to perform the attach to the PAD", e);
		}
	}

	public static Applications getAppsToHelpRepairSystemLinks(clsPADAccess padAccess)
	{
		try
		{
			Applications applications = new Applications();

			String serialization = padAccess.QueryPAD(getPADID(), "");

			org.w3c.dom.Document doc = null;
			try {
				doc = XMLHelper.parseSerialization(serialization);
			} catch (Exception e) {
				throw new RuntimeException("Unable to parse the PAD XML");
			}
			CachedXPathAPI xpath = new CachedXPathAPI();
			NodeList applicationNodeList = xpath.selectNodeList(doc.getDocumentElement(), "//application");

			// An empty node list leaves the returned collection empty.
			for (int i = 0; i < applicationNodeList.getLength(); i++)
			{
				Node applicationNode = applicationNodeList.item(i);
				String applicationName = applicationNode.getAttributes().getNamedItem("name").getNodeValue();
				String applicationID = applicationNode.getAttributes().getNamedItem("id").getNodeValue();
				// The alias is taken from the application's pr_UNIQUE_ALIAS property child, read
				// with the "." path relative to that node.
				String alias = XMLHelper.getNodeValue(xpath, xpath.selectSingleNode(applicationNode, "properties/property[@propidref='pr_UNIQUE_ALIAS']"), ".");

				// The URI joins a fixed prefix and the name, so the application "Sales" gives
				// "datastores/fake/applications/Sales". The fourth argument is passed as an empty
				// string.
				applications.add(new Application(new PADURI("datastores/fake/applications/"+applicationName), applicationID, alias, ""));
			}

			return applications;
		}

		catch (COMException e)
		{
			throw new InteroperabilityException("Unable to perform the attach to the PAD", e);
		}
		catch (TransformerException e)
		{
			throw new RuntimeException("Unable to query PAD for applications", e);
		}
	}

	public static String getPADID()
		throws COMException
	{
		// A new table object is created and attached on every call, so nothing is cached between
		// calls.
		clsSystemOptionsTable callSysOptsTab = new clsSystemOptionsTable();
		callSysOptsTab.Attach();
		return callSysOptsTab.GetOptions("PAD_GUID");
	}
}
