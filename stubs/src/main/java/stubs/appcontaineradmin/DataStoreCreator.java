// Stand-in for the COM server AppContainerAdmin_83.DataStoreCreator: (re)configures the import
// tables of an application container. The configuration is kept as container options (table
// ContainerOption: optionid, optionvalue) of the application's database: IMPORT_TABLES_STATE = the
// application state, IMPORT_TABLES_<key> = each provider option.
package stubs.appcontaineradmin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.provideroptionshelper.Helper;
import stubs.store.Database;

public class DataStoreCreator
{
	public String ReConfigureImportTablesUsingSerializedProviderOptions(String ado, Integer provider, String namespace,
			String appStateGuid, Boolean freeFormJoins, String providerOptions) throws Exception
	{
		File database = Database.folder(ado);
		if (!database.isDirectory())
		{
			throw new IllegalStateException("There is no application container " + database.getName());
		}
		String[] columns = { "optionid", "optionvalue" };
		List<Object[]> rows = new ArrayList<Object[]>();
		for (Object[] row : Database.readRows(database, "ContainerOption", columns, null))
		{
			if (!String.valueOf(row[0]).startsWith("IMPORT_TABLES_"))
			{
				rows.add(row);
			}
		}
		rows.add(new Object[] { "IMPORT_TABLES_STATE", appStateGuid });
		String options = new Helper().HydrateProviderOptionsIntoTabFormat(providerOptions);
		for (String line : options.split("\r\n"))
		{
			if (!line.isEmpty())
			{
				String[] kv = line.split("\t", 2);
				rows.add(new Object[] { "IMPORT_TABLES_" + kv[0], kv.length > 1 ? kv[1] : "" });
			}
		}
		Database.writeRows(database, "ContainerOption", columns, rows);
		return "Import tables of " + database.getName() + " configured for state " + appStateGuid;
	}
}
