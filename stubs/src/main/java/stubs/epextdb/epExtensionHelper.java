// Stand-in for the COM server epExtDB_83.epExtensionHelper: the extension security of an
// application (extensions.tsv of its database: extension id, CAM id).
package stubs.epextdb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.store.Database;
import stubs.store.Tsv;

public class epExtensionHelper
{
	/** Replaces the extension security with the lines "extension id TAB CAM id" (CRLF or LF). */
	public void UpdateExtensionSecurity(String ado, Integer provider, String namespace, String settings)
	{
		File database = Database.folder(ado);
		if (!database.isDirectory())
		{
			throw new IllegalStateException("There is no application container " + database.getName());
		}
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : settings.split("\r?\n"))
		{
			if (!line.isEmpty())
			{
				rows.add(line.split("\t", -1));
			}
		}
		Tsv.write(new File(database, "extensions.tsv"), rows);
	}
}
