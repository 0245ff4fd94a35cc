// Part of the stand-ins for the planning servers: the store of planning network requests that the
// administration server keeps (EAdminDB_83.iDB, PNHelper_83.Helper). One folder per request below
// EP_HOME/requests/<GUID in upper case>: content.xml, status.txt, failure_note.txt, written.txt,
// ended.txt and progress.tsv (order, owner, log string, message,
// percent, severity, time). Every access holds a lock file, so several processes can share it.
package stubs.store;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.home.Home;

public final class RequestStore
{
	private RequestStore()
	{
	}

	private static File folder(String guid)
	{
		return Home.file("requests", guid.trim().toUpperCase());
	}

	private static File file(String guid, String name)
	{
		return new File(folder(guid), name);
	}

	static String now()
	{
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date());
	}

	/** Runs the action while holding the store's lock (one process and one thread at a time). */
	static synchronized <T> T locked(Callable<T> action)
	{
		File lock = Home.file("requests", ".lock");
		lock.getParentFile().mkdirs();
		try (RandomAccessFile raf = new RandomAccessFile(lock, "rw"); FileChannel channel = raf.getChannel();
				FileLock held = channel.lock())
		{
			return action.call();
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Creates or replaces the content of a request. */
	public static void write(String guid, String content)
	{
		locked(() -> {
			if (!file(guid, "written.txt").isFile())
			{
				Home.write(file(guid, "written.txt"), now());
			}
			Home.write(file(guid, "content.xml"), content);
			return null;
		});
	}

	public static boolean exists(String guid)
	{
		return file(guid, "content.xml").isFile();
	}

	/** The content last written; an unknown request is an error. */
	public static String content(String guid)
	{
		String content = locked(() -> Home.read(file(guid, "content.xml")));
		if (content == null)
		{
			throw new IllegalArgumentException("There is no request " + guid);
		}
		return content;
	}

	/** The status, "" when none was set. */
	public static String status(String guid)
	{
		String status = Home.read(file(guid, "status.txt"));
		return status == null ? "" : status;
	}

	public static void setStatus(String guid, String status)
	{
		locked(() -> {
			Home.write(file(guid, "status.txt"), status);
			if (status.equals("COMPLETE") || status.equals("FAILED"))
			{
				Home.write(file(guid, "ended.txt"), now());
			}
			return null;
		});
	}

	/** The failure note, or null when none was appended. */
	public static String failureNote(String guid)
	{
		return Home.read(file(guid, "failure_note.txt"));
	}

	public static void appendFailureNote(String guid, String text)
	{
		locked(() -> {
			String note = Home.read(file(guid, "failure_note.txt"));
			Home.write(file(guid, "failure_note.txt"), note == null ? text : note + "\r\n" + text);
			return null;
		});
	}

	/** When the request last ended (COMPLETE or FAILED), or "". */
	public static String endTime(String guid)
	{
		String time = Home.read(file(guid, "ended.txt"));
		return time == null ? "" : time;
	}

	public static String writtenTime(String guid)
	{
		String time = Home.read(file(guid, "written.txt"));
		return time == null ? "" : time;
	}

	/** The lowest (most severe) severity among the request's progress rows, or null when none. */
	public static Integer minimumLogLevel(String guid)
	{
		Integer level = null;
		for (Object[] row : progress(guid, 0))
		{
			Integer severity = (Integer) row[5];
			level = level == null || severity < level ? severity : level;
		}
		return level;
	}

	/** The request's name: its filesystemlocation. */
	public static String name(String guid)
	{
		return tag(guid, "filesystemlocation");
	}

	/** The request's type: its requesttype (for a scan result the type it was written with). */
	public static String type(String guid)
	{
		return tag(guid, "requesttype");
	}

	private static String tag(String guid, String tag)
	{
		String content = Home.read(file(guid, "content.xml"));
		if (content == null)
		{
			return "";
		}
		Matcher m = Pattern.compile("<" + tag + ">(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</" + tag + ">", Pattern.DOTALL)
				.matcher(content);
		return m.find() ? m.group(1).trim() : "";
	}

	/** Appends a progress row and returns its order (1, 2, ...). */
	public static int addProgress(String guid, String owner, String log, String message, Double percent, Integer severity)
	{
		return locked(() -> {
			File progress = file(guid, "progress.tsv");
			int order = Tsv.read(progress).size() + 1;
			progress.getParentFile().mkdirs();
			Files.write(progress.toPath(),
					Tsv.line(String.valueOf(order), owner, log, message, String.valueOf(percent), String.valueOf(severity), now())
							.getBytes(java.nio.charset.StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			return order;
		});
	}

	/**
	 * The progress rows with an order above afterOrder, oldest first: {Integer order, String owner,
	 * String log, String message, Double percent, Integer severity, String time}.
	 */
	public static List<Object[]> progress(String guid, int afterOrder)
	{
		List<Object[]> rows = new ArrayList<Object[]>();
		for (String[] r : locked(() -> Tsv.read(file(guid, "progress.tsv"))))
		{
			int order = Integer.parseInt(r[0]);
			if (order > afterOrder)
			{
				rows.add(new Object[] { order, r[1], r[2], r[3], Double.valueOf(r[4]), Integer.valueOf(r[5]), Tsv.cell(r, 6) });
			}
		}
		return rows;
	}

	/** All progress rows as XML: <progress request=".."><row order owner percent severity time>message</row>... */
	public static String progressSerialized(String guid)
	{
		StringBuilder out = new StringBuilder("<progress request=\"" + xml(guid) + "\">\r\n");
		for (Object[] r : progress(guid, 0))
		{
			out.append("<row order=\"" + r[0] + "\" owner=\"" + xml((String) r[1]) + "\" percent=\"" + r[4] + "\" severity=\""
					+ r[5] + "\" time=\"" + r[6] + "\">" + xml((String) r[3]) + "</row>\r\n");
		}
		return out.append("</progress>\r\n").toString();
	}

	static String xml(String s)
	{
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public static void clearProgress(String guid)
	{
		locked(() -> file(guid, "progress.tsv").delete());
	}

	/** The GUIDs (upper case) of all stored requests, in the order they were first written. */
	public static List<String> guids()
	{
		File[] folders = Home.file("requests").listFiles(File::isDirectory);
		List<File> list = new ArrayList<File>(folders == null ? new ArrayList<File>() : Arrays.asList(folders));
		list.removeIf(f -> !new File(f, "content.xml").isFile());
		list.sort(Comparator.comparing((File f) -> writtenTime(f.getName())).thenComparing(File::getName));
		List<String> guids = new ArrayList<String>();
		for (File f : list)
		{
			guids.add(f.getName());
		}
		return guids;
	}

	/** Deletes the request with its status and progress. */
	public static void delete(String guid)
	{
		locked(() -> {
			File[] files = folder(guid).listFiles();
			if (files != null)
			{
				for (File f : files)
				{
					f.delete();
				}
			}
			return folder(guid).delete();
		});
	}

	/** The archive root: deployment_path.txt (absolute or relative to EP_HOME), else EP_HOME/deployments. */
	public static File deploymentPath()
	{
		String configured = Home.read(Home.file("deployment_path.txt"));
		File path = configured == null || configured.trim().isEmpty() ? Home.file("deployments") : new File(configured.trim());
		if (!path.isAbsolute())
		{
			path = new File(Home.dir(), configured.trim());
		}
		path.mkdirs();
		return path;
	}
}
