package com.norbevia.ep.planningnetworktransfer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import stubs.home.Home;

/** Seeds the EP_HOME the tests run on (set by surefire) with a copy of stubs/home-sample. */
public final class SampleHome
{
	private SampleHome()
	{
	}

	public static File seed()
	{
		// EP_HOME is read from the environment, so a run outside surefire fails here rather than
		// writing into some other folder.
		String env = System.getenv("EP_HOME");
		if (env == null)
		{
			throw new IllegalStateException("EP_HOME must be set (surefire sets it)");
		}
		Path home = new File(env).toPath();
		try
		{
			Path sample = new File("stubs/home-sample").toPath();
			// only what the sample holds and what these tests write: other tests share EP_HOME
			List<String> parts = new ArrayList<String>(Arrays.asList(sample.toFile().list()));
			parts.addAll(Arrays.asList("requests", "deployments", "out", "welcome.properties"));
			for (String part : parts)
			{
				if (Files.exists(home.resolve(part)))
				{
					try (Stream<Path> all = Files.walk(home.resolve(part)))
					{
						// Children sort after their parents, so reverse order deletes files before
						// their folders. Failed deletes are ignored.
						all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
					}
				}
			}
			try (Stream<Path> all = Files.walk(sample))
			{
				// Walk yields the root first and parents before children, so each folder exists
				// before anything is copied into it. Files.copy without REPLACE_EXISTING throws on
				// an existing target, which is why the entries were removed above.
				for (Path p : (Iterable<Path>) all::iterator)
				{
					// The root maps to an empty relative path, so it resolves to home itself.
					Path target = home.resolve(sample.relativize(p).toString());
					if (Files.isDirectory(p))
					{
						Files.createDirectories(target);
					}
					else
					{
						Files.copy(p, target);
					}
				}
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return Home.dir();
	}

	/** The sample export request, with its library path made absolute. */
	public static String exportRequest()
	{
		// Only this exact text is replaced. Any other spelling in the sample leaves the library
		// path relative.
		return Home.read(Home.file("samples", "export-request.xml")).replace("<path>libraries/lib1</path>",
				"<path>" + Home.file("libraries", "lib1").getAbsolutePath() + "</path>");
	}

	/** A file written by FileHelper (UTF-16 with BOM) or a plain UTF-8 one. */
	static String text(File file)
	{
		try
		{
			byte[] b = Files.readAllBytes(file.toPath());
			// A leading 0xFF is taken as the FF FE byte order mark; the UTF_16 decoder reads it as
			// little-endian and drops it. Files of one byte or none are read as UTF-8.
			return b.length > 1 && b[0] == (byte) 0xFF ? new String(b, StandardCharsets.UTF_16) : new String(b, StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
