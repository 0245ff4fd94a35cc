package com.norbevia.ep.planningnetworktransfer;

import com.norbevia.ep.padstorage.clsPADAccess;
import com.norbevia.ep.planningnetworkindex.entities.Application;
import com.norbevia.ep.planningnetworkindex.entities.ApplicationToImport;
import com.norbevia.ep.planningnetworkindex.entities.Applications;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds two CRLF-separated mapping tables, aliasMappings and nameMappings, with one tab-separated
 * "old\tnew" pair per line and no trailing line break.
 */
public class MappingInfoForSystemLinks
{
	public String aliasMappings = "";
	public String nameMappings = "";

	public MappingInfoForSystemLinks(clsPADAccess padAccess, Applications applications)
	{
		StringBuffer aliasBuffer = new StringBuffer();
		StringBuffer nameBuffer = new StringBuffer();

		// Stays empty until the first entry is written, so only entries after the first get a line
		// break in front of them.
		String separator = "";

		List applicationsWithMappings = new ArrayList();

		for (Iterator iterator = applications.iterator(); iterator.hasNext();)
		{
			// Every element of applications must be an ApplicationToImport, or the cast fails.
			ApplicationToImport at = (ApplicationToImport)iterator.next();
			aliasBuffer.append(separator+at.getAppID()+"\t"+at.getNewAppID());
			applicationsWithMappings.add(at.getAppID());
			nameBuffer.append(separator+at.getApplicationNameFromURI()+"\t"+at.getNewName());
			separator = "\r\n";
		}

		//Now add exisiting applications, which are also good entries in maps, as things are likely to refer to them.
		//Plus, there's no other mapping provided (if the application was part of the import, it would have had been
		//part of the importdata).
		Applications moreApplications = PADUtils.getAppsToHelpRepairSystemLinks(padAccess);
		for (Iterator iterator = moreApplications.iterator(); iterator.hasNext();)
		{
			Application application = (Application)iterator.next();
			String appID = application.getAppID();

			// An imported application keeps its explicit mapping. An existing application is
			// mapped to itself only when its app ID was not already mapped.
			if (!applicationsWithMappings.contains(appID))
			{
				aliasBuffer.append(separator+appID+"\t"+appID); //appid = alias, so no difference.
				String nameFromURI = application.getApplicationNameFromURI();
				nameBuffer.append(separator+nameFromURI+"\t"+nameFromURI); //name = name - no difference.
				separator = "\r\n";
			}
		}

		aliasMappings = aliasBuffer.toString();
		nameMappings = nameBuffer.toString();
	}

	/**
	 * Leaves both mappings as empty strings.
	 */
	public MappingInfoForSystemLinks()
	{
	}
}
