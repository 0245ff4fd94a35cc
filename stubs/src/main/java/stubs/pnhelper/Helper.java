// Stand-in for the COM server PNHelper_83.Helper: the planning network helper of the
// administration server. Request status, failure notes and progress go to
// stubs.store.RequestStore; admin history rows to the database the connection document names.
package stubs.pnhelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import stubs.epbranding.TextBranding;
import stubs.store.Database;
import stubs.store.RequestStore;
import stubs.store.Tsv;

public class Helper
{
	public void UpdateRequestStatus(Object connection, String guid, String status)
	{
		RequestStore.setStatus(guid, status);
	}

	public void ProgressAdd(Object connection, String guid, String owner, String log, String message, Double percent,
			Integer severity, String detailsId, String resourceKey, String extra)
	{
		RequestStore.addProgress(guid, owner, log, message, percent, severity);
	}

	public void AppendRequestFailureNote(Object connection, String guid, String note)
	{
		RequestStore.appendFailureNote(guid, note);
	}

	public String GetDeploymentPath()
	{
		return RequestStore.deploymentPath().getAbsolutePath();
	}

	public String ProgressGetSerialized(Object connection, String guid)
	{
		return RequestStore.progressSerialized(guid);
	}

	public Integer MinimumLogLevelForRequest(Object connection, String guid)
	{
		return RequestStore.minimumLogLevel(guid);
	}

	/** Appends time, action, object type, object name and request name to admin_history.tsv. */
	public void NoteActivityInAdminHistory(Object connection, String action, String type, String object, String request)
			throws java.io.IOException
	{
		File history = new File(Database.folder(connection), "admin_history.tsv");
		history.getParentFile().mkdirs();
		Files.write(history.toPath(), Tsv.line(new java.util.Date().toInstant().toString(), action, type, object, request)
				.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	/**
	 * 2 (importable) for a package of this version, 1 (migration needed) for an older one of the
	 * same major version, 0 (unsupported) otherwise.
	 */
	public Integer ImportMethodForPackage(String version)
	{
		String current = new TextBranding().getproductVersion(2);
		if (current.equals(version))
		{
			return 2;
		}
		String[] v = version.split("\\.");
		String[] c = current.split("\\.");
		try
		{
			if (v.length == 2 && v[0].equals(c[0]) && Integer.parseInt(v[1]) < Integer.parseInt(c[1]))
			{
				return 1;
			}
		}
		catch (NumberFormatException e)
		{
			// not a version number: unsupported
		}
		return 0;
	}

	// import members

	/** Sets a text option (AdminOption: optionid, optionvalue) of the application. */
	public void SetTextAdminOption(stubs.connectiondocument.Document connection, String name, String value)
	{
		File database = container(connection);
		String[] columns = { "optionid", "optionvalue" };
		java.util.List<Object[]> rows = Database.readRows(database, "AdminOption", columns, null);
		rows.removeIf(row -> name.equals(row[0]));
		rows.add(new Object[] { name, value });
		Database.writeRows(database, "AdminOption", columns, rows);
	}

	/**
	 * Creates the application container (its database, with the states of the package's
	 * ApplicationState table and the provider options and data folder as container options) unless
	 * it exists. True when it already existed (the callers set the PAD options only for a new
	 * container and reconfigure the import tables of one that existed).
	 */
	public Boolean EnsureApplicationContainerExists(stubs.connectiondocument.Document connection, String requestGuid,
			String applicationGuid, String applicationFolder, String dataFolder, String providerOptions,
			stubs.sqlddlobjects.SQLDDLTable applicationState, String displayName)
	{
		File database = Database.folder(connection);
		if (database.isDirectory())
		{
			return Boolean.TRUE;
		}
		database.mkdirs();
		Database.writeRows(database, applicationState.getName(), applicationState.columnNames(),
				new java.util.ArrayList<Object[]>(applicationState.rows()));
		java.util.List<Object[]> options = new java.util.ArrayList<Object[]>();
		options.add(new Object[] { "PROVIDER_OPTIONS", providerOptions });
		if (dataFolder != null)
		{
			options.add(new Object[] { "DATA_FOLDER", dataFolder });
		}
		Database.writeRows(database, "ContainerOption", new String[] { "optionid", "optionvalue" }, options);
		return Boolean.FALSE;
	}

	/** Adds to an existing container the package's application states (by type) it lacks. */
	public void ApplyLimitedUpdateToAppState(stubs.connectiondocument.Document connection, String applicationFolder,
			String providerOptions, stubs.sqlddlobjects.SQLDDLTable applicationState, String displayName)
	{
		File database = container(connection);
		String[] columns = applicationState.columnNames();
		int type = applicationState.indexOf("appstatetypeid");
		java.util.List<Object[]> rows = Database.readRows(database, applicationState.getName(), columns, null);
		for (Object[] state : applicationState.rows())
		{
			if (stateGuid(database, (String) state[type]) == null)
			{
				rows.add(state.clone());
			}
		}
		Database.writeRows(database, applicationState.getName(), columns, rows);
	}

	/** The DEVELOPMENT languages of the container become those of the package's DEVELOPMENT state. */
	public void UpdateDevelopmentLanguages(stubs.connectiondocument.Document connection, String requestGuid,
			String applicationGuid, String applicationFolder, stubs.sqlddlobjects.SQLDDLTable language)
	{
		if (language == null)
		{
			return;
		}
		File database = container(connection);
		String target = stateGuid(database, "DEVELOPMENT");
		String source = null;
		stubs.sqlddlpersist.SQLDDLPersist persist = new stubs.sqlddlpersist.SQLDDLPersist();
		File[] files = new File(applicationFolder).listFiles((d, n) -> n.endsWith(".xml"));
		for (File f : files == null ? new File[0] : files)
		{
			if (persist.TableNameFromFile(f.getPath()).equals("ApplicationState"))
			{
				stubs.sqlddlobjects.SQLDDLTable states = persist.HydrateTableFromFile(f.getPath(), null, Boolean.TRUE);
				for (Object[] s : states.rows())
				{
					if ("DEVELOPMENT".equals(s[states.indexOf("appstatetypeid")]))
					{
						source = (String) s[states.indexOf("appstateguid")];
					}
				}
			}
		}
		if (target == null || source == null)
		{
			throw new IllegalStateException("No DEVELOPMENT state in " + (target == null ? database.getName() : applicationFolder));
		}
		String[] columns = language.columnNames();
		int state = language.indexOf("appstateguid");
		java.util.List<Object[]> rows = Database.readRows(database, language.getName(), columns, null);
		final String dev = target;
		rows.removeIf(row -> dev.equalsIgnoreCase(String.valueOf(row[state])));
		for (Object[] row : language.rows())
		{
			if (source.equalsIgnoreCase(String.valueOf(row[state])))
			{
				Object[] copy = row.clone();
				copy[state] = target;
				rows.add(copy);
			}
		}
		Database.writeRows(database, language.getName(), columns, rows);
	}

	/** Sets the caption of the application's model in that state (option MODEL_CAPTION_<state>). */
	public void UpdateModelObjectCaptionIfRequired(stubs.connectiondocument.Document connection, String caption,
			String state)
	{
		String option = "MODEL_CAPTION_" + state;
		for (Object[] row : Database.readRows(container(connection), "AdminOption", new String[] { "optionid", "optionvalue" }, null))
		{
			if (option.equals(row[0]) && caption.equals(row[1]))
			{
				return;
			}
		}
		SetTextAdminOption(connection, option, caption);
	}

	/**
	 * Go to Production: PRODUCTION (created if missing) gets the languages and the access of
	 * DEVELOPMENT; the option LAST_GTP_REQUEST records the request.
	 */
	public void GTPLimitedApplication(stubs.connectiondocument.Document connection, String requestGuid,
			String applicationGuid, String uri)
	{
		File database = container(connection);
		String development = stateGuid(database, "DEVELOPMENT");
		if (development == null)
		{
			throw new IllegalStateException("'" + uri + "' has no DEVELOPMENT state");
		}
		String production = stateGuid(database, "PRODUCTION");
		if (production == null)
		{
			production = new stubs.guidhelper.Generator().GuidGetString();
			String[] columns = { "appstateguid", "appstatetypeid" };
			java.util.List<Object[]> states = Database.readRows(database, "ApplicationState", columns, null);
			states.add(new Object[] { production, "PRODUCTION" });
			Database.writeRows(database, "ApplicationState", columns, states);
		}
		String[] columns = { "appstateguid", "languageid" };
		java.util.List<Object[]> languages = Database.readRows(database, "Language", columns, null);
		final String prod = production;
		languages.removeIf(row -> prod.equalsIgnoreCase(String.valueOf(row[0])));
		for (Object[] row : new java.util.ArrayList<Object[]>(languages))
		{
			if (development.equalsIgnoreCase(String.valueOf(row[0])))
			{
				languages.add(new Object[] { prod, row[1] });
			}
		}
		Database.writeRows(database, "Language", columns, languages);
		String[] access = { "appstatetypeid", "camid" };
		java.util.List<Object[]> rows = Database.readRows(database, "AccessControl", access, null);
		rows.removeIf(row -> "PRODUCTION".equals(row[0]));
		for (Object[] row : new java.util.ArrayList<Object[]>(rows))
		{
			if ("DEVELOPMENT".equals(row[0]))
			{
				rows.add(new Object[] { "PRODUCTION", row[1] });
			}
		}
		Database.writeRows(database, "AccessControl", access, rows);
		SetTextAdminOption(connection, "LAST_GTP_REQUEST", requestGuid);
	}

	/** A text of the helper's resources (stubs/pnhelper/resources.tsv: key TAB text). */
	public String PNResourceItem(String key) throws java.io.IOException
	{
		try (java.io.InputStream in = Helper.class.getResourceAsStream("/stubs/pnhelper/resources.tsv"))
		{
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n"))
			{
				String[] kv = line.split("\t", 2);
				if (kv.length == 2 && kv[0].equals(key))
				{
					return kv[1];
				}
			}
		}
		throw new IllegalArgumentException("No resource '" + key + "'");
	}

	/**
	 * Repoints a system link (that row's xmldata): every attribute value that is an old application
	 * ID (alias) or name of the maps ("old TAB new" lines) becomes the new one.
	 */
	public void RepairSystemLinks(stubs.sqlddlobjects.SQLDDLTable table, stubs.sqlddlobjects.SQLDDLColumn column,
			Long row, String applicationFolder, String aliasMap, String nameMap, String newAppId, String newName,
			String tempFolder)
	{
		java.util.Map<String, String> aliases = map(aliasMap);
		java.util.Map<String, String> names = map(nameMap);
		int index = table.indexOf(column.getName());
		Object[] cells = table.rows().get(row.intValue());
		org.w3c.dom.Element root = stubs.store.Pad.parse((String) cells[index]).getDocumentElement();
		org.w3c.dom.NodeList all = root.getElementsByTagName("*");
		for (int i = -1; i < all.getLength(); i++)
		{
			org.w3c.dom.NamedNodeMap attributes = (i < 0 ? root : all.item(i)).getAttributes();
			for (int a = 0; a < attributes.getLength(); a++)
			{
				String v = attributes.item(a).getNodeValue();
				String mapped = aliases.containsKey(v) ? aliases.get(v) : names.get(v);
				if (mapped != null)
				{
					attributes.item(a).setNodeValue(mapped);
				}
			}
		}
		cells[index] = stubs.store.Pad.xml(root, true);
	}

	private static java.util.Map<String, String> map(String lines)
	{
		java.util.Map<String, String> map = new java.util.HashMap<String, String>();
		for (String line : lines.split("\r?\n"))
		{
			String[] kv = line.split("\t");
			if (kv.length == 2)
			{
				map.put(kv[0], kv[1]);
			}
		}
		return map;
	}

	/** The database of an existing application container. */
	static File container(Object connection)
	{
		File database = Database.folder(connection);
		if (!database.isDirectory())
		{
			throw new IllegalStateException("There is no application container " + database.getName());
		}
		return database;
	}

	/** The GUID of the application state of that type, or null. */
	static String stateGuid(File database, String type)
	{
		for (Object[] row : Database.readRows(database, "ApplicationState", new String[] { "appstateguid", "appstatetypeid" }, null))
		{
			if (type.equals(row[1]))
			{
				return (String) row[0];
			}
		}
		return null;
	}
}
