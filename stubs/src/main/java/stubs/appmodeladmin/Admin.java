// Stand-in for the COM server AppModelAdmin_83.Admin: administration of an application's model,
// read from the application's database folder (stubs.store.Database).
package stubs.appmodeladmin;

import java.util.List;

import stubs.store.Database;

public class Admin
{
	/** The appstateguid of the ApplicationState row of that type, or the null GUID if there is none. */
	public String ApplicationStateReadGUID(String ado, String namespaceQualifier, String state)
	{
		List<Object[]> rows = Database.readRows(Database.folder(ado), "ApplicationState",
				new String[] { "appstateguid", "appstatetypeid" }, null);
		for (Object[] row : rows)
		{
			if (state.equals(row[1]) && row[0] != null)
			{
				return (String) row[0];
			}
		}
		return "{00000000-0000-0000-0000-000000000000}";
	}

	// import members

	/**
	 * A link of the store the connection names: {GUID, name, definition XML (uncompressed), edit
	 * status}. The status is that of the last validation (link_validation.tsv), else 1 (incomplete).
	 */
	public Object[] InterAppLinkRead(String ado, Integer provider, String namespace, String guid) throws Exception
	{
		java.io.File database = Database.folder(ado);
		for (Object[] row : Database.readRows(database, "InterAppLink", new String[] { "interapplinkguid", "definition" },
				new String[] { "epGUID", "epBLOB" }))
		{
			if (guid.equalsIgnoreCase((String) row[0]))
			{
				String xml = new stubs.epcompression.XMLCompressionMgr().DeCompressXML((byte[]) row[1]);
				stubs.ialobjects.InterAppLinks link = new stubs.ialobjects.InterAppLinks();
				link.Hydrate(xml);
				String[] validation = validation(database, guid);
				return new Object[] { row[0], link.getName(), xml, validation == null ? "1" : validation[1] };
			}
		}
		throw new IllegalArgumentException("There is no link " + guid);
	}

	/** The serialized ValidationErrors of the link's last validation (none if it was not validated). */
	public String InterAppLinkReadValidationErrors(String ado, Integer provider, String namespace, String guid)
	{
		String[] validation = validation(Database.folder(ado), guid);
		return validation == null ? "<validationerrors/>" : stubs.store.Tsv.cell(validation, 2);
	}

	private static String[] validation(java.io.File database, String guid)
	{
		for (String[] row : stubs.store.Tsv.read(new java.io.File(database, "link_validation.tsv")))
		{
			if (row[0].equalsIgnoreCase(guid))
			{
				return row;
			}
		}
		return null;
	}
}
