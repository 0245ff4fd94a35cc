package com.norbevia.ep.dtp;

import java.io.File;
import java.util.UUID;

import com.norbevia.ep.epCamClient.CamClient;
import com.norbevia.ep.planningnetworktransfer.Main;
import com.norbevia.ep.planningnetworktransfer.SampleHome;

import stubs.store.RequestStore;

/** The EP_HOME the wizard tests run on (surefire sets it), seeded from stubs/home-sample. */
final class WizardHome
{
	private WizardHome()
	{
	}

	static File seed()
	{
		return SampleHome.seed();
	}

	/** Logs on as the configured user (wizard.properties) and returns the session. */
	static String session() throws Exception
	{
		CamClient cam = new CamClient();
		cam.LogonGUI(0);
		// The session is read back from stubs.epcamclient.CamClient after the logon rather than
		// taken from the logon call.
		return stubs.epcamclient.CamClient.session();
	}

	/** Exports the sample request (two applications, a macro, a link, a library) as a package of that name. */
	static void exportPackage(String name) throws Exception
	{
		// Request ids are braced, upper-case GUIDs. A fresh one per call keeps two exports from
		// overwriting each other's stored request.
		String guid = "{" + UUID.randomUUID().toString().toUpperCase() + "}";
		// This only renames if the sample request holds exactly this element. Otherwise the
		// package keeps the name exp1.
		RequestStore.write(guid, SampleHome.exportRequest()
				.replace("<filesystemlocation>exp1</filesystemlocation>", "<filesystemlocation>" + name + "</filesystemlocation>"));
		Main.main(new String[] { "export", guid, session() });
	}
}
