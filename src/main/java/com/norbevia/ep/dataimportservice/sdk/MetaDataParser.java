/*
 * Turns an XML metadata response into MetaDataItem trees through a SAX handler. parse keeps the
 * top-level items in a list held in a field for that one call. The inner handler tracks nesting
 * with a level counter, a stack of child lists and a stack of open items, and attaches each nested
 * list to its item when that item closes. The constructor's depth picks the nesting level where
 * items start. The constructor's parent node supplies every item's search path and is the parent
 * of top-level items.
 */
package com.norbevia.ep.dataimportservice.sdk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MetaDataParser
{
	/**
	 * Depth 1 or 2 starts collecting items at that nesting level. Depth 0 collects from level 2
	 * and also marks leaf items as unable to have children.
	 */
	private int depth = PROPERTY_DEPTH_1;
	private ArrayList contentItems = null;
	private IContentItem parent = null;

	public static final int PROPERTY_DEPTH_0 = 0;

	public static final int PROPERTY_DEPTH_1 = 1;

	public static final int PROPERTY_DEPTH_2 = 2;

	private static final String NAMESPACE_FEATURE = "http://xml.org/sax/features/namespaces";
	private static final String NAMESPACE_PREFIXES_FEATURE = "http://xml.org/sax/features/namespace-prefixes";

	public MetaDataParser(IContentItem aParentObject, int aDepth)
	{
		parent = aParentObject;
		depth = aDepth;
	}

	/**
	 * Reads the string as UTF-8 bytes and returns only the top-level items; nested ones are
	 * reached through getChildren(). Parser setup errors become RuntimeException, SAX and IO
	 * errors a checked Exception. The field list is cleared in finally whatever the outcome.
	 */
	public MetaDataItem[] parse(String metaData) throws Exception
	{
		contentItems = new ArrayList();

		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try
			{
				// With namespaces on and prefixes off, attribute local names such as _path become
				// the property keys that MetaDataItem reads.
				factory.setFeature(NAMESPACE_FEATURE, true);
				factory.setFeature(NAMESPACE_PREFIXES_FEATURE, false);
				// external entities are never resolved
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				SAXParser parser = factory.newSAXParser();
				ContentHandler handler = null;

				if (depth == PROPERTY_DEPTH_0)
				{
					handler = new ContentHandler(this, PROPERTY_DEPTH_2, contentItems);

				}
				else
				{
					handler = new ContentHandler(this, depth, contentItems);
				}

				parser.parse(new ByteArrayInputStream(metaData.getBytes("utf-8")), handler);

				Object[] contentItemObjects = contentItems.toArray();
				MetaDataItem[] contentItemArray = new MetaDataItem[contentItemObjects.length];
				for (int i = 0; i < contentItemObjects.length; i++)
				{
					contentItemArray[i] = (MetaDataItem) contentItemObjects[i];
				}

				contentItemObjects = null;
				return contentItemArray;
			}
			catch (ParserConfigurationException e)
			{
				throw new RuntimeException(e);
			}
			catch (SAXException e)
			{
				throw new Exception(e);
			}
			catch (IOException e)
			{
				throw new Exception(e);
			}
		}
		finally
		{
			contentItems = null;
		}

	}

	/**
	 * level counts open elements other than package, startDepth is the first level that becomes
	 * items, and lastItemDepth is the deepest level with an open child list. Trace at start depth
	 * 1: the root (level 0) is skipped, and a child at level 1 goes into the top-level list. A
	 * grandchild at level 2 opens a new list. When the child closes, level drops to 1, below 2, so
	 * that list is popped and set as the child's children.
	 */
	private class ContentHandler extends DefaultHandler
	{

		private int level = 0;
		private int lastItemDepth = 0;

		private int startDepth = 0;

		private Stack childStack = new Stack();

		private Stack parentStack = new Stack();

		public ContentHandler(MetaDataParser aReportFactory, int aStartDepth, ArrayList aTopLevelArrayList)
		{
			level = 0;
			lastItemDepth = 0;
			startDepth = 0;

			childStack = new Stack();
			parentStack = new Stack();

			startDepth = aStartDepth;
			lastItemDepth = aStartDepth;
			// The bottom of the child stack is parse's list, which receives the items found at
			// startDepth.
			childStack.push(aTopLevelArrayList);
		}

		public void startElement(String namespaceURI, String localName, String qName,
				Attributes atts) throws SAXException
		{
			ArrayList al = null;
			MetaDataItem a = null;
			MetaDataItem parent = null;


			// Package elements neither become items nor count as a level.
			if (localName.equalsIgnoreCase("package")) { return; }

			if (level >= startDepth)
			{
				if (level > lastItemDepth)
				{
					al = new ArrayList();
					childStack.push(al);
					lastItemDepth = level;
				}
				a = addObject(localName, atts, (ArrayList) childStack.peek());

				// A nested item replaces the parent that addObject set with the enclosing item,
				// which is then marked able to have children.
				if (parentStack.isEmpty() == false)
				{
					parent = (MetaDataItem) parentStack.peek();
					a.setParent(parent);
					parent.setCanHaveChildren(true);
				}
				parentStack.push(a);
			}
			level++;
		}

		public void endElement(String namespaceURI, String localName, String qName)
				throws SAXException
		{
			ArrayList al = null;
			MetaDataItem a = null;

			if ((localName.compareTo("package") == 0) || (localName.compareTo("ResponseRoot") == 0)) { return; }

			level--;
			// Closing an element whose children were collected one level deeper. The list on top
			// of the stack belongs to the item on top of parentStack.
			if ((level < lastItemDepth) && (level >= startDepth))
			{
				lastItemDepth = level;
				al = (ArrayList) childStack.pop();
				a = (MetaDataItem) parentStack.peek();
				a.setChildren((MetaDataItem[]) al.toArray(new MetaDataItem[0]));
				a.setHasChildren(true);
			}
			if (level >= startDepth)
			{
				a = (MetaDataItem) parentStack.pop();
				// At depth 0, an item that closes at the deepest collected level without a child
				// list of its own is a leaf.
				if ((getDepth() == MetaDataParser.PROPERTY_DEPTH_0) && (lastItemDepth == level) && (al == null))
				{
					a.setCanHaveChildren(false);
				}
			}
		}

		/**
		 * Derives a class type from the tag and a few attributes. For example, queryItem with
		 * usage 3 gives QueryItemFact and with usage 7 Column, dimension with type 3 gives
		 * MeasureDimension, folder gives MetaDataFolder, and role gives Role. Dimension, folder,
		 * filter, calculation, querySubject, measure dimension and level become MetaDataItem;
		 * every other type, hierarchy included, becomes MetaDataQueryItem. On any exception it
		 * logs a warning and returns null.
		 */
		private MetaDataItem addObject(String tag, Attributes values, ArrayList al)
		{
			String ct = null;
			MetaDataItem metaDataItem = null;
			StringBuffer classType = null;
			boolean isQueryItem = true;

			try
			{

				char firstChar = java.lang.Character.toUpperCase(tag.charAt(0));
				classType = new StringBuffer();

				// An element without the attribute looked up here keeps the class type of its tag.
				if (tag.equals("dimension")
						&& ("3".equals(values.getValue("type")) == true))
				{
					// Object is MeasureDimension
					classType.append("MeasureDimension");
				}
				else if (tag.equals("measure")
						&& "1".equals(values.getValue("isHierarchical")) == true)
				{
					// Object is RollupMeasure
					classType.append("RollupMeasure");
				}
				else if (tag.equalsIgnoreCase("queryitem"))
				{
					if ("3".equals(values.getValue("usage")) == true)
					{
						classType.append("QueryItemFact");
					}
					else if ("7".equals(values.getValue("usage")) == true)
					{
						classType.append("Column");
					}
					else
					{
						classType.append(firstChar);
						classType.append(tag.substring(1));
					}
				}
				else if (tag.equals("folder"))
				{
					classType.append("MetaDataFolder");
				}
				else
				{
					classType.append(firstChar);
					classType.append(tag.substring(1));
				}

				ct = classType.toString().toLowerCase();

				if (ct.equals("dimension") || ct.equals("metadatafolder")
						|| ct.equals("filter") || ct.equals("calculation")
						|| ct.equals("querysubject") || ct.equals("measuredimension"))
					isQueryItem = false;

				if (ct.equals("level")) isQueryItem = false;

				PropertiesContainer propContainer = new PropertiesContainer();
				int len = values.getLength();
				for (int i = 0; i < len; i++)
				{
					propContainer.addProperty(values.getLocalName(i), values.getValue(i));
				}

				// Added after the attributes, so it replaces any attribute of the same name.
				propContainer.addProperty("xmltype", tag);

				if (isQueryItem == true)
					metaDataItem = new MetaDataQueryItem(propContainer);
				else
					metaDataItem = new MetaDataItem(propContainer);

				metaDataItem.setClassType(classType.toString());

				// Overrides the flag the constructor took from any hasChildren attribute.
				if (ct.equals("calculation") || ct.equals("column") || ct.equals("filter")
						|| ct.equals("queryitem") || ct.equals("queryitemfact"))
					metaDataItem.setCanHaveChildren(false);
				else
					metaDataItem.setCanHaveChildren(true);

				// parent here is the parser's node, not the enclosing element.
				metaDataItem.setSearchPath(parent.getSearchPath());
				metaDataItem.setParent(parent);
				al.add(metaDataItem);
				return metaDataItem;
			}
			catch (Exception e)
			{
				com.norbevia.ep.dataimportservice.utilities.Utility.logError(
						"Warning - encountered exception parsing metadata", e);
			}
			return null;
		}

	}// end class ContentHandler

	protected int getDepth()
	{
		return depth;
	}

	protected void setDepth(int depth)
	{
		this.depth = depth;
	}

}
