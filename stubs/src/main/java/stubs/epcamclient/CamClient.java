// Stand-in for the COM class epCamClient_83.CamClient: the desktop's client of the security (CAM)
// server. There is no logon window here: LogonGUI logs on as the user that the setting
// "logon.user" of EP_HOME/wizard.properties names (a user of EP_HOME/cam/objects.tsv, by name or
// id) and opens a session, kept in EP_HOME/cam/sessions.tsv (session id, CAM id of the user).
// SetSessionID takes over a session opened before. The session of this process is the passport
// that the server's jobs run with.
package stubs.epcamclient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stubs.epplanningtransfer.Settings;
import stubs.home.Home;
import stubs.store.Cam;
import stubs.store.Tsv;

public class CamClient
{
	private static final int SUCCESS = 0;
	private static final int CANCELLED = 1;
	private static final int FAILED = 2;

	private static String session;

	/** The session this process is logged on with, or null. */
	public static synchronized String session()
	{
		return session != null && user(session) != null ? session : null;
	}

	/** The CAM id of the user a session belongs to, or null for an unknown session. */
	public static String user(String sessionId)
	{
		for (String[] s : Tsv.read(sessions()))
		{
			if (s[0].equals(sessionId))
			{
				return Tsv.cell(s, 1);
			}
		}
		return null;
	}

	private static File sessions()
	{
		return Home.file("cam", "sessions.tsv");
	}

	public void SetSessionID(String sessionId)
	{
		synchronized (CamClient.class)
		{
			session = sessionId;
		}
	}

	public Integer LogonGUI(Integer hwndParent)
	{
		String name = Settings.get("logon.user");
		if (name == null)
		{
			return CANCELLED;
		}
		for (String[] o : Cam.objects())
		{
			if ("user".equals(Tsv.cell(o, 3)) && (o[0].equals(name) || Tsv.cell(o, 1).equals(name)))
			{
				synchronized (CamClient.class)
				{
					String id = "{" + UUID.randomUUID().toString().toUpperCase() + "}";
					List<String[]> rows = new ArrayList<String[]>(Tsv.read(sessions()));
					rows.add(new String[] { id, o[0] });
					Tsv.write(sessions(), rows);
					session = id;
				}
				return SUCCESS;
			}
		}
		return FAILED;
	}

	public Boolean IsLoggedOn()
	{
		return session() != null;
	}
}
