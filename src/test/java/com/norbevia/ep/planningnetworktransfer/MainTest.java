/*
 * Runs Main's verbs (upload, export, scan, and a call with too few arguments) on a home seeded
 * afresh before each test. Each call passes a verb, a request id and either a file path (for
 * upload) or "passport". The request store then tells the status, content, failure note and
 * progress, and files under the home show the written package. Scan tests export first, because
 * scan reads the package that export writes into deployments/exp1.
 */
package com.norbevia.ep.planningnetworktransfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.norbevia.ep.planningnetworkindex.requests.RequestFactory;
import com.norbevia.ep.planningnetworkindex.requests.ScanResult;

import stubs.home.Home;
import stubs.store.RequestStore;

/** The verbs of Main, run on a seeded home. */
class MainTest
{
	private static final String EXPORT = "{E0000000-0000-0000-0000-000000000001}";
	private static final String SCAN = "{E0000000-0000-0000-0000-000000000002}";

	/**
	 * Reset before every test by seed, so no test sees another's package or requests.
	 */
	private File home;

	@BeforeEach
	void seed()
	{
		home = SampleHome.seed();
	}

	@Test
	void uploadStoresTheRequestFile()
	{
		File request = Home.file("samples", "scan-request.xml");
		// For upload the third argument is the path of the request file, not a passport.
		Main.main(new String[] { "upload", SCAN, request.getAbsolutePath() });
		assertEquals(Home.read(request), RequestStore.content(SCAN));
		assertEquals("UPLOADED", RequestStore.status(SCAN));
	}

	@Test
	void exportWritesThePackageFromTheHomesData()
	{
		RequestStore.write(EXPORT, SampleHome.exportRequest());
		Main.main(new String[] { "export", EXPORT, "passport" });

		assertEquals("COMPLETE", RequestStore.status(EXPORT));
		assertNull(RequestStore.failureNote(EXPORT));
		File p = new File(home, "deployments/exp1");
		// done.txt separates key and value with a tab and ends lines with \r\n. SampleHome.text
		// reads it as UTF-16 when it starts with 0xFF.
		assertTrue(SampleHome.text(new File(p, "done.txt")).contains("Version:\t8.3\r\n"));
		assertEquals("0", SampleHome.text(new File(p, "limited_export.txt")));
		assertTrue(SampleHome.text(new File(p, "progress.xml")).contains("Exported to folder"));
		assertEquals(4, new File(p, "security/pad_rights").list().length);
		assertEquals("ns1\tLocal", SampleHome.text(new File(p, "security/namespaces.txt")));
		assertTrue(SampleHome.text(new File(p, "security/users.txt")).contains("r1\tAdmins\tns1\tLocal"));
		// only the requested macro and link, and the steps and progress of that macro
		String macros = SampleHome.text(new File(p, "common/Macro.xml"));
		assertTrue(macros.contains("Mac1") && !macros.contains("Mac2"));
		// count finds two steps and one progress row, which matches the single requested macro,
		// Mac1.
		assertEquals(2, count(SampleHome.text(new File(p, "common/MacroStep.xml")), "<row>"));
		assertEquals(1, count(SampleHome.text(new File(p, "common/MacroStepProgress.xml")), "<row>"));
		assertEquals(1, count(SampleHome.text(new File(p, "common/InterAppLink.xml")), "<row>"));
		// The full export keeps all three ApplicationState rows of app2, unlike the filtered
		// export in TableRulesTest.
		assertEquals(3, count(SampleHome.text(new File(p, "applications/ds1/app2/ApplicationState.xml")), "<row>"));
		assertEquals("App One", SampleHome.text(new File(p, "applications/ds1/app1/displayname.txt")));
		assertEquals("A1\tu1\r\nA2\tg1\r\n", SampleHome.text(new File(p, "libraries/Lib1/ugr_mapping.txt")));
		assertTrue(new File(p, "libraries/Lib1/files/data/d1.txt").isFile());
	}

	@Test
	void scanWritesTheScanResultBackToTheRequest()
	{
		RequestStore.write(EXPORT, SampleHome.exportRequest());
		Main.main(new String[] { "export", EXPORT, "passport" });
		RequestStore.write(SCAN, Home.read(Home.file("samples", "scan-request.xml")));
		Main.main(new String[] { "scan", SCAN, "passport" });

		assertEquals("COMPLETE", RequestStore.status(SCAN));
		assertNull(RequestStore.failureNote(SCAN));
		// Scan replaces the request's content with its result, so the same id now hydrates as a
		// ScanResult.
		ScanResult result = (ScanResult) RequestFactory.hydrateRequest(RequestStore.content(SCAN));
		assertEquals(2, result.getApplications().size());
		assertEquals("LINK INSTANCES/Link1", result.getInterApplicationLinks().get(0).getURI().toString());
		assertEquals("MACRO INSTANCES/Mac1", result.getMacros().get(0).getURI().toString());
		assertEquals(1, result.getLibraries().size());
		assertEquals("Planning", result.getSourceSystemName());
		// The mappings come back joined with \n, although ugr_mapping.txt uses \r\n.
		assertEquals("A1\tu1\nA2\tg1", result.getAnalystIDMappings());
	}

	@Test
	void exportToTheDeploymentFolderItselfIsRefused()
	{
		RequestStore.write(EXPORT, SampleHome.exportRequest());
		Main.main(new String[] { "export", EXPORT, "passport" });
		// The second export targets "." inside the deployments folder, which must be refused.
		RequestStore.write(EXPORT, SampleHome.exportRequest().replace("<filesystemlocation>exp1<", "<filesystemlocation>.<"));
		Main.main(new String[] { "export", EXPORT, "passport" });

		// The first package is still in place after the refused export.
		assertTrue(new File(home, "deployments/exp1/done.txt").isFile());
		assertTrue(RequestStore.failureNote(EXPORT).contains("'.' is not a valid location for deployments"));
	}

	@Test
	void scanSkipsStrayFilesInTheApplicationsFolders() throws Exception
	{
		RequestStore.write(EXPORT, SampleHome.exportRequest());
		Main.main(new String[] { "export", EXPORT, "passport" });
		// Stray files directly under applications and under ds1 must not be read as datastores or
		// applications, so the scan still finds two applications.
		new File(home, "deployments/exp1/applications/Thumbs.db").createNewFile();
		new File(home, "deployments/exp1/applications/ds1/Thumbs.db").createNewFile();
		RequestStore.write(SCAN, Home.read(Home.file("samples", "scan-request.xml")));
		Main.main(new String[] { "scan", SCAN, "passport" });

		assertNull(RequestStore.failureNote(SCAN));
		ScanResult result = (ScanResult) RequestFactory.hydrateRequest(RequestStore.content(SCAN));
		assertEquals(2, result.getApplications().size());
	}

	@Test
	void wrongArgumentCountIsOnlyLogged()
	{
		// With two arguments Main only logs the error, so no request is stored and its status
		// stays empty.
		assertTrue(newLog(() -> Main.main(new String[] { "export", EXPORT })).contains("There were 2 arguments, but 3 were expected."));
		assertFalse(RequestStore.exists(EXPORT));
		assertEquals("", RequestStore.status(EXPORT));
	}

	@Test
	void unknownRequestTypeEndsCompleteWithAFailureNote()
	{
		// ScanResult is a valid request type for which Main has no processor.
		RequestStore.write(SCAN, "<root><filesystemlocation>x</filesystemlocation>"
				+ "<requesttype>com.norbevia.ep.planningnetworkindex.requests.ScanResult</requesttype></root>");
		String log = newLog(() -> Main.main(new String[] { "scan", SCAN, "passport" }));
		assertEquals("COMPLETE", RequestStore.status(SCAN));
		assertTrue(RequestStore.failureNote(SCAN).contains("There is no request processor for requests of type 'ScanResult'"));
		assertEquals(Integer.valueOf(1), RequestStore.progress(SCAN, 0).get(0)[5]);
		assertTrue(log.contains("There was a problem processing the request."));
	}

	@Test
	void scanOfAMissingPackageFails()
	{
		// No export has run, so exp1/done.txt is missing when the scan starts.
		RequestStore.write(SCAN, Home.read(Home.file("samples", "scan-request.xml")));
		Main.main(new String[] { "scan", SCAN, "passport" });
		assertEquals("COMPLETE", RequestStore.status(SCAN));
		assertTrue(RequestStore.failureNote(SCAN).startsWith("Request failed"));
		assertTrue(RequestStore.failureNote(SCAN).contains("exp1" + File.separator + "done.txt' does not exist"));
		// A failed scan leaves the request's original ScanRequest content in place.
		assertTrue(RequestStore.content(SCAN).contains("ScanRequest"));
	}

	/** What the run appended to the error log (other tests share EP_HOME/logs). */
	private static String newLog(Runnable run)
	{
		// The log may not exist before the run, in which case before is null and the whole log
		// counts as new.
		String before = Home.read(Home.file("logs", "error.log"));
		run.run();
		return Home.read(Home.file("logs", "error.log")).substring(before == null ? 0 : before.length());
	}

	private static int count(String text, String part)
	{
		// Splitting on the quoted text with limit -1 keeps trailing empty pieces, so pieces minus
		// one is the number of occurrences. For example, "<row>a<row>" splits into 3 pieces,
		// giving 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
