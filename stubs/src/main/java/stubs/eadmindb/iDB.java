// Stand-in for the COM server EAdminDB_83.iDB: the planning administration database. Requests are
// kept by stubs.store.RequestStore; the databases a connection names are the EP_HOME folders of
// stubs.store.Database.
package stubs.eadmindb;

import java.io.File;

import stubs.store.Database;
import stubs.store.RequestStore;

public class iDB
{
	/** Stores (or replaces) the request's content; the content comes first, then the GUID. */
	public void PlanningNetworkRequestWrite(String content, String guid)
	{
		RequestStore.write(guid, content);
	}

	public String PlanningNetworkRequestReadContent(String guid)
	{
		return RequestStore.content(guid);
	}

	/** Fails when the data source of the ADO connection string has no folder. */
	public void ConnectionTestADO(String ado, Integer provider)
	{
		File dataSource = Database.folder(ado).getParentFile();
		if (!dataSource.isDirectory())
		{
			throw new IllegalStateException("Cannot connect to data source '" + dataSource.getName() + "'");
		}
	}

	/** Whether the application's database exists in the data source of the ADO connection string. */
	public Boolean ApplicationContainerExists(String ado, Integer provider, String application)
	{
		return new File(Database.folder(ado).getParentFile(), application).isDirectory();
	}

	// wizard members
	/** Starts the scan job for the request, run with the logged-on session as passport. */
	public void PlanningNetworkScan(String guid)
	{
		JobService.start("scan", guid, passport());
	}

	public void PlanningNetworkExport(String guid)
	{
		JobService.start("export", guid, passport());
	}

	public void PlanningNetworkImport(String guid)
	{
		JobService.start("import", guid, passport());
	}

	private static String passport()
	{
		String session = stubs.epcamclient.CamClient.session();
		if (session == null)
		{
			throw new IllegalStateException("Not logged on");
		}
		return session;
	}

	/** Whether the folder (absolute, or a package below the deployment path) exists. */
	public Boolean FolderExists(String path)
	{
		File folder = new File(path);
		return (folder.isAbsolute() ? folder : new File(RequestStore.deploymentPath(), path)).isDirectory();
	}

	public String PlanningNetworkGetDeploymentPath()
	{
		return RequestStore.deploymentPath().getPath();
	}

	/** The package folders below the deployment path, tab-separated, "" when none. */
	public String PlanningNetworkGetExistingDeploymentNames()
	{
		StringBuilder names = new StringBuilder();
		for (File folder : stubs.epplanningtransfer.Helper.packages())
		{
			names.append(names.length() == 0 ? "" : "\t").append(folder.getName());
		}
		return names.toString();
	}

	public void PlanningNetworkRequestDelete(String guid)
	{
		RequestStore.delete(guid);
	}

	public void PlanningNetworkRequestProgressClear(String guid)
	{
		RequestStore.clearProgress(guid);
	}
}
