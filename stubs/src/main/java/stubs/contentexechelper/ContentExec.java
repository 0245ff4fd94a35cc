// Stand-in for the COM server ContentExecHelper_83.ContentExec: opens connections to a database of
// EP_HOME (see stubs.store.Database); only ContentOpenConnection is used.
package stubs.contentexechelper;

import stubs.store.Database;

public class ContentExec
{
	public Connection ContentOpenConnection(String adoConnectionString, Integer locale, Integer readable)
	{
		return new Connection(Database.folder(adoConnectionString));
	}
}
