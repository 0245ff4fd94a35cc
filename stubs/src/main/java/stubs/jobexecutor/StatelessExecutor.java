// Stand-in for the COM server JobExecutor_83.StatelessExecutor: runs a queued job of EP_HOME/jobs
// (see ValidateLinks_83.Helper) against the database the connection names, and reports whether it
// has finished (status COMPLETE, or FAILED with the reason in the job file).
package stubs.jobexecutor;

import java.io.File;
import java.util.List;

import stubs.store.Database;
import stubs.store.Tsv;
import stubs.validatelinks.Helper;

public class StatelessExecutor
{
	public Boolean WaitForJobCompletion(String ado, Integer provider, String namespace, String job, Integer interval,
			Integer timeout)
	{
		File file = Helper.jobFile(job);
		List<String[]> lines = Tsv.read(file);
		if (lines.isEmpty())
		{
			throw new IllegalArgumentException("There is no job " + job);
		}
		String type = value(lines, "type");
		if ("QUEUED".equals(value(lines, "status")))
		{
			String status = "COMPLETE";
			try
			{
				if (!"VALIDATE_LINKS".equals(type))
				{
					throw new IllegalStateException("Unknown job type '" + type + "'");
				}
				Helper.validate(Database.folder(ado), value(lines, "links"));
			}
			catch (Exception e)
			{
				status = "FAILED";
				lines.add(new String[] { "error", String.valueOf(e.getMessage()) });
			}
			lines.removeIf(l -> l[0].equals("status"));
			lines.add(1, new String[] { "status", status });
			Tsv.write(file, lines);
		}
		String status = value(lines, "status");
		return "COMPLETE".equals(status) || "FAILED".equals(status);
	}

	private static String value(List<String[]> lines, String key)
	{
		for (String[] l : lines)
		{
			if (l[0].equals(key))
			{
				return Tsv.cell(l, 1);
			}
		}
		return null;
	}
}
