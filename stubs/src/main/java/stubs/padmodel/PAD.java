// Stand-in for the COM class PadModel_83.PAD: the planning administration domain read from
// EP_HOME/pad.xml (see stubs.store.Pad) - its datastores with their applications, its macros and
// its administration links.
package stubs.padmodel;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import stubs.enhancedcollection.ECollection;
import stubs.store.Pad;

public class PAD
{
	private String name = "";
	private List<Object> datastores = new ArrayList<Object>();
	private List<Object> macros = new ArrayList<Object>();
	private List<Object> links = new ArrayList<Object>();

	/** Reads the PAD; the URI of a builder is not used, the whole domain is read. */
	public synchronized Boolean PopulateModel(String builderUri)
	{
		Document doc = Pad.load();
		Element root = doc.getDocumentElement();
		List<Object> newDatastores = new ArrayList<Object>();
		for (Element e : Pad.children(root, "datastore"))
		{
			newDatastores.add(new Datastore(e));
		}
		List<Object> newMacros = new ArrayList<Object>();
		for (Element e : Pad.children(root, "macro"))
		{
			newMacros.add(new MacroInstance(e));
		}
		List<Object> newLinks = new ArrayList<Object>();
		for (Element e : Pad.children(root, "link"))
		{
			newLinks.add(new LinkInstance(e));
		}
		name = root.getAttribute("name");
		datastores = newDatastores;
		macros = newMacros;
		links = newLinks;
		return Boolean.TRUE;
	}

	public synchronized String getName()
	{
		return name;
	}

	public synchronized ECollection getDatastores()
	{
		return new ECollection(datastores);
	}

	public synchronized ECollection getMacroInstances()
	{
		return new ECollection(macros);
	}

	public synchronized ECollection getLinkInstances()
	{
		return new ECollection(links);
	}

	/** The datastores, for the server dialogs that configure a target application. */
	public synchronized List<Datastore> datastores()
	{
		List<Datastore> list = new ArrayList<Datastore>();
		for (Object d : datastores)
		{
			list.add((Datastore) d);
		}
		return list;
	}
}
