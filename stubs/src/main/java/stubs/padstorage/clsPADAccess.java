// Stand-in for the COM server PADStorage_83.clsPADAccess: read access to the planning
// administration domain kept in EP_HOME/pad.xml (stubs.store.Pad).
package stubs.padstorage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import stubs.store.Pad;

public class clsPADAccess
{
	private boolean attached;

	public void AttachWithoutCutdown()
	{
		Pad.load();
		attached = true;
	}

	/** The object with that GUID (the whole PAD for its own GUID) without permissions; "" if unknown. */
	public String QueryPAD(String guid, String options)
	{
		return query(guid, false);
	}

	/** The object with that GUID including its permissions; "" if unknown. */
	public String QueryPADForFullObject(String guid)
	{
		return query(guid, true);
	}

	private String query(String guid, boolean full)
	{
		if (!attached)
		{
			throw new IllegalStateException("Not attached to the PAD");
		}
		Document doc = Pad.load();
		Element e = Pad.find(doc, guid);
		if (e == null)
		{
			return "";
		}
		return Pad.xml(e, full || e == doc.getDocumentElement());
	}
}
