/*
 * Checks which done files allow an import, by writing one into the seeded deployments/p folder and
 * then calling DoneFileReader.checkIsImportable on it. Version 8.3 passes. An 8.2 file fails as an
 * unsupported migration, a 7.0 file fails as not importable, and a file without a Version entry
 * fails as undetermined. Each case expects the exact message of the RuntimeException.
 */
package com.norbevia.ep.planningnetworktransfer;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;

import org.junit.jupiter.api.Test;

import com.norbevia.ep.planningnetworktransfer.summary.DoneFileReader;
import com.norbevia.ep.planningnetworktransfer.summary.DoneFileWriter;

/** Which packages the done file lets import and scan read. */
class DoneFileTest
{
	@Test
	void onlyThisVersionIsImportable()
	{
		// Every check writes to this same folder, so each case reads back the done file it has
		// just written.
		File folder = new File(SampleHome.seed(), "deployments/p");
		assertDoesNotThrow(() -> check(folder, "8.3"));
		assertEquals("Migrations are not yet supported - the version of the deployment archive is '8.2'",
				assertThrows(RuntimeException.class, () -> check(folder, "8.2")).getMessage());
		assertEquals("Unable to import deployment archives with version '7.0'",
				assertThrows(RuntimeException.class, () -> check(folder, "7.0")).getMessage());
		assertEquals("Unable to import as the version of the deployment could not be determined",
				assertThrows(RuntimeException.class, () -> check(folder, null)).getMessage());
	}

	/**
	 * A null version leaves the Version entry out entirely rather than writing an empty value,
	 * which is what reaches the "could not be determined" case.
	 */
	private static void check(File folder, String version)
	{
		DoneFileWriter done = new DoneFileWriter();
		done.put("Complete", "2026-01-01T00:00:00");
		if (version != null)
		{
			done.put("Version", version);
		}
		done.write(folder.getAbsolutePath());
		// The reader is given the same absolute path the writer used, so it reads the file written
		// just above.
		new DoneFileReader(folder.getAbsolutePath()).checkIsImportable();
	}
}
