package com.norbevia.ep.dataimportservice;

import java.io.File;

import stubs.home.Home;

/** EP_HOME (from the surefire configuration) and the sample model of the import example. */
final class ImportTestSupport
{
	/**
	 * Relative to the working directory the tests run in.
	 */
	static final String MODEL = "stubs/src/main/resources/stubs/dataimport/sales.xml";
	static final String SALES = "/content/package[@name=\"Sales\"]/model[@name=\"model\"]";

	private ImportTestSupport()
	{
	}

	static File home()
	{
		// EP_HOME must be set. It is created on first use so each test can write below it.
		File home = new File(System.getenv("EP_HOME"));
		home.mkdirs();
		return home;
	}

	static String read(String... parts)
	{
		return Home.read(Home.file(parts));
	}
}
