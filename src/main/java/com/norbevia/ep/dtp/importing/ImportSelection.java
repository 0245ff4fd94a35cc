/*
 * Fills an SWT tree with checkable import candidates. Applications go under a caller-named root,
 * then Datastores, then a node per datastore, then its Applications node. Macros go under a Macros
 * node, links under an Administration Links node, and libraries under a separate Analyst Libraries
 * root. Group nodes are registered in one map shared by all calls on an instance, so a root,
 * datastore or group node made earlier is reused rather than duplicated. Every node starts
 * checked, and each leaf holds its source entity as item data so the caller can read back what was
 * chosen.
 */
package com.norbevia.ep.dtp.importing;

import com.norbevia.ep.dtp.common.ItemImageList;
import com.norbevia.ep.planningnetworkindex.entities.Application;
import com.norbevia.ep.planningnetworkindex.entities.Applications;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLink;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLinks;
import com.norbevia.ep.planningnetworkindex.entities.Libraries;
import com.norbevia.ep.planningnetworkindex.entities.Library;
import com.norbevia.ep.planningnetworkindex.entities.Macro;
import com.norbevia.ep.planningnetworkindex.entities.Macros;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class ImportSelection {

	/**
	 * Keys are display names, except application, macro and link leaves, which are keyed by their
	 * own item. The Applications node key is prefixed with the datastore name, so
	 * each datastore gets its own Applications node.
	 */
	private HashMap treeItemsToNameMap = 
		new HashMap();

	private ItemImageList itemImageList = new ItemImageList();

	public ImportSelection() {
	}

	public void addApplicationsToImportTree(Tree importTree,
			Applications applicationsToImport, String analysisStudiosRootName) {

		for (int indx = 0; indx < applicationsToImport.size(); indx++) {

			Application application = (Application) applicationsToImport
					.get(indx);

			String datastoreName = application.getDatastoreNameFromURI();

			String blockName = application.getApplicationNameFromURI();

			TreeItem blockItem = null;

			TreeItem datastoresItem = null;

			TreeItem applicationsItem = null;

			TreeItem datastoreItem = null;

			// The root name comes from the caller, so the macro and link methods reuse this same
			// map entry when they pass the same name.
			TreeItem analysisStudiosRootItem = fetchNodeIfExists(analysisStudiosRootName);

			if (analysisStudiosRootItem == null) {
				analysisStudiosRootItem = new TreeItem(importTree, SWT.CHECK);
				analysisStudiosRootItem.setText(analysisStudiosRootName);
				analysisStudiosRootItem.setChecked(true);
				analysisStudiosRootItem.setImage(itemImageList
						.getImage("/icons/icon_pad.png"));
				treeItemsToNameMap.put(analysisStudiosRootName,
						analysisStudiosRootItem);
			}

			datastoresItem = fetchNodeIfExists("Datastores");

			if (datastoresItem == null) {
				datastoresItem = new TreeItem(analysisStudiosRootItem,
						SWT.CHECK);
				datastoresItem.setText("Datastores");
				datastoresItem.setChecked(true);
				datastoresItem.setImage(itemImageList
						.getImage("/icons/icon_datastores.png"));
				treeItemsToNameMap.put("Datastores", datastoresItem);
			}

			// Datastore nodes are keyed by bare name, so two applications in datastore Sales share
			// one Sales node, while a new name adds a sibling under Datastores.
			datastoreItem = fetchNodeIfExists(datastoreName);

			if (datastoreItem == null) {
				datastoreItem = new TreeItem(datastoresItem, SWT.CHECK);
				datastoreItem.setText(datastoreName);
				datastoreItem.setChecked(true);
				datastoreItem.setImage(itemImageList
						.getImage("/icons/icon_datastore.png"));
				treeItemsToNameMap.put(datastoreName, datastoreItem);
			}

			// The key is built from the datastore text, such as Sales_Applications, which keeps
			// one Applications node per datastore even though each one is labelled just
			// Applications.
			applicationsItem = fetchNodeIfExists(datastoreItem.getText()
					+ "_" + "Applications");

			if (applicationsItem == null) {
				applicationsItem = new TreeItem(datastoreItem, SWT.CHECK);
				applicationsItem.setText("Applications");
				applicationsItem.setChecked(true);
				applicationsItem.setImage(itemImageList
						.getImage("/icons/icon_applications.png"));
				treeItemsToNameMap.put(datastoreItem.getText()
						+ "_" + "Applications",
						applicationsItem);
			}

			// A leaf is created on every pass, so an application listed twice appears twice.
			TreeItem blockTreeItem = new TreeItem(applicationsItem, SWT.CHECK);

			blockTreeItem.setText(blockName);
			blockTreeItem.setImage(itemImageList
					.getImage("/icons/icon_contributor_app.png"));
			blockTreeItem.setChecked(true);

			// The Application entity is stored on the leaf so the caller can retrieve it later.
			blockTreeItem.setData(application);

			// Leaves are keyed by their own item rather than their name, so an application named
			// like a group, such as a later datastore, is never taken for that group node.
			treeItemsToNameMap.put(blockTreeItem, blockTreeItem);

			// Each pass expands every ancestor, so the new leaf shows in the tree without the user
			// opening the nodes.
			blockTreeItem.setExpanded(true);
			applicationsItem.setExpanded(true);
			if (datastoreItem != null) {
				datastoreItem.setExpanded(true);
			}
			if (datastoresItem != null) {
				datastoresItem.setExpanded(true);
			}
			if (analysisStudiosRootItem != null) {
				analysisStudiosRootItem.setExpanded(true);
			}
		}
	}

	public void addMacrosToImportTree(Tree importTree, Macros macrosToImport,
			String analysisStudiosRootName) {

		for (int indx = 0; indx < macrosToImport.size(); indx++) {
			Macro macroItem = (Macro) macrosToImport.get(indx);

			String objectName = macroItem.getURI().objectName();

			TreeItem macrosItem = null;

			TreeItem analysisStudiosRootItem = fetchNodeIfExists(analysisStudiosRootName);

			if (analysisStudiosRootItem == null) {
				analysisStudiosRootItem = new TreeItem(importTree, SWT.CHECK);
				analysisStudiosRootItem
						.setImage(itemImageList
								.getImage("/icons/icon_pad.png"));
				analysisStudiosRootItem.setText(analysisStudiosRootName);
				analysisStudiosRootItem.setChecked(true);
				treeItemsToNameMap.put(analysisStudiosRootName,
						analysisStudiosRootItem);
			}

			// The Macros node is found by its fixed name, so macros from every call collect under
			// that one node.
			macrosItem = fetchNodeIfExists("Macros");

			if (macrosItem == null) {
				macrosItem = new TreeItem(analysisStudiosRootItem, SWT.NONE);
				macrosItem.setText("Macros");
				macrosItem.setChecked(true);
				macrosItem.setImage(itemImageList
						.getImage("/icons/icon_macros.png"));
				treeItemsToNameMap.put("Macros", macrosItem);
			}

			TreeItem macroChildItem = new TreeItem(macrosItem, SWT.CHECK);
			macroChildItem.setText(objectName);
			macroChildItem.setImage(itemImageList
					.getImage("/icons/icon_macros.png"));

			macroChildItem.setData(macroItem);
			macroChildItem.setChecked(true);
			treeItemsToNameMap.put(macroChildItem, macroChildItem);

			macroChildItem.setExpanded(true);
			macrosItem.setExpanded(true);
			analysisStudiosRootItem.setExpanded(true);
		}
	}

	public void addInterApplicationLinksToImportTree(Tree importTree,
			InterApplicationLinks interApplicationLinksToImport,
			String analysisStudiosRootName) {

		for (int indx = 0; indx < interApplicationLinksToImport.size(); indx++) {
			InterApplicationLink link = (InterApplicationLink) interApplicationLinksToImport
					.get(indx);

			String objectName = link.getURI().objectName();

			TreeItem interApplicationLinksItem = null;

			TreeItem analysisStudiosRootItem = fetchNodeIfExists(analysisStudiosRootName);

			if (analysisStudiosRootItem == null) {

				analysisStudiosRootItem = new TreeItem(importTree, SWT.CHECK);
				analysisStudiosRootItem.setImage(itemImageList
						.getImage("/icons/icon_pad.png"));
				analysisStudiosRootItem.setText(analysisStudiosRootName);
				analysisStudiosRootItem.setChecked(true);
				treeItemsToNameMap.put(analysisStudiosRootName,
						analysisStudiosRootItem);
			}

			// As with Macros, the links group is shared under its fixed label across calls.
			interApplicationLinksItem = fetchNodeIfExists("Administration Links");

			if (interApplicationLinksItem == null) {
				interApplicationLinksItem = new TreeItem(
						analysisStudiosRootItem, SWT.NONE);
				interApplicationLinksItem.setText("Administration Links");
				interApplicationLinksItem.setImage(itemImageList
						.getImage("/icons/icon_links.png"));
				interApplicationLinksItem.setChecked(true);
				treeItemsToNameMap.put("Administration Links",
						interApplicationLinksItem);
			}

			TreeItem linkTreeItem = new TreeItem(interApplicationLinksItem,
					SWT.CHECK);
			linkTreeItem.setText(objectName);
			linkTreeItem.setData(link);
			linkTreeItem.setChecked(true);
			linkTreeItem.setImage(itemImageList
					.getImage("/icons/icon_links.png"));
			treeItemsToNameMap.put(linkTreeItem, linkTreeItem);

			linkTreeItem.setExpanded(true);
			interApplicationLinksItem.setExpanded(true);
			analysisStudiosRootItem.setExpanded(true);
		}
	}

	public void addAnalystLibrariesToImportTree(Tree importTree,
			Libraries libraries) {

		// An empty list adds nothing, not even the root. The root is not looked up in the map, so
		// each call with a non-empty list adds a new Analyst Libraries root.
		if (libraries.size() != 0) {
			TreeItem librariesRootItem = new TreeItem(importTree, SWT.CHECK);
			librariesRootItem.setText("Analyst Libraries");
			librariesRootItem.setImage(itemImageList
					.getImage("/icons/analyst.png"));
			librariesRootItem.setChecked(true);

			for (int indz = 0; indz < libraries.size(); indz++) {

				Library library = (Library) libraries.get(indz);

				String libraryName = library.getName();

				TreeItem libraryItem = new TreeItem(librariesRootItem,
						SWT.CHECK);
				libraryItem.setText(libraryName);
				libraryItem.setData(library);
				libraryItem.setImage(itemImageList
						.getImage("/icons/openFolder.png"));
				libraryItem.setExpanded(true);
				libraryItem.setChecked(true);
				// Unlike application, macro and link leaves, library leaves are keyed by name, so
				// a later library with the same name replaces the earlier map entry while both
				// tree items remain.
				treeItemsToNameMap.put(libraryName, libraryItem);
			}

			librariesRootItem.setExpanded(true);
		}
	}

	/**
	 * Returns null when nothing is stored under the key, and callers then create and register the
	 * node.
	 */
	private TreeItem fetchNodeIfExists(String childName) {
		return (TreeItem) treeItemsToNameMap.get(childName);
	}
}
