// Stand-in for the planning administration server's job service, which runs the planning network
// jobs that the wizard asks for (iDB PlanningNetworkScan/Export/Import). Each job is a process of
// its own, started with start(): it runs the command-line program
// com.norbevia.ep.planningnetworktransfer.Main <verb> <request GUID> <passport> as a child process
// (working folder EP_HOME, output to EP_HOME/logs/job-<GUID>.log) and, once that has ended, ends
// the request the way the wizard reads it: FAILED when a failure note was appended, and a last
// progress row at 100% unless one is there. The program always leaves the request COMPLETE; any
// other status means it could not record how it ended, which is a failure too.
package stubs.eadmindb;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stubs.home.Home;
import stubs.store.RequestStore;

public final class JobService
{
	private static final String NULL_GUID = "{00000000-0000-0000-0000-000000000000}";

	private JobService()
	{
	}

	/** Starts the job for the request as a process of its own and returns at once. */
	public static void start(String verb, String guid, String passport)
	{
		try
		{
			java(guid, JobService.class.getName(), verb, guid, passport).start();
		}
		catch (Exception e)
		{
			finish(guid, verb, "The job could not be started: " + e);
		}
	}

	/** The job process: runs the program, then ends the request. */
	public static void main(String[] args) throws Exception
	{
		String problem = null;
		try
		{
			int exit = java(args[1], "com.norbevia.ep.planningnetworktransfer.Main", args).start().waitFor();
			if (exit != 0)
			{
				problem = "The job ended with exit code " + exit;
			}
		}
		catch (Exception e)
		{
			problem = "The job could not be run: " + e;
		}
		finish(args[1], args[0], problem);
	}

	private static ProcessBuilder java(String log, String mainClass, String... args)
	{
		List<String> command = new java.util.ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", classPath(), mainClass));
		command.addAll(Arrays.asList(args));
		File logFile = Home.file("logs", "job-" + log.replaceAll("[^A-Za-z0-9{}-]", "") + ".log");
		logFile.getParentFile().mkdirs();
		return new ProcessBuilder(command).directory(Home.dir()).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.appendTo(logFile)).redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
	}

	/** This process's class path with absolute entries, as the job runs in EP_HOME. */
	private static String classPath()
	{
		StringBuilder path = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
		{
			path.append(path.length() == 0 ? "" : File.pathSeparator).append(new File(entry).getAbsolutePath());
		}
		return path.toString();
	}

	private static void finish(String guid, String verb, String problem)
	{
		if (problem == null && !RequestStore.status(guid).equals("COMPLETE"))
		{
			problem = "The job ended without completing the request (status '" + RequestStore.status(guid) + "'); see "
					+ Home.file("logs", "job-" + guid + ".log");
		}
		if (problem != null)
		{
			RequestStore.appendFailureNote(guid, problem);
		}
		boolean failed = RequestStore.failureNote(guid) != null;
		if (failed)
		{
			RequestStore.setStatus(guid, "FAILED");
		}
		for (Object[] row : RequestStore.progress(guid, 0))
		{
			if (((Double) row[4]).intValue() >= 100)
			{
				return;
			}
		}
		String job = verb.isEmpty() ? "Job" : Character.toUpperCase(verb.charAt(0)) + verb.substring(1);
		RequestStore.addProgress(guid, NULL_GUID, "", job + (failed ? " failed" : " complete"), 100.0, failed ? 1 : 3);
	}
}
