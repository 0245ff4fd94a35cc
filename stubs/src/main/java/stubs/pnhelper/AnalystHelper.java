// Stand-in for the COM server PNHelper_83.AnalystHelper: logs an Analyst session
// (stubs.afwwrapper.Instance) on with the caller's passport.
package stubs.pnhelper;

import stubs.afwwrapper.Instance;

public class AnalystHelper
{
	public void LogonToAnalystUsingTicket(Instance instance, String passportId)
	{
		instance.logon(passportId);
	}

	// import members

	/**
	 * Registers the folder as a library (new GUID) in place of any library with the same path or
	 * name, and remembers it in the session; the "\n"-joined paths of the libraries it replaced, or
	 * null. The library keeps the number its folder carries (libno.txt) when that number is free,
	 * else it gets the next free one.
	 */
	public String ConnectAnalystLibrary(Instance instance, String path, String description, String name)
	{
		java.io.File folder = stubs.store.Analyst.path(path).getAbsoluteFile();
		java.util.List<String[]> libraries = stubs.store.Analyst.libraries();
		java.util.List<String> replaced = new java.util.ArrayList<String>();
		java.util.Set<String> numbers = new java.util.HashSet<String>();
		int next = 1;
		for (String[] l : libraries)
		{
			next = Math.max(next, Integer.parseInt(l[0]) + 1);
			if (stubs.store.Analyst.path(l[3]).getAbsoluteFile().equals(folder) || l[2].equalsIgnoreCase(name))
			{
				replaced.add(l[3]);
				numbers.add(l[0]);
			}
		}
		libraries.removeIf(l -> numbers.contains(l[0]));
		String own = stubs.home.Home.read(new java.io.File(folder, "libno.txt"));
		if (own != null && libraries.stream().noneMatch(l -> l[0].equals(own.trim())))
		{
			next = Integer.parseInt(own.trim());
		}
		libraries.add(new String[] { String.valueOf(next), new stubs.guidhelper.Generator().GuidGetString(), name, path,
				description });
		stubs.store.Tsv.write(stubs.home.Home.file("analyst", "libraries.tsv"), libraries);
		java.util.List<String[]> mappings = stubs.store.Analyst.mappings();
		mappings.removeIf(m -> numbers.contains(m[0]));
		stubs.store.Tsv.write(stubs.home.Home.file("analyst", "ugr_mappings.tsv"), mappings);
		instance.connected(next);
		return replaced.isEmpty() ? null : String.join("\n", replaced);
	}
}
