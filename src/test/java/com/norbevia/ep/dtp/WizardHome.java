package com.norbevia.ep.dtp;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import com.norbevia.ep.epCamClient.CamClient;
import com.norbevia.ep.planningnetworktransfer.Main;

import stubs.home.Home;
import stubs.store.RequestStore;

/** The EP_HOME the wizard tests run on (surefire sets it), seeded from stubs/home-sample. */
final class WizardHome
{
	private WizardHome()
	{
	}

	static File seed()
	{
		new File(System.getenv("EP_HOME")).mkdirs();
		Path home = Home.dir().toPath();
		Path sample = new File("stubs/home-sample").toPath();
		List<String> parts = new ArrayList<String>(Arrays.asList(sample.toFile().list()));
		parts.addAll(Arrays.asList("requests", "deployments", "welcome.properties"));
		try
		{
			for (String part : parts)
			{
				if (Files.exists(home.resolve(part)))
				{
					try (Stream<Path> all = Files.walk(home.resolve(part)))
					{
						all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
					}
				}
			}
			try (Stream<Path> all = Files.walk(sample))
			{
				for (Path p : (Iterable<Path>) all::iterator)
				{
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

	/** Logs on as the configured user (wizard.properties) and returns the session. */
	static String session() throws Exception
	{
		CamClient cam = new CamClient();
		cam.LogonGUI(0);
		return stubs.epcamclient.CamClient.session();
	}

	/** Exports the sample request (two applications, a macro, a link, a library) as a package of that name. */
	static void exportPackage(String name) throws Exception
	{
		String guid = "{" + UUID.randomUUID().toString().toUpperCase() + "}";
		RequestStore.write(guid, Home.read(Home.file("samples", "export-request.xml"))
				.replace("<filesystemlocation>exp1</filesystemlocation>", "<filesystemlocation>" + name + "</filesystemlocation>")
				.replace("<path>libraries/lib1</path>", "<path>" + Home.file("libraries", "lib1").getAbsolutePath() + "</path>"));
		Main.main(new String[] { "export", guid, session() });
	}
}
