// Stand-in for an open ADODB.Connection to one database folder of EP_HOME, as ContentExec hands it
// out. BeginTrans/CommitTrans/RollbackTrans form a real transaction over every write to that
// database, whoever makes it while the transaction is open: BeginTrans keeps a copy of the
// database's files (EP_HOME/temp/transactions/<id>), CommitTrans drops it, RollbackTrans puts the
// database back as it was. Writes by other processes during the transaction are not isolated.
package stubs.contentexechelper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import stubs.home.Home;

public class Connection
{
	private final File database;
	private File saved;
	private boolean existed;

	public Connection(File database)
	{
		this.database = database;
	}

	public synchronized Integer BeginTrans()
	{
		// A second BeginTrans throws here, whereas ADO starts a nested transaction when the
		// provider supports nesting and returns the new level.
		if (saved != null)
		{
			throw new IllegalStateException("A transaction is already open on " + database);
		}
		File copy = Home.file("temp", "transactions", UUID.randomUUID().toString());
		copy.mkdirs();
		existed = database.isDirectory();
		copyFolder(database, copy);
		saved = copy;
		return 1;
	}

	public synchronized void CommitTrans()
	{
		delete(open());
		saved = null;
	}

	public synchronized void RollbackTrans()
	{
		File copy = open();
		delete(database);
		if (existed)
		{
			database.mkdirs();
			copyFolder(copy, database);
		}
		delete(copy);
		saved = null;
	}

	public synchronized void Close()
	{
		if (saved != null)
		{
			RollbackTrans();
		}
	}

	private File open()
	{
		if (saved == null)
		{
			throw new IllegalStateException("No transaction is open on " + database);
		}
		return saved;
	}

	private static void copyFolder(File from, File to)
	{
		File[] files = from.listFiles();
		if (files == null)
		{
			return;
		}
		try
		{
			for (File f : files)
			{
				File target = new File(to, f.getName());
				if (f.isDirectory())
				{
					target.mkdirs();
					copyFolder(f, target);
				}
				else
				{
					Files.copy(f.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private static void delete(File f)
	{
		File[] files = f.listFiles();
		if (files != null)
		{
			for (File child : files)
			{
				delete(child);
			}
		}
		f.delete();
	}
}
