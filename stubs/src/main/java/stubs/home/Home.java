// Part of the stand-ins for the planning servers: the one folder, named by the environment
// variable EP_HOME, that holds all of their state, shared by every process that runs a job.
package stubs.home;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Home
{
	private Home()
	{
	}

	/** The folder EP_HOME names; it must exist. */
	public static File dir()
	{
		String path = System.getenv("EP_HOME");
		if (path == null || path.isEmpty())
		{
			throw new IllegalStateException("EP_HOME is not set");
		}
		File dir = new File(path).getAbsoluteFile();
		if (!dir.isDirectory())
		{
			throw new IllegalStateException("EP_HOME is not a folder: " + dir);
		}
		return dir;
	}

	/** A file or folder below EP_HOME. */
	public static File file(String... parts)
	{
		File f = dir();
		for (String part : parts)
		{
			f = new File(f, part);
		}
		return f;
	}

	/** The text of a UTF-8 file, or null when there is none. */
	public static String read(File file)
	{
		try
		{
			return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/** Writes text as UTF-8, creating the folders above it. */
	public static void write(File file, String text)
	{
		try
		{
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
