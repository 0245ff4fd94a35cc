/*
 * Extends the base request with four entity collections (macros, applications, inter-application
 * links and libraries) that are filled from and written to the request XML. Hydration selects each
 * kind of element by XPath and passes each node to a package-private hook, which builds the entity
 * and adds it to its collection; subclasses override these hooks to build other entity classes.
 * Serialization appends one container element per collection after the base tags. getEntities and
 * getObjectByGUID read across all four collections.
 */
package com.norbevia.ep.planningnetworkindex.requests;

import com.norbevia.ep.planningnetworkindex.entities.Application;
import com.norbevia.ep.planningnetworkindex.entities.Applications;
import com.norbevia.ep.planningnetworkindex.entities.Entity;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLink;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLinks;
import com.norbevia.ep.planningnetworkindex.entities.Libraries;
import com.norbevia.ep.planningnetworkindex.entities.Library;
import com.norbevia.ep.planningnetworkindex.entities.Macro;
import com.norbevia.ep.planningnetworkindex.entities.Macros;
import com.norbevia.ep.planningnetworkindex.entities.PADObject;
import com.norbevia.ep.planningnetworkindex.entities.PADObjects;
import com.norbevia.ep.planningnetworkindex.persistence.TagName;
import com.norbevia.ep.planningnetworkindex.persistence.XMLHelper;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.SerializationException;
import com.norbevia.ep.planningnetworkindex.persistence.exceptions.TransformerException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class RequestWithEntities extends Request
{
	/**
	 * Package-private so the hydration hooks in subclasses can add to these collections directly.
	 */
	Macros macros;
	Applications applications;
	InterApplicationLinks interApplicationLinks;
	Libraries libraries;

	public RequestWithEntities()
	{
		initCollections();
	}

	/**
	 * Request's constructor already hydrates, and that path calls initCollections from
	 * hydrateFromDocument. The call here then finds the filled collections non-null and keeps
	 * them; the fields have no initializers that would reset them.
	 */
	public RequestWithEntities(String serializedRequest)
	{
		super(serializedRequest);
		initCollections();
	}

	/**
	 * Creates only the collections that are still null, so repeated calls never discard entities
	 * already added.
	 */
	private void initCollections()
	{
		if (macros == null)
			macros = new Macros();
		if (applications == null)
			applications = new Applications();
		if (interApplicationLinks == null)
			interApplicationLinks = new InterApplicationLinks();
		if (libraries == null)
			libraries = new Libraries();
	}

	public void hydrateFromDocument(Document document, CachedXPathAPI xPathAPI) throws TransformerException, javax.xml.transform.TransformerException
	{
		// Needed because, under the string constructor, this runs before any RequestWithEntities
		// constructor body, while all four fields are still null.
		initCollections();
		super.hydrateFromDocument(document, xPathAPI);
		hydrateApplications(document, xPathAPI);
		hydrateMacros(document, xPathAPI);
		hydrateInterApplicationLinks(document, xPathAPI);
		hydrateLibraries(document, xPathAPI);
	}

	private void hydrateLibraries(Document document, CachedXPathAPI xPathAPI) throws javax.xml.transform.TransformerException
	{
		NodeList libraryNodes;
		try
		{
			// Selects every LIBRARY element whose parent is a LIBRARIES element anywhere in the
			// document; each node then goes through the overridable hydrateLibrary.
			libraryNodes = xPathAPI.selectNodeList(document, "//" + TagName.LIBRARIES + "/" + TagName.LIBRARY);
		}
		catch (TransformerException e)
		{
			throw new RuntimeException("Unable to get list of libraries from request", e);
		}
		if (libraryNodes != null)
		{
			for (int i = 0; i < libraryNodes.getLength(); i++)
			{
				Node item = libraryNodes.item(i);
				hydrateLibrary(xPathAPI, item);
			}
		}

	}

	/**
	 * Default hook building a plain Library; ImportRequest and ScanResult override it with their
	 * own library types.
	 */
	void hydrateLibrary(CachedXPathAPI xPathAPI, Node item)
	{
		Element element = (Element) item;
		Library library = new Library(element, xPathAPI);
		libraries.add(library);
	}

	private void hydrateMacros(Document document, CachedXPathAPI xPathAPI) throws javax.xml.transform.TransformerException
	{
		NodeList macroNodes;
		try
		{
			macroNodes = xPathAPI.selectNodeList(document, "//" + TagName.MACROS + "/" + TagName.MACRO);
		}
		catch (TransformerException e)
		{
			throw new RuntimeException("Unable to get list of macros from request", e);
		}
		if (macroNodes != null)
		{
			for (int i = 0; i < macroNodes.getLength(); i++)
			{
				Node item = macroNodes.item(i);
				hydrateMacro(xPathAPI, item);
			}
		}
	}

	void hydrateMacro(CachedXPathAPI xPathAPI, Node item) throws javax.xml.transform.TransformerException
	{
		Element element = (Element) item;
		Macro macro = new Macro(element, xPathAPI);
		macros.add(macro);
	}

	/**
	 * Writes one container tag for the collection, even when the collection is empty, and
	 * serializes each object into it. Any failure is rethrown as a SerializationException naming
	 * the object's class and URI.
	 */
	private void serializePADObjects(Element rootNode, PADObjects objects, TagName collectionTagName)
	{
		Element containerNode = XMLHelper.addTag(rootNode, collectionTagName);
		Iterator iterator = objects.iterator();
		while (iterator.hasNext())
		{
			PADObject object = (PADObject) iterator.next();
			try
			{
				object.serializeIntoDocument(containerNode);
			}
			catch (Exception e)
			{
				throw new SerializationException("Unable to serialize " + object.getClass().getName() + " '" + object.getURI().toString() + "'", e);
			}
		}
	}

	private void hydrateApplications(Document document, CachedXPathAPI xPathAPI) throws javax.xml.transform.TransformerException
	{
		NodeList applicationNodes = xPathAPI.selectNodeList(document, "//" + TagName.APPLICATIONS + "/" + TagName.APPLICATION);
		for (int i = 0; i < applicationNodes.getLength(); i++)
		{
			hydrateApplication(xPathAPI, applicationNodes.item(i));
		}
	}

	/**
	 * Default hook building a plain Application; ImportRequest overrides it with
	 * ApplicationToImport.
	 */
	void hydrateApplication(CachedXPathAPI xPathAPI, Node item)
	{
		Element element = (Element) item;

		Application application = new Application(element, xPathAPI);
		applications.add(application);
	}

	private void hydrateInterApplicationLinks(Document document, CachedXPathAPI xPathAPI) throws javax.xml.transform.TransformerException
	{
		NodeList interApplicationLinkNodes = xPathAPI.selectNodeList(document, "//" + TagName.INTERAPPLICATIONLINKS + "/" + TagName.INTERAPPLICATIONLINK);
		for (int i = 0; i < interApplicationLinkNodes.getLength(); i++)
		{
			hydrateInterApplicationLink(xPathAPI, interApplicationLinkNodes.item(i));
		}
	}

	void hydrateInterApplicationLink(CachedXPathAPI xPathAPI, Node item)
	{
		Element element = (Element) item;
		InterApplicationLink link = new InterApplicationLink(element, xPathAPI);
		interApplicationLinks.add(link);
	}

	/**
	 * Tags follow a fixed order: base request tags, then applications, macros, inter-application
	 * links and libraries last. ImportRequest and ScanResult call this first and append their own
	 * tags after it.
	 */
	void serializeIntoDocument(Element node)
	{
		super.serializeIntoDocument(node);
		serializePADObjects(node, applications, TagName.APPLICATIONS);
		serializePADObjects(node, macros, TagName.MACROS);
		serializePADObjects(node, interApplicationLinks, TagName.INTERAPPLICATIONLINKS);
		serializeLibraries(node);
	}

	/**
	 * Libraries get their own loop, which casts the collection to Iterable<Library>; a failure
	 * names the library by getName rather than by URI.
	 */
	private void serializeLibraries(Element node)
	{
		Element containerNode = XMLHelper.addTag(node, TagName.LIBRARIES);
		for (Library library : (Iterable<Library>) libraries)
		{
			try
			{
				library.serializeIntoDocument(containerNode);
			}
			catch (Exception e)
			{
				throw new SerializationException("Unable to serialize library '" + library.getName() + "'", e);
			}
		}
	}

	public Macros getMacros()
	{
		return macros;
	}

	public Applications getApplications()
	{
		return applications;
	}

	public InterApplicationLinks getInterApplicationLinks()
	{
		return interApplicationLinks;
	}

	public Libraries getLibraries()
	{
		return libraries;
	}

	/**
	 * Copies all four collections into one new list, sorts it by the entities' natural ordering
	 * (which requires every element to be mutually Comparable) and returns a read-only view. Later
	 * changes to the collections do not show in the returned list.
	 */
	public List getEntities()
	{
		List entities = new ArrayList();
		appendItemsToList(entities, applications);
		appendItemsToList(entities, macros);
		appendItemsToList(entities, interApplicationLinks);
		entities.addAll(libraries);
		Collections.sort(entities);
		return Collections.unmodifiableList(entities);
	}

	private void appendItemsToList(List list, PADObjects padObjects)
	{
		Iterator iterator = padObjects.iterator();
		while (iterator.hasNext())
		{
			Entity entity = (Entity) iterator.next();
			list.add(entity);
		}
	}

	/**
	 * Searches macros, then inter-application links, then applications, then libraries and returns
	 * the first match. If an ID appears in several collections the earlier one wins; null means no
	 * collection holds it.
	 */
	public Entity getObjectByGUID(String objectID)
	{
		PADObject object = null;
		object = macros.get(objectID);
		if (object != null)
			return object;
		object = interApplicationLinks.get(objectID);
		if (object != null)
			return object;
		object = applications.get(objectID);
		if (object != null)
			return object;
		Library library = libraries.get(objectID);
		if (library != null)
		{
			return library;
		}
		return null;

	}

}
