// Stand-in for the COM server PADStorage_83.clsSystemOptionsTable: the system options of the
// planning administration domain; PAD_GUID is the id of EP_HOME/pad.xml's root.
package stubs.padstorage;

import stubs.store.Pad;

public class clsSystemOptionsTable
{
	private boolean attached;

	public void Attach()
	{
		attached = true;
	}

	public String GetOptions(String name)
	{
		if (!attached)
		{
			throw new IllegalStateException("Not attached to the system options");
		}
		if (name.equals("PAD_GUID"))
		{
			return Pad.guid();
		}
		throw new IllegalArgumentException("Unknown system option '" + name + "'");
	}
}
