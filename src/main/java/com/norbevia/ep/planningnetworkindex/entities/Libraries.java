/*
 * A list of libraries searched by GUID. get scans them in order and returns the first match, or
 * null when none matches.
 */
package com.norbevia.ep.planningnetworkindex.entities;

import java.util.ArrayList;
import java.util.Iterator;

public class Libraries extends ArrayList
{
	private static final long serialVersionUID = 7668744308172830673L;

	public Library get(String guid)
	{
		for (Iterator i = iterator(); i.hasNext();)
		{
			Library lib = (Library)i.next();
			if (lib.getGuid().equals(guid))
				return lib;
		}
		return null;
	}
}
