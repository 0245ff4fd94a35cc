// Stand-in for the COM class epPlanningTransfer_83.Helper: the planning administration server's
// helper for the deployment wizard. It reads the stored requests and their progress
// (stubs.store.RequestStore), the packages below the deployment path, the Analyst libraries and
// the users, groups, roles and namespaces of the security server (stubs.store); its dialogs open
// no window and answer from EP_HOME/wizard.properties (see Settings):
//   picker                      the user, group or role the picker returns (name or CAM id)
//   configuration.<key>         the target settings of an application: datastore, databaseType,
//                               dataPath, backupPath, dataTablespace, blobTablespace,
//                               indexTablespace, tempTablespace, and per source application name
//                               <app>.name, <app>.displayName, <app>.appId
//   analyst.<library>.name/.path the new name and location of an imported Analyst library
// The welcome page's "show again" choice is kept in EP_HOME/welcome.properties.
package stubs.epplanningtransfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jawin.COMException;
import org.jawin.DispatchPtr;

import stubs.connectiondocument.Document;
import stubs.enhancedcollection.ECollection;
import stubs.home.Home;
import stubs.padmodel.Datastore;
import stubs.padmodel.PAD;
import stubs.store.Analyst;
import stubs.store.Cam;
import stubs.store.RequestStore;
import stubs.store.Tsv;

public class Helper
{
	/** The administration database (EAdminDB_83.iDB). */
	public Object EAdminDB() throws COMException
	{
		return new DispatchPtr("EAdminDB_83.iDB");
	}

	/** There is no help viewer: names the help that would be shown. */
	public void ShowHelp()
	{
		System.out.println("Help for the deployment wizard: " + Settings.get("help", "none is installed"));
	}

	public void SetShowDeploymentWelcomePaneFromRegistry(String deploymentType, String value)
	{
		synchronized (Helper.class)
		{
			File file = Home.file("welcome.properties");
			java.util.Properties p = new java.util.Properties();
			try
			{
				if (file.isFile())
				{
					try (InputStream in = new FileInputStream(file))
					{
						p.load(in);
					}
				}
				p.setProperty(deploymentType.isEmpty() ? "standalone" : deploymentType, value);
				try (OutputStream out = new FileOutputStream(file))
				{
					p.store(out, "Show the deployment wizard's welcome page (1) or not (0), per deployment type");
				}
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}

	/**
	 * The request rows {guid, status, return status, end time, failure note, written time, name,
	 * type} of one request, or of all ("") in the order they were written. A request with a
	 * failure note has FAILED.
	 */
	public ECollection idbPlanningNetworkRequestRead(String guid)
	{
		ECollection rows = new ECollection();
		for (String g : guid.isEmpty() ? RequestStore.guids() : Arrays.asList(guid.trim().toUpperCase()))
		{
			if (RequestStore.exists(g))
			{
				String note = RequestStore.failureNote(g);
				String type = RequestStore.type(g);
				rows.add(new Object[] { g, note == null ? RequestStore.status(g) : "FAILED", note == null ? "0" : "1",
						RequestStore.endTime(g), note, RequestStore.writtenTime(g), RequestStore.name(g),
						type.substring(type.lastIndexOf('.') + 1) });
			}
		}
		return rows;
	}

	/** The progress rows {order, owner, log, message, percent, severity, time} after that order. */
	public ECollection idbPlanningNetworkRequestProgressGetWithOrder(String guid, String afterOrder)
	{
		return new ECollection(RequestStore.progress(guid, Integer.parseInt(afterOrder.trim())));
	}

	/**
	 * The Analyst libraries: a header row, then {guid, number, location, name, display name,
	 * description} per library; null when there is none.
	 */
	public ECollection GetAnalystLibraries()
	{
		List<String[]> libraries = Analyst.libraries();
		if (libraries.isEmpty())
		{
			return null;
		}
		ECollection rows = new ECollection();
		rows.add(new Object[] { "guid", "number", "location", "name", "displayname", "description" });
		for (String[] l : libraries)
		{
			String description = Tsv.cell(l, 4);
			rows.add(new Object[] { l[1], Integer.valueOf(l[0]), Analyst.path(Tsv.cell(l, 3)).getPath(), l[2], l[2],
					description.isEmpty() ? null : description });
		}
		return rows;
	}

	/** Per namespace two items: {id}, then {name}. */
	public ECollection GetAuthenticatedNamespaceList()
	{
		ECollection items = new ECollection();
		for (String[] n : Cam.namespaces())
		{
			items.add(new String[] { n[0] });
			items.add(new String[] { Tsv.cell(n, 1) });
		}
		return items;
	}

	/**
	 * Looks up tab-separated names in a namespace (given by name), in either order of the two
	 * arguments: per name an item {{camId, name, namespace id, kind}}, or {} when not found.
	 */
	public ECollection CamGetObjectByNameBatch(String first, String second)
	{
		boolean firstIsNamespace = namespaceId(first) != null && namespaceId(second) == null;
		String namespaceId = namespaceId(firstIsNamespace ? first : second);
		String names = firstIsNamespace ? second : first;
		ECollection items = new ECollection();
		List<String[]> objects = Cam.objects();
		for (String name : names.split("\t", -1))
		{
			Object[] item = new Object[0];
			for (String[] o : objects)
			{
				if (namespaceId != null && Tsv.cell(o, 1).equals(name) && Tsv.cell(o, 2).equals(namespaceId))
				{
					item = new Object[] { o };
					break;
				}
			}
			items.add(item);
		}
		return items;
	}

	private static String namespaceId(String name)
	{
		for (String[] n : Cam.namespaces())
		{
			if (Tsv.cell(n, 1).equals(name))
			{
				return n[0];
			}
		}
		return null;
	}

	/** The user, group or role picked: items {name}, {CAM id}, {namespace name}; null = cancelled. */
	public ECollection PopupUserGroupAndRolesPicker()
	{
		String picked = Settings.get("picker");
		for (String[] o : picked == null ? new ArrayList<String[]>() : Cam.objects())
		{
			if (o[0].equals(picked) || Tsv.cell(o, 1).equals(picked))
			{
				String namespace = Cam.namespaceName(Tsv.cell(o, 2));
				return new ECollection(Arrays.asList(new Object[] { Tsv.cell(o, 1) }, new Object[] { o[0] },
						new Object[] { namespace == null ? "" : namespace }));
			}
		}
		return null;
	}

	/**
	 * The target settings of an imported application: {database type, connection document, display
	 * name, app id, application name, data path, backup path, data, blob, index and temp
	 * tablespaces}. They start from the source application (URI datastores/ds/applications/app)
	 * in the target datastore (the setting, else the PAD's first); empty when the PAD has none.
	 */
	public ECollection ConfigurationSettings(Object pad, String appUri, String appId, String displayName) throws Exception
	{
		List<Datastore> datastores = ((PAD) pad).datastores();
		String wanted = Settings.get("configuration.datastore");
		Datastore target = null;
		for (Datastore d : datastores)
		{
			if (target == null && (wanted == null || d.getName().equals(wanted)))
			{
				target = d;
			}
		}
		if (target == null)
		{
			return new ECollection();
		}
		String source = appUri.substring(appUri.lastIndexOf('/') + 1);
		String app = "configuration." + source + ".";
		String name = Settings.get(app + "name", source);
		Document doc = new Document();
		doc.Hydrate(target.getProperties().GetPropertyValueFromType(0));
		doc.setApplicationName(name);
		return new ECollection(Arrays.asList(Integer.valueOf(Settings.get("configuration.databaseType", "0")), doc.Serialise(),
				Settings.get(app + "displayName", displayName), Settings.get(app + "appId", appId), name,
				Settings.get("configuration.dataPath", Home.file("databases").getPath()),
				Settings.get("configuration.backupPath", Home.file("backups").getPath()),
				Settings.get("configuration.dataTablespace", ""), Settings.get("configuration.blobTablespace", ""),
				Settings.get("configuration.indexTablespace", ""), Settings.get("configuration.tempTablespace", "")));
	}

	/** The new name and location of an imported Analyst library: "name\tpath". */
	public String AnalystConfigurationSettings(String name, String path)
	{
		return Settings.get("analyst." + name + ".name", name) + "\t" + Settings.get("analyst." + name + ".path", path);
	}

	/**
	 * Per package below the deployment path (in the order of iDB's names): name, version, least
	 * log level (1 errors, 2 warnings, 3/4 none), "1" model only or "0" model and data, completion
	 * time, and import action (0 cannot import, 1 migrate, 2 import); records end with "\r".
	 */
	public String PlanningNetworkGetExistingDeploymentInformation() throws COMException
	{
		StringBuilder out = new StringBuilder();
		for (File folder : packages())
		{
			java.util.Map<String, String> done = new java.util.HashMap<String, String>();
			String text = text(new File(folder, "done.txt"));
			for (String line : text == null ? new String[0] : text.split("[\r\n]+"))
			{
				String[] kv = line.trim().split("\t", 2);
				if (kv.length == 2)
				{
					done.put(kv[0].replaceAll(":$", ""), kv[1].trim());
				}
			}
			String version = done.getOrDefault("Version", "");
			String limited = text(new File(folder, "limited_export.txt"));
			Object action = version.isEmpty() ? Integer.valueOf(0)
					: new DispatchPtr("PNHelper_83.Helper").invokeN("ImportMethodForPackage", new Object[] { version });
			out.append(out.length() == 0 ? "" : "\r").append(folder.getName()).append('\t').append(version).append('\t')
					.append(done.getOrDefault("Minimum Log Level", "")).append('\t')
					.append(limited != null && limited.trim().equals("1") ? "1" : "0").append('\t')
					.append(done.getOrDefault("Complete", "")).append('\t').append(action);
		}
		return out.toString();
	}

	/** A package's text file (UTF-16 with a byte-order mark, else UTF-8), or null. */
	private static String text(File file)
	{
		try
		{
			byte[] b = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			boolean bom = b != null && b.length > 1 && (b[0] == (byte) 0xFF && b[1] == (byte) 0xFE || b[0] == (byte) 0xFE && b[1] == (byte) 0xFF);
			return b == null ? null : new String(b, bom ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/** The package folders below the deployment path, by name. */
	public static List<File> packages()
	{
		File[] folders = RequestStore.deploymentPath().listFiles(File::isDirectory);
		List<File> list = new ArrayList<File>(folders == null ? new ArrayList<File>() : Arrays.asList(folders));
		list.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
		return list;
	}

	/** The name with the characters a folder name cannot hold replaced by "_", trimmed. */
	public String NiceDeploymentFilename(String name)
	{
		return name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_").trim();
	}
}
