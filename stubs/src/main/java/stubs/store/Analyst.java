// Part of the stand-ins for the planning servers: the Analyst libraries, in
// EP_HOME/analyst/libraries.tsv (number, guid, name, path, description; a relative path is below
// EP_HOME) and their user/group/role mappings in EP_HOME/analyst/ugr_mappings.tsv (library number,
// Analyst UGR id, CAM id).
package stubs.store;

import java.io.File;
import java.util.List;

import stubs.home.Home;

public final class Analyst
{
	private Analyst()
	{
	}

	/** {number, guid, name, path, description} per library. */
	public static List<String[]> libraries()
	{
		return Tsv.read(Home.file("analyst", "libraries.tsv"));
	}

	/** {libraryNumber, ugrId, camId} per mapping. */
	public static List<String[]> mappings()
	{
		return Tsv.read(Home.file("analyst", "ugr_mappings.tsv"));
	}

	/** A library path as a folder: absolute as given, else below EP_HOME. */
	public static File path(String path)
	{
		File f = new File(path);
		return f.isAbsolute() ? f : new File(Home.dir(), path);
	}
}
