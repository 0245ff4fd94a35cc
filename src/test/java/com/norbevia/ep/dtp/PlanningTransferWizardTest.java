/*
 * End-to-end tests drive the wizard through WizardRun, which starts its main on a UI thread,
 * clicks buttons, ticks tree items, types text and answers message boxes. They then check what the
 * server-side jobs left behind: package folders under RequestStore.deploymentPath(), request
 * status and progress, and the pad XML. Every WizardRun sits in try-with-resources, so its window
 * and display are disposed before the next test opens its own. The helpers at the end forge stored
 * requests and rewrite a package's version line.
 */
package com.norbevia.ep.dtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.home.Home;
import stubs.store.Pad;
import stubs.store.RequestStore;

/**
 * The wizard's four flows, driven through its own window on a display (.ci/run starts Xvfb), on
 * the same EP_HOME as the command-line program, whose jobs the wizard has the server run.
 */
class PlanningTransferWizardTest
{
	@BeforeAll
	static void needsDisplay()
	{
		// An unmet assumption skips, rather than fails, every test in the class when no display is
		// set.
		Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "the wizard needs a display (DISPLAY)");
	}

	@BeforeEach
	void seed()
	{
		// Runs before every test, because the tests write into the shared home
		// (deployment_path.txt, wizard.properties, the requests folder, packages) and expect to
		// start from the sample state.
		WizardHome.seed();
	}

	@Test
	void exportWithDataWritesPackage() throws Exception
	{
		try (WizardRun w = WizardRun.start())
		{
			w.press("Export application structure and data");
			w.press("&Next>");
			w.waitForText("Lib1");
			w.press("&Next>");
			// Next with nothing ticked is refused with a message box; answer(SWT.OK) clicks its
			// only button and returns its text.
			assertEquals("You must select at least one object for export.", w.answer(SWT.OK));
			w.tick("Planning", true);
			// Ticking the Planning node is expected to tick Mac1 and App One along with it.
			assertTrue(w.ticked("Mac1") && w.ticked("App One"));
			w.tick("Lib1", true);
			w.press("&Next>");
			w.waitForText("Deployment Archive Name");
			w.press("&Finish");
			// An empty package name is refused before any request is sent.
			assertEquals("You must enter a deployment package name before you can proceed", w.answer(SWT.OK));
			w.type("wizard export");
			w.press("&Finish");
			w.waitForText("The request completed successfully.");
			w.press("&Close");
			// Close ends the wizard, so main must return.
			w.waitForEnd();
		}
		File pkg = new File(RequestStore.deploymentPath(), "wizard export");
		assertTrue(new File(pkg, "done.txt").isFile());
		// list() gives no defined order, so the names are sorted before comparing.
		String[] applications = new File(pkg, "applications/ds1").list();
		Arrays.sort(applications);
		assertEquals("[app1, app2]", Arrays.toString(applications));
		// The flag file reads 0 after a structure-and-data export and 1 after the structure-only
		// export below; text() decodes its UTF-16.
		assertEquals("0", text(new File(pkg, "limited_export.txt")));
	}

	@Test
	void exportStructureIsLimited() throws Exception
	{
		try (WizardRun w = WizardRun.start())
		{
			w.press("Export application structure");
			w.press("&Next>");
			w.waitForText("Mac1");
			w.tick("Macros", true);
			w.press("&Next>");
			w.type("structure");
			w.press("&Finish");
			w.waitForText("The request completed successfully.");
		}
		assertEquals("1", text(new File(RequestStore.deploymentPath(), "structure/limited_export.txt")));
	}

	@Test
	void exportWithoutDeploymentFolderOffersNoPackageToOverwrite() throws Exception
	{
		// a deployment location that cannot be reached: below a file, so it is never made
		File configured = Home.file("deployment_path.txt");
		Files.write(configured.toPath(), new File(Home.file("pad.xml"), "deployments").getAbsolutePath().getBytes(StandardCharsets.UTF_8));
		try (WizardRun w = WizardRun.start())
		{
			w.press("Export application structure");
			w.press("&Next>");
			w.waitForText("Mac1");
			w.tick("Macros", true);
			w.press("&Next>");
			w.waitForText("Deployment Archive Name");
			// enabled() counts only visible, enabled buttons, so a disabled or hidden Overwrite
			// option gives false.
			assertFalse(w.enabled("Overwrite an existing package"));
		}
		finally
		{
			// Runs even when an assertion fails, so the unreachable path is not left configured.
			configured.delete();
		}
	}

	@Test
	void importUnderNewNames() throws Exception
	{
		WizardHome.exportPackage("pkg");
		// Appends new names for both applications and the library, plus a library path;
		// backslashes become slashes because a backslash is an escape character in a properties
		// value.
		Files.write(Home.file("wizard.properties").toPath(),
				("configuration.app1.name=app1b\nconfiguration.app2.name=app2b\nanalyst.Lib1.name=Lib1b\nanalyst.Lib1.path="
						+ Home.file("libraries", "lib1b").getAbsolutePath().replace("\\", "/") + "\n").getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.APPEND);
		try (WizardRun w = WizardRun.start())
		{
			w.press("Import");
			w.press("&Next>");
			w.waitForText("pkg");
			// The fourth cell is copied from the row itself because its value cannot be predicted;
			// every other cell is checked exactly.
			assertEquals("[|pkg|Model and Data|" + w.rows().get(0).split("\\|")[3] + "|8.3|Import]", w.rows().toString());
			w.press("&Next>");
			w.waitForText("Lib1");
			w.tick("Planning", false);
			w.tick("Analyst Libraries", false);
			w.press("&Next>");
			// Unticking both top nodes leaves nothing to import, which is refused.
			assertEquals("You must select at least one object for import.", w.answer(SWT.OK));
			w.tick("Planning", true);
			w.tick("Analyst Libraries", true);
			w.press("&Next>");
			w.waitForText("Map source namespace to target namespace");
			w.press("&Next>");
			w.waitForText("Map source users, groups and roles");
			assertEquals("[Admins|Admins, Alice|Alice, Bob|Bob, Planners|Planners]", w.rows().toString());
			w.press("&Next>");
			// The target-objects page is recognised by Finish becoming enabled rather than by a
			// text.
			w.waitFor("the target objects", () -> w.enabled("&Finish"));
			w.rename("Mac1", "Mac1b");
			w.rename("Link1", "Link1b");
			// For i = 0, 1 and 2, focuses the Mac1b field and presses the i-th enabled '...'
			// button.
			for (int i = 0; i < 3; i++)
			{
				w.clickInto("Mac1b");
				w.press("...", i);
			}
			w.press("&Finish");
			w.waitForText("Request completed.");
		}
		String pad = Pad.xml(Pad.load().getDocumentElement(), false);
		// Matching name="..." with the closing quote means Mac1 cannot be matched by Mac1b, so
		// both the renamed objects and the originals must be present.
		for (String name : new String[] { "app1b", "app2b", "Mac1b", "Link1b", "app1", "Mac1" })
		{
			assertTrue(pad.contains("name=\"" + name + "\""), name + " in " + pad);
		}
		assertTrue(Home.read(Home.file("analyst", "libraries.tsv")).contains("Lib1b"));
	}

	@Test
	void viewListsDeletesAndShowsActivity() throws Exception
	{
		// Two stored requests: a complete one with progress rows at 95 and 100 percent, the first
		// carrying a message the warnings view shows later, and a running one at 40 percent.
		String done = request("{0A000000-0000-0000-0000-000000000001}", "done one", "COMPLETE");
		RequestStore.addProgress(done, "{22222222-2222-2222-2222-222222222222}", "", "Macro step skipped", 95.0, 2);
		RequestStore.addProgress(done, "{00000000-0000-0000-0000-000000000000}", "", "Export complete", 100.0, 3);
		String running = request("{0A000000-0000-0000-0000-000000000002}", "still running", "RUNNING");
		RequestStore.addProgress(running, "{00000000-0000-0000-0000-000000000000}", "", "Exporting", 40.0, 3);
		// Starts the wizard straight in its view flow with a title, this process's id, a flag and
		// a logged-on session.
		String[] embedded = { "view", "Deployment Activity", String.valueOf(ProcessHandle.current().pid()), "false",
				WizardHome.session() };
		try (WizardRun w = WizardRun.start(embedded))
		{
			w.waitForText("Previous Requests.");
			// Prefixes are compared because later cells vary: 35 characters cover name, type and
			// RUNNING, and 32 cover the complete row up to its next separator.
			assertEquals("still running|ExportRequest|RUNNING", w.rows().get(0).substring(0, 35));
			assertEquals("done one|ExportRequest|COMPLETE|", w.rows().get(1).substring(0, 32));
			w.press("&Next>");
			// Next on the selected running request shows its single progress row's 40 percent.
			w.waitForText("View Existing progress: 40% completed.");
			w.press("<&Back");
			w.waitForText("Previous Requests.");
			w.press("Delete");
			assertEquals("Are you sure you want to delete this request?", w.answer(SWT.YES));
			w.waitFor("the deletion", () -> w.rows().size() == 1);
			// Delete acted on the running request, so its GUID must be gone from the store once
			// one row remains.
			assertFalse(RequestStore.exists(running));
			w.press("&Next>");
			w.waitForText("=== Warnings ===");
			// Next now opens the complete request, whose warnings include the 95 percent row's
			// message.
			assertTrue(w.ui(w::texts).contains("Macro step skipped"));
			w.press("<&Back");
			w.press("Delete");
			w.answer(SWT.YES);
			// Deleting the last row empties the list; Next on it only reshows the list page.
			w.waitFor("an empty list", () -> w.rows().isEmpty());
			w.press("&Next>");
			w.waitForText("Previous Requests.");
			w.press("&Cancel");
			// Cancel asks for confirmation, and YES ends main.
			assertEquals("Are you sure you want to cancel?", w.answer(SWT.YES));
			w.waitForEnd();
		}
	}

	@Test
	void packageThatCannotBeImportedIsRefused() throws Exception
	{
		WizardHome.exportPackage("old");
		// A package marked 7.9 is listed as Cannot Import, and Next refuses it.
		setVersion("old", "7.9");
		try (WizardRun w = WizardRun.start())
		{
			w.press("Import");
			w.press("&Next>");
			w.waitForText("old");
			assertTrue(w.rows().get(0).endsWith("|7.9|Cannot Import"), w.rows().toString());
			w.press("&Next>");
			assertEquals("You must select a valid deployment package to scan", w.answer(SWT.OK));
		}
	}

	@Test
	void failedScanEndsWithItsNote() throws Exception
	{
		WizardHome.exportPackage("older");
		// A package marked 8.1 is listed as Migrate; the scan is then requested and fails, and its
		// failure text is shown.
		setVersion("older", "8.1");
		try (WizardRun w = WizardRun.start())
		{
			w.press("Import");
			w.press("&Next>");
			w.waitForText("older");
			assertTrue(w.rows().get(0).endsWith("|8.1|Migrate"), w.rows().toString());
			w.press("&Next>");
			String message = w.answer(SWT.OK);
			assertTrue(message.startsWith("There was a problem running the Deployment Wizard.")
					&& message.contains("The scan request failed.") && message.contains("Migrations are not yet supported"), message);
			w.waitForEnd();
		}
		// The newest stored GUID is taken to be the scan request the wizard wrote.
		String scan = RequestStore.guids().get(RequestStore.guids().size() - 1);
		assertEquals("FAILED", RequestStore.status(scan));
		// The last row from progress(scan, 0) must carry 100.0 in its fifth field even though the
		// scan failed.
		assertEquals(100.0, RequestStore.progress(scan, 0).get(RequestStore.progress(scan, 0).size() - 1)[4]);
	}

	@Test
	void requestThatCannotBeWrittenEndsWithTheError() throws Exception
	{
		try (WizardRun w = WizardRun.start())
		{
			w.press("Export application structure");
			w.press("&Next>");
			w.waitForText("Mac1");
			w.tick("Macros", true);
			w.press("&Next>");
			w.type("unwritten");
			// the server cannot store requests: its requests folder is a plain file
			Files.write(Home.file("requests").toPath(), new byte[0]);
			// The requests folder was replaced by a plain file only after the name was typed, so
			// the failure comes when Finish writes the request.
			w.press("&Finish");
			String message = w.answer(SWT.OK);
			assertTrue(message.startsWith("There was a problem running the Deployment Wizard."), message);
			w.waitForEnd();
		}
		// The failed request must leave no package folder.
		assertFalse(new File(RequestStore.deploymentPath(), "unwritten").exists());
	}

	@Test
	void spaceInImportTreeWithNothingSelected() throws Exception
	{
		WizardHome.exportPackage("pkg");
		try (WizardRun w = WizardRun.start())
		{
			w.press("Import");
			w.press("&Next>");
			w.waitForText("pkg");
			w.press("&Next>");
			w.waitForText("Lib1");
			// space pressed in the tree, in which no item is selected; the key comes from the wizard's own event loop
			Tree tree = w.ui(() -> w.find(Tree.class, t -> true).get(0));
			tree.getDisplay().asyncExec(() -> {
				Event e = new Event();
				e.keyCode = ' ';
				e.character = ' ';
				tree.notifyListeners(SWT.KeyDown, e);
			});
			// no error box: the wizard's window is still the only one
			assertEquals(1, (int) w.ui(() -> tree.getDisplay().getShells().length));
			// Unticking and reticking Planning leaves a valid selection for Next after the key
			// press.
			w.tick("Planning", false);
			w.tick("Planning", true);
			w.press("&Next>");
			w.waitForText("Map source namespace to target namespace");
		}
	}

	/** Rewrites the version in a package's done.txt. */
	private static void setVersion(String pkg, String version) throws Exception
	{
		File done = new File(RequestStore.deploymentPath(), pkg + "/done.txt");
		// text() decodes and trims, the regex replaces everything after 'Version:' and a tab up to
		// the line end, and Java's UTF-16 encoder writes the result back with a big-endian
		// byte-order mark.
		Files.write(done.toPath(), text(done).replaceAll("Version:\t[^\r\n]*", "Version:\t" + version).getBytes(StandardCharsets.UTF_16));
	}

	private static String request(String guid, String name, String status)
	{
		// The filesystemlocation is the name the request list shows, and the macro entry gives the
		// warning row's GUID an object; the status is stored separately.
		RequestStore.write(guid, "<root><filesystemlocation>" + name
				+ "</filesystemlocation><requesttype>com.norbevia.ep.planningnetworkindex.requests.ExportRequest</requesttype>"
				+ "<macros><macro_instance><uri>MACRO INSTANCES/Mac1</uri><guid>{22222222-2222-2222-2222-222222222222}</guid>"
				+ "</macro_instance></macros></root>");
		RequestStore.setStatus(guid, status);
		return guid;
	}

	/** A package file (UTF-16 with a byte-order mark, as the program writes them). */
	private static String text(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_16).trim();
	}
}
