// Stand-in for the COM server PNHelper_83.CMHelper: the content-manager (PAD) helper of the planning
// network helper. The export and scan paths only create it; its members are those of the import
// path.
package stubs.pnhelper;

public class CMHelper
{

	// import members

	/** The connection document of the content-manager store. */
	public stubs.connectiondocument.Document GetCMConnectionDocument() throws Exception
	{
		stubs.connectiondocument.Document document = new stubs.connectiondocument.Document();
		document.Hydrate(new stubs.cfgapicom.ComCCLConfigHelper().getCMConnectionDocument());
		return document;
	}

	/**
	 * Registers the application the connection document names in the PAD, under its datastore
	 * (created if missing), replacing an application of that name; returns its new GUID.
	 */
	public String AddApplicationToPAD(stubs.connectiondocument.Document connection, String displayName, String appId,
			String version, String scope) throws Exception
	{
		org.w3c.dom.Document pad = stubs.store.Pad.load();
		org.w3c.dom.Element datastore = null;
		for (org.w3c.dom.Element d : stubs.store.Pad.elements(pad, "datastore"))
		{
			datastore = d.getAttribute("name").equalsIgnoreCase(connection.getDataSource()) ? d : datastore;
		}
		if (datastore == null)
		{
			datastore = newElement(pad.getDocumentElement(), "datastore", connection.getDataSource());
			stubs.connectiondocument.Document ds = new stubs.connectiondocument.Document();
			ds.Hydrate(connection.Serialise());
			ds.setApplicationName("");
			stubs.store.Pad.setProperty(datastore, "pr_DATASTORE_CON_DOC", ds.Serialise());
		}
		for (org.w3c.dom.Element a : stubs.store.Pad.children(datastore, "application"))
		{
			if (a.getAttribute("name").equalsIgnoreCase(connection.getApplicationName()))
			{
				datastore.removeChild(a);
			}
		}
		org.w3c.dom.Element application = newElement(datastore, "application", connection.getApplicationName());
		stubs.store.Pad.setProperty(application, "pr_DATASTORE_CON_DOC", connection.Serialise());
		stubs.store.Pad.setProperty(application, "pr_DISPLAY_NAME", displayName);
		stubs.store.Pad.setProperty(application, "pr_UNIQUE_ALIAS", appId);
		stubs.store.Pad.save(pad);
		return application.getAttribute("id");
	}

	/** Registers a macro (2009) or link (2010) in that PAD, replacing one of that name; its new GUID. */
	public String AddObjectToPAD(String name, String displayName, String padGuid, Integer type)
	{
		org.w3c.dom.Document pad = stubs.store.Pad.load();
		if (!pad.getDocumentElement().getAttribute("id").equalsIgnoreCase(padGuid))
		{
			throw new IllegalArgumentException("There is no Planning Administration Domain " + padGuid);
		}
		String tag = type.intValue() == 2009 ? "macro" : type.intValue() == 2010 ? "link" : null;
		if (tag == null)
		{
			throw new IllegalArgumentException("Unknown object type " + type);
		}
		for (org.w3c.dom.Element e : stubs.store.Pad.elements(pad, tag))
		{
			if (e.getAttribute("name").equalsIgnoreCase(name))
			{
				e.getParentNode().removeChild(e);
			}
		}
		org.w3c.dom.Element e = newElement(pad.getDocumentElement(), tag, name);
		stubs.store.Pad.save(pad);
		return e.getAttribute("id");
	}

	/** The new object gets the permissions of the old one's rights (PAD XML), ids mapped (source to target). */
	public void ApplyRightsToPADObject(String requestGuid, String oldGuid, String newGuid, String rights, String mapping)
	{
		java.util.Map<String, String> ids = CAMHelper.targetIds(mapping);
		org.w3c.dom.Document pad = stubs.store.Pad.load();
		org.w3c.dom.Element target = stubs.store.Pad.find(pad, newGuid);
		if (target == null)
		{
			throw new IllegalArgumentException("There is no object " + newGuid + " in the Planning Administration Domain");
		}
		for (org.w3c.dom.Element p : stubs.store.Pad.children(target, "permissions"))
		{
			target.removeChild(p);
		}
		org.w3c.dom.Element permissions = (org.w3c.dom.Element) target.appendChild(pad.createElement("permissions"));
		java.util.Set<String> added = new java.util.HashSet<String>();
		org.w3c.dom.NodeList old = stubs.store.Pad.parse(rights.trim()).getElementsByTagName("permission");
		for (int i = 0; i < old.getLength(); i++)
		{
			String id = old.item(i).getTextContent();
			id = ids.containsKey(id) ? ids.get(id) : id;
			if (added.add(id))
			{
				permissions.appendChild(pad.createElement("permission")).setTextContent(id);
			}
		}
		stubs.store.Pad.save(pad);
	}

	/** Publishes the macros of the table (macro_packages.tsv of the content store: macroguid, macroname). */
	public void PublishMacroToNorbeviaConnection(stubs.sqlddlobjects.SQLDDLTable macros) throws Exception
	{
		java.io.File database = stubs.store.Database.folder(GetCMConnectionDocument());
		String[] columns = { "macroguid", "macroname" };
		java.util.List<Object[]> rows = stubs.store.Database.readRows(database, "macro_packages", columns, null);
		for (Object[] macro : macros.rows())
		{
			Object guid = macro[macros.indexOf("macroguid")];
			rows.removeIf(r -> String.valueOf(guid).equalsIgnoreCase(String.valueOf(r[0])));
			rows.add(new Object[] { guid, macro[macros.indexOf("macroname")] });
		}
		stubs.store.Database.writeRows(database, "macro_packages", columns, rows);
	}

	private static org.w3c.dom.Element newElement(org.w3c.dom.Element parent, String tag, String name)
	{
		org.w3c.dom.Element e = parent.getOwnerDocument().createElement(tag);
		e.setAttribute("name", name);
		e.setAttribute("id", new stubs.guidhelper.Generator().GuidGetString());
		parent.appendChild(e);
		return e;
	}
}
