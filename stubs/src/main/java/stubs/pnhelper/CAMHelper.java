// Stand-in for the COM server PNHelper_83.CAMHelper: security (CAM) lookups of the planning network
// helper. Application access is the table AccessControl (appstatetypeid, camid) and extension security in
// extensions.tsv (extension id, CAM id) of the application's database folder; users and
// namespaces are in stubs.store.Cam.
package stubs.pnhelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubs.store.Cam;
import stubs.store.Database;
import stubs.store.Tsv;

public class CAMHelper
{
	private static final ThreadLocal<String> passport = new ThreadLocal<String>();

	public void SetPassportIdForThread(String passportId)
	{
		passport.set(passportId);
	}

	public void SetServerExecutionContextFlag()
	{
	}

	/** The CAM ids with access to that state of the application, joined with CRLF; null if none. */
	public String GetUserListForApplication(Object connection, String requestGuid, String applicationGuid, String state)
	{
		List<String> ids = new ArrayList<String>();
		for (Object[] row : Database.readRows(Database.folder(connection), "AccessControl", new String[] { "appstatetypeid", "camid" }, null))
		{
			if (state.equalsIgnoreCase((String) row[0]))
			{
				ids.add((String) row[1]);
			}
		}
		return ids.isEmpty() ? null : String.join("\r\n", ids);
	}

	/** Lines "extension id TAB CAM id" joined with CRLF, without unset ids; null if none. */
	public String GetExtensionSecurityForApplication(Object connection)
	{
		List<String> lines = new ArrayList<String>();
		for (String[] row : Tsv.read(new File(Database.folder(connection), "extensions.tsv")))
		{
			String camId = Tsv.cell(row, 1);
			if (!camId.equals("NULL_CAMID") && !camId.equals("{00000000-0000-0000-0000-000000000000}"))
			{
				lines.add(row[0] + "\t" + camId);
			}
		}
		return lines.isEmpty() ? null : String.join("\r\n", lines);
	}

	/** Lines "namespace id TAB namespace name" of the namespaces the ids belong to, joined with CRLF. */
	public String GetNamespaceInfoForCAMIDs(String passportId, String ids)
	{
		Set<String> lines = new LinkedHashSet<String>();
		for (String id : ids.split("\r\n"))
		{
			String[] o = Cam.object(id);
			if (o != null)
			{
				String ns = Tsv.cell(o, 2);
				lines.add(ns + "\t" + (Cam.namespaceName(ns) == null ? "" : Cam.namespaceName(ns)));
			}
		}
		return String.join("\r\n", lines);
	}

	/**
	 * Lines "id TAB name TAB namespace id TAB namespace name" joined with CRLF; an unknown id is a
	 * line with the id alone.
	 */
	public String GetUserNamesForCAMIDs(String passportId, String ids)
	{
		List<String> lines = new ArrayList<String>();
		for (String id : ids.split("\r\n"))
		{
			String[] o = Cam.object(id);
			if (o == null)
			{
				lines.add(id);
			}
			else
			{
				String ns = Tsv.cell(o, 2);
				String nsName = Cam.namespaceName(ns);
				lines.add(id + "\t" + Tsv.cell(o, 1) + "\t" + ns + "\t" + (nsName == null ? "" : nsName));
			}
		}
		return String.join("\r\n", lines);
	}

	// import members

	/** Maps the access (table AccessControl) of that state: source id (column 1) to target id (column 4). */
	public void ApplyCAMObjectMappingToApplication(Object connection, String requestGuid, String applicationGuid,
			String mapping, String state)
	{
		java.util.Map<String, String> ids = targetIds(mapping);
		File database = Database.folder(connection);
		String[] columns = { "appstatetypeid", "camid" };
		Set<String> seen = new LinkedHashSet<String>();
		List<Object[]> mapped = new ArrayList<Object[]>();
		for (Object[] row : Database.readRows(database, "AccessControl", columns, null))
		{
			Object id = row[1];
			if (state.equalsIgnoreCase((String) row[0]) && ids.containsKey(id))
			{
				id = ids.get(id);
			}
			if (seen.add(row[0] + "\t" + id))
			{
				mapped.add(new Object[] { row[0], id });
			}
		}
		Database.writeRows(database, "AccessControl", columns, mapped);
	}

	/** Drops standing-data rows that equal an earlier row; the number dropped. */
	public Integer DeDupeExtensionSettings(stubs.sqlddlobjects.SQLDDLTable table)
	{
		Set<String> seen = new java.util.HashSet<String>();
		int before = table.rows().size();
		table.rows().removeIf(row -> !seen.add(java.util.Arrays.deepToString(row)));
		return before - table.rows().size();
	}

	/**
	 * The referenced CAM objects (table ReferencedCAMObject: camid, name) of the application become
	 * the ids given (CRLF), with their names; a limited import adds them to those already there.
	 */
	public void SetReferencedCAMObjectInformation(String passportId, String ids, Object connection, Boolean limited)
	{
		File database = Database.folder(connection);
		String[] columns = { "camid", "name" };
		List<Object[]> rows = limited.booleanValue() ? Database.readRows(database, "ReferencedCAMObject", columns, null)
				: new ArrayList<Object[]>();
		for (String id : ids.split("\r?\n"))
		{
			String[] o = Cam.object(id);
			if (!id.isEmpty() && rows.stream().noneMatch(r -> id.equals(r[0])))
			{
				rows.add(new Object[] { id, o == null ? null : Tsv.cell(o, 1) });
			}
		}
		Database.writeRows(database, "ReferencedCAMObject", columns, rows);
	}

	/** Source id to target id of a user mapping (lines of 6 tab-separated columns). */
	static java.util.Map<String, String> targetIds(String mapping)
	{
		java.util.Map<String, String> ids = new java.util.HashMap<String, String>();
		for (String line : mapping == null ? new String[0] : mapping.split("\r?\n"))
		{
			String[] c = line.split("\t");
			if (c.length >= 4 && !c[0].isEmpty())
			{
				ids.put(c[0], c[3]);
			}
		}
		return ids;
	}
}
