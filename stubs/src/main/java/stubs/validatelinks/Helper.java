// Stand-in for the COM server ValidateLinks_83.Helper: queues a VALIDATE_LINKS job (a job file
// EP_HOME/jobs/<job GUID>.tsv, lines "type|status|links<TAB>value", run by
// JobExecutor_83.StatelessExecutor) and does the validation. A link is checked step by step: the
// source and target application of each step must be in the PAD (by application ID, or by name
// when there is no ID). The result goes to link_validation.tsv of the content store's database
// (link GUID, edit status 0 complete / 1 incomplete (no steps) / 2 invalid, serialized
// ValidationErrors), where AppModelAdmin_83.Admin.InterAppLinkRead* reads it.
package stubs.validatelinks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import stubs.epcompression.XMLCompressionMgr;
import stubs.guidhelper.Generator;
import stubs.home.Home;
import stubs.ialobjects.InterAppLink;
import stubs.ialobjects.InterAppLinks;
import stubs.ialobjects.ValidationErrors;
import stubs.store.Database;
import stubs.store.Pad;
import stubs.store.Tsv;

public class Helper
{
	/** A new job for the concatenated link GUIDs, or the null GUID when there are none. */
	public String CreateValidateLinksJobUsingGUIDs(String guids)
	{
		if (guids == null || guids.isEmpty())
		{
			return new Generator().getNullGUID();
		}
		String job = new Generator().GuidGetString();
		List<String[]> lines = new ArrayList<String[]>();
		lines.add(new String[] { "type", "VALIDATE_LINKS" });
		lines.add(new String[] { "status", "QUEUED" });
		lines.add(new String[] { "links", guids });
		Tsv.write(jobFile(job), lines);
		return job;
	}

	public static File jobFile(String job)
	{
		return Home.file("jobs", job.toUpperCase() + ".tsv");
	}

	/** Validates the links (concatenated GUIDs) stored in that database; writes link_validation.tsv. */
	public static void validate(File database, String guids) throws Exception
	{
		List<Object[]> rows = Database.readRows(database, "InterAppLink", new String[] { "interapplinkguid", "definition" },
				new String[] { "epGUID", "epBLOB" });
		File results = new File(database, "link_validation.tsv");
		List<String[]> lines = Tsv.read(results);
		Document pad = Pad.load();
		for (int g = 0; g + 38 <= guids.length(); g += 38)
		{
			String guid = guids.substring(g, g + 38);
			Object[] row = null;
			for (Object[] r : rows)
			{
				if (guid.equalsIgnoreCase((String) r[0]))
				{
					row = r;
				}
			}
			if (row == null)
			{
				throw new IllegalStateException("Link " + guid + " is not in the content store");
			}
			InterAppLinks link = new InterAppLinks();
			link.Hydrate(new XMLCompressionMgr().DeCompressXML((byte[]) row[1]));
			ValidationErrors errors = new ValidationErrors();
			List<InterAppLink> steps = link.getNewEnum();
			for (InterAppLink step : steps)
			{
				String problem = missing(pad, "source", step.getSourceApplicationID(), step.getSourceApplicationName());
				if (problem == null)
				{
					problem = missing(pad, "target", step.getTargetApplicationID(), step.getTargetApplicationName());
				}
				if (problem != null)
				{
					errors.Add(step.getStepGUID(), problem);
				}
			}
			String status = steps.isEmpty() ? "1" : errors.getLinkStepGUIDs().getCount() > 0 ? "2" : "0";
			lines.removeIf(l -> l[0].equalsIgnoreCase(guid));
			lines.add(new String[] { guid, status, errors.Serialize() });
		}
		Tsv.write(results, lines);
	}

	private static String missing(Document pad, String role, String id, String name)
	{
		for (Element app : Pad.elements(pad, "application"))
		{
			if (id.isEmpty() ? app.getAttribute("name").equalsIgnoreCase(name)
					: id.equalsIgnoreCase(Pad.property(app, "pr_UNIQUE_ALIAS")))
			{
				return null;
			}
		}
		return "The " + role + " application '" + name + "' (" + id + ") is not in the Planning Administration Domain";
	}
}
