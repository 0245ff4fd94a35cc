// Part of the stand-ins for the planning servers: the users, groups, roles and namespaces of the
// security (CAM) server, in EP_HOME/cam/namespaces.tsv (namespace id, name) and
// EP_HOME/cam/objects.tsv (CAM id, name, namespace id, kind: user, group or role).
package stubs.store;

import java.util.List;

import stubs.home.Home;

public final class Cam
{
	private Cam()
	{
	}

	/** {id, name} per namespace. */
	public static List<String[]> namespaces()
	{
		return Tsv.read(Home.file("cam", "namespaces.tsv"));
	}

	/** {camId, name, namespaceId, kind} per user, group or role. */
	public static List<String[]> objects()
	{
		return Tsv.read(Home.file("cam", "objects.tsv"));
	}

	public static String[] object(String camId)
	{
		for (String[] o : objects())
		{
			if (o[0].equals(camId))
			{
				return o;
			}
		}
		return null;
	}

	public static String namespaceName(String id)
	{
		for (String[] n : namespaces())
		{
			if (n[0].equals(id))
			{
				return Tsv.cell(n, 1);
			}
		}
		return null;
	}
}
