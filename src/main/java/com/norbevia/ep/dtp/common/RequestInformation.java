/*
 * Builds planning-network requests and reads their progress back through Helper. Scan requests are
 * serialised to a string. Export and import requests are filled from the user's selection, tree
 * items for export and hashtable keys for import, and each object goes into the request list for
 * its entity type. The read methods copy a 1-based ECollection from Helper into a List and return
 * null when Helper gives no collection. Two parsers split a block of exported objects into
 * namespace strings or object IDs.
 */
package com.norbevia.ep.dtp.common;

import com.norbevia.ep.connectiondocument.Document;
import com.norbevia.ep.epEnchancedCollection.ECollection;
import com.norbevia.ep.epPadModel.LinkInstance;
import com.norbevia.ep.epPadModel.MacroInstance;
import com.norbevia.ep.epPadUtils.Properties;
import com.norbevia.ep.epPlanningTransfer.Helper;
import com.norbevia.ep.planningnetworkindex.entities.ApplicationToImport;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLink;
import com.norbevia.ep.planningnetworkindex.entities.Library;
import com.norbevia.ep.planningnetworkindex.entities.Macro;
import com.norbevia.ep.planningnetworkindex.entities.PADURI;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.planningnetworkindex.exceptions.SerializationException;
import com.norbevia.ep.planningnetworkindex.requests.ExportRequest;
import com.norbevia.ep.planningnetworkindex.requests.ImportRequest;
import com.norbevia.ep.planningnetworkindex.requests.ScanRequest;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.swt.widgets.TreeItem;
import org.jawin.COMException;

public class RequestInformation {
	/**
	 * Any Throwable while building or serialising the request is rethrown as
	 * SerializationException.
	 */
	public static String createScanRequest(String requestName) {
		String serializedRequest;
		
		try {
			ScanRequest scanRequest = new ScanRequest();
			scanRequest.setName(requestName);
			serializedRequest = scanRequest.serialize();
		} catch (Throwable e) {
			throw new SerializationException(e);
		}
		
		return serializedRequest;
	}

	public static List planningNetworkRequestProgressGet(String requestName) 
	{
		List requestItems = new ArrayList();
		ECollection eProgressCollection = null;
		
		try 
		{
			// COM failures here and in the copy loop are rethrown as InteroperabilityException.
			eProgressCollection = new Helper().idbPlanningNetworkRequestProgressGet(requestName);
		}
		catch (COMException e) 
		{
			throw new InteroperabilityException(e);
		}
		
		if(eProgressCollection != null) {
			
			try 
			{
				// ECollection indices run from 1 to getCount inclusive, and the count is read
				// again on each pass.
				for (int _i = 1; _i <= eProgressCollection.getCount(); ++_i) {
					 Object aPage = eProgressCollection.getItemByIndex(_i);
		             requestItems.add(aPage);
				}
			} 
			catch (COMException exc) {
				throw new InteroperabilityException(exc);
			}
		}
		else {
			// A missing collection gives null rather than an empty list, so callers must test for
			// null.
			requestItems = null;		
		}
		
		return requestItems;
					 
	}
	
	/**
	 * Same copy as planningNetworkRequestProgressGet, but the items come from
	 * idbPlanningNetworkRequestRead.
	 */
	protected static List planningNetworkRequestRead(String requestName) {
		List requestItems = new ArrayList();
		ECollection eProgressCollection = null;
		try {
			eProgressCollection = new Helper().idbPlanningNetworkRequestRead(requestName);
		} catch (COMException e) {
			throw new InteroperabilityException(e);
		}
		
		if(eProgressCollection != null) {
			try {
				for (int _i = 1; _i <= eProgressCollection.getCount(); ++_i) {
					Object aPage = eProgressCollection.getItemByIndex(_i);
					requestItems.add(aPage);
				}
			} 
			catch (COMException exc) {
				throw new InteroperabilityException(exc);
			}
		}
		else {
			requestItems = null;
		}

		return requestItems;		
	}
	
	public static void addSelectedItemsToExportIndex(ExportRequest exportRequest, ArrayList selectedElement,  final String exportRequestName) throws COMException
	{
		// Each element must be a TreeItem, and its data object decides which request list gets an
		// entry; data of any other type is skipped. The method declares COMException and does not
		// catch it.
		for (int i = 0; i <= selectedElement.size() -1 ; i++) {
			final TreeItem aTreeItem = (TreeItem)selectedElement.get(i);
			final Object aData = aTreeItem.getData();
			if (aData instanceof com.norbevia.ep.epPadModel.Application) {
				com.norbevia.ep.epPadModel.Application aApplication =(com.norbevia.ep.epPadModel.Application) aData;
				Properties properties = aApplication.getProperties();
				Document con = new Document();
				// The connection document is hydrated from property type 0, and its data source
				// goes into the application URI; for example, data source DS and name App give
				// datastores/DS/applications/App.
				con.Hydrate(properties.GetPropertyValueFromType(0));
				System.out.println("Exporting Application " + aApplication.getName());
				PADURI newuri = new PADURI("datastores/" + con.getDataSource() + "/applications/" + aApplication.getName()); 
				// Property types 9 and 2 are passed as the last-modified date and user of the new
				// entity.
				String last_modified_date = properties.GetPropertyValueFromType(9);
				String last_modified_user = properties.GetPropertyValueFromType(2);
				com.norbevia.ep.planningnetworkindex.entities.Application newapp = new com.norbevia.ep.planningnetworkindex.entities.Application(newuri, aApplication.getID(), last_modified_date, last_modified_user);
				exportRequest.getApplications().add(newapp);
			}
			
			else if (aData instanceof LinkInstance) 
			{		
				LinkInstance aLinkInstance =(LinkInstance) aData;			
				System.out.println("Exporting LinkInstance " + aLinkInstance.getName());
				
				InterApplicationLink aInterApplicationLink = new InterApplicationLink(
							new PADURI("LINK INSTANCES/" + aLinkInstance.getName()), aLinkInstance.getID());
				
				exportRequest.getInterApplicationLinks().add(aInterApplicationLink);			
			} 
			else if (aData instanceof MacroInstance) {
				MacroInstance aMacroInstance =(MacroInstance) aData;
				System.out.println("Exporting MacroInstance " + aMacroInstance.getName());

				Macro amacro = new Macro(new PADURI("MACRO INSTANCES/" + aMacroInstance.getName()), aMacroInstance.getID());
				exportRequest.getMacros().add(amacro);				
			} 
			else if (aData instanceof Library){
				Library aLibrary = (Library) aData;
				System.out.println("Exporting Library " + aLibrary.getName());
				// Library data is added unchanged; no new entity is built for it.
				exportRequest.getLibraries().add(aLibrary);
			}
			
		}
	}
	
	public static ArrayList getExportedNameSpaceID (final String strExportedObjects)
	{
		final String delims = "\n\n";
		String nameSpaceID = new String();
		// Entries are separated by a blank line, and within each entry only the first tab field is
		// read.
		String[] ExportedObjects = strExportedObjects.split(delims);
		final ArrayList exportedObjectList = new ArrayList();
		for (int _i = 0; _i < ExportedObjects.length ; ++_i)
		{
			String delims1 = "\t";
			String [] token = ExportedObjects[_i].split(delims1);
			String delim2 = ":";
			String []nameSpace = token[0].split(delim2);
				StringBuffer buff = new StringBuffer();
				buff.append(nameSpace[0]);
				// Only the text before the first colon is kept, and an entry where that text is
				// empty is skipped, so an empty input gives an empty list; for example, "ns:id\tx"
				// yields ns followed by a double quote and a closing parenthesis.
				if (buff.length() != 0) {
					buff.append((char) 34);
					buff.append(")");
					nameSpaceID =  buff.toString();
					exportedObjectList.add(nameSpaceID);
				}
		}
		return exportedObjectList;		
	}
	
	public static ArrayList getExportedObjectIDs (final String strExportedObjects)
	{
		final String delims = "\n\n";
		String objectID = new String();
		String[] ExportedObjects = strExportedObjects.split(delims);
		final ArrayList exportedObjectList = new ArrayList();
		for (int _i = 0; _i < ExportedObjects.length ; ++_i)
		{
			String delims1 = "\t";
			String [] token = ExportedObjects[_i].split(delims1);
			String delim2 = ":";
			String []nameSpace = token[0].split(delim2);
			StringBuffer buff = new StringBuffer();
			// An entry with fewer than two colon parts is skipped;
			// a part under two characters fails on the delete.
			if (nameSpace.length == 2)
			{
				// Example: "ns:abcXY" keeps abcXY and then drops its last two characters, giving
				// abc.
				buff.append((nameSpace[1]));
				int len = buff.length();
				buff.delete (len - 2, len);
				objectID =  buff.toString();
				exportedObjectList.add(objectID);
			}
			else if (nameSpace.length > 2)
			{
				// With three or more parts the third part is used and the second is ignored; for
				// example, "a:b:cdXY" gives cd.
				buff.append((nameSpace[2]));
				int len = buff.length();
				buff.delete (len - 2, len);
				objectID =  buff.toString();
				exportedObjectList.add(objectID);
			}
		}
		return exportedObjectList;	
	}
	
	
	
	public static void addSelectedItemsToImportIndex(ImportRequest importRequest, Hashtable selectedElements)
	{		
		// Only the keys are read and the values are ignored; the Hashtable's enumeration order
		// sets the order of entries in each list.
		for (Enumeration f = selectedElements.keys(); f.hasMoreElements();) 
		{
			Object aData = f.nextElement();

			if (aData instanceof ApplicationToImport) {
				// Only the import type is taken; a plain application entity is skipped.
				ApplicationToImport aApplication =(ApplicationToImport) aData;
				importRequest.getApplications().add(aApplication);
			}
			// The checks are separate ifs, not else-ifs, so an object matching more than one type
			// is added to each matching list.
			if (aData instanceof com.norbevia.ep.planningnetworkindex.entities.Macro) {
				Macro aMacro =(Macro) aData;
				importRequest.getMacros().add(aMacro);				
			} 
			if (aData instanceof com.norbevia.ep.planningnetworkindex.entities.InterApplicationLink) {
				InterApplicationLink aInterApplicationLink =(InterApplicationLink) aData;
				importRequest.getInterApplicationLinks().add(aInterApplicationLink);			
			} 
			if (aData instanceof com.norbevia.ep.planningnetworkindex.entities.Library) {
				Library aLibrary = (Library) aData;
				importRequest.getLibraries().add(aLibrary);
			}
			
		}
	}	
	/**
	 * Unlike planningNetworkRequestProgressGet, COM failures are printed, not thrown: a failed
	 * fetch returns null, and a failure during the copy returns the items copied so far.
	 */
	public static List planningNetworkRequestProgressGetWithOrder(
			String deploymentPackageName, String loggingOrder) {
		List requestItems = new ArrayList();
		ECollection eProgressCollection = null;
		try {
			eProgressCollection = new Helper()
					.idbPlanningNetworkRequestProgressGetWithOrder(
							deploymentPackageName, loggingOrder);
		} catch (COMException e) {
			e.printStackTrace();
		}

		if (eProgressCollection != null) {
			try {
				for (int _i = 1; _i <= eProgressCollection.getCount(); ++_i) {
					Object aPage = eProgressCollection.getItemByIndex(_i);
					requestItems.add(aPage);
				}
			} catch (COMException exc) {
				exc.printStackTrace();
			}
		} else {
			requestItems = null;
		}

		return requestItems;
	}
}
