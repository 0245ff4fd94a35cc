// Stand-in for the COM server AFWWrapper_83.Instance: a session with the Analyst server, whose
// libraries and user/group/role mappings are in stubs.store.Analyst.
package stubs.afwwrapper;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.store.Analyst;
import stubs.store.Tsv;

public class Instance
{
	private boolean initialised;
	private String passport;

	public void AFWInit()
	{
		initialised = true;
	}

	public void AFWUninit()
	{
		initialised = false;
		passport = null;
	}

	/** Ends the logon; 0 = done. */
	public Integer AFWLogoff()
	{
		passport = null;
		return 0;
	}

	/** Called by PNHelper_83.AnalystHelper.LogonToAnalystUsingTicket. */
	public void logon(String passportId)
	{
		if (!initialised)
		{
			throw new IllegalStateException("Analyst is not initialised");
		}
		passport = passportId;
	}

	private void checkLoggedOn()
	{
		if (passport == null)
		{
			throw new IllegalStateException("Not logged on to Analyst");
		}
	}

	/** Lines "Analyst UGR id TAB CAM id\n" of the library with that number. */
	public String AFWGetRelevantUGRMappings(Integer libraryNumber)
	{
		checkLoggedOn();
		StringBuilder out = new StringBuilder();
		for (String[] m : Analyst.mappings())
		{
			if (m[0].equals(String.valueOf(libraryNumber)))
			{
				out.append(Tsv.cell(m, 1)).append('\t').append(Tsv.cell(m, 2)).append('\n');
			}
		}
		return out.toString();
	}

	/** For the "\n"-separated Analyst UGR ids known here, lines "id TAB CAM id" joined with "\n". */
	public String AFWQueryUGRMappings(String ids)
	{
		checkLoggedOn();
		Map<String, String> known = new LinkedHashMap<String, String>();
		for (String[] m : Analyst.mappings())
		{
			known.putIfAbsent(Tsv.cell(m, 1), Tsv.cell(m, 2));
		}
		StringBuilder out = new StringBuilder();
		for (String id : ids.split("\n"))
		{
			if (known.containsKey(id))
			{
				out.append(out.length() == 0 ? "" : "\n").append(id).append('\t').append(known.get(id));
			}
		}
		return out.toString();
	}

	// import members

	private final java.util.List<Integer> connected = new java.util.ArrayList<Integer>();

	/** Called by PNHelper_83.AnalystHelper.ConnectAnalystLibrary for a library registered in this session. */
	public void connected(int libraryNumber)
	{
		connected.add(libraryNumber);
	}

	/**
	 * Repoints the contributor links of the library with that number (links.tsv in its folder: link
	 * name, contributor source URI) by the lines "old URI TAB new URI" (URIs compare ignoring case).
	 */
	public void AFWChangeContributorSourceInLinks(Integer libraryNumber, String uriMappings)
	{
		checkLoggedOn();
		String path = null;
		for (String[] l : Analyst.libraries())
		{
			path = l[0].equals(String.valueOf(libraryNumber)) ? l[3] : path;
		}
		if (path == null)
		{
			throw new IllegalArgumentException("There is no library " + libraryNumber);
		}
		java.util.Map<String, String> uris = new java.util.HashMap<String, String>();
		for (String line : uriMappings.split("\r?\n"))
		{
			String[] m = line.split("\t");
			if (m.length == 2)
			{
				uris.put(m[0].toLowerCase(), m[1]);
			}
		}
		java.io.File file = new java.io.File(Analyst.path(path), "links.tsv");
		java.util.List<String[]> links = Tsv.read(file);
		for (String[] link : links)
		{
			String target = uris.get(Tsv.cell(link, 1).toLowerCase());
			if (target != null)
			{
				link[1] = target;
			}
		}
		Tsv.write(file, links);
	}

	/**
	 * Maps Analyst UGR ids to CAM ids ("ugr id TAB CAM id" lines) in the libraries registered in
	 * this session; the CAM ids that are not known to the security server fail and are returned
	 * ("\n"-joined, "" when none).
	 */
	public String AFWInsertUGRMappings(String mappings)
	{
		checkLoggedOn();
		java.util.List<String[]> rows = Analyst.mappings();
		java.util.List<String> failed = new java.util.ArrayList<String>();
		for (String line : mappings.split("\r?\n"))
		{
			String[] m = line.split("\t");
			if (m.length < 2)
			{
				continue;
			}
			if (stubs.store.Cam.object(m[1]) == null)
			{
				failed.add(m[1]);
				continue;
			}
			for (Integer number : connected)
			{
				rows.removeIf(r -> r[0].equals(String.valueOf(number)) && Tsv.cell(r, 1).equals(m[0]));
				rows.add(new String[] { String.valueOf(number), m[0], m[1] });
			}
		}
		Tsv.write(stubs.home.Home.file("analyst", "ugr_mappings.tsv"), rows);
		return String.join("\n", failed);
	}
}
