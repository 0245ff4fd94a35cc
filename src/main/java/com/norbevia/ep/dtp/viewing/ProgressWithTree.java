/*
 * Builds the closing page of an SWT deployment wizard and fills it with live progress for a
 * request. The constructor lays out a white content group with a title and header label beside an
 * image group. showProgressTree then creates the tree, which must exist before reportProgress is
 * called. On its first call, reportProgress copies the given selection items into the tree and
 * records each entity's ID against its new item in treeItemCache. Each call then fetches progress
 * rows after the last order ID seen: rows either change the header or are nested under their
 * cached item, and a 100% value marks the request complete. flush pumps UI events between steps so
 * the page repaints while the loop runs.
 */
package com.norbevia.ep.dtp.viewing;

import com.norbevia.ep.dtp.common.ItemImageList;
import com.norbevia.ep.dtp.common.Logging;
import com.norbevia.ep.dtp.common.RequestInformation;
import com.norbevia.ep.dtp.constants.Constants;
import com.norbevia.ep.dtp.constants.OperationTypes;
import com.norbevia.ep.eadmindb.iDB;
import com.norbevia.ep.epPadModel.Datastore;
import com.norbevia.ep.epPadModel.LinkInstance;
import com.norbevia.ep.epPadModel.MacroInstance;
import com.norbevia.ep.epPadModel.PAD;
import com.norbevia.ep.epPlanningTransfer.Helper;
import com.norbevia.ep.guidhelper.Generator;
import com.norbevia.ep.planningnetworkindex.entities.Application;
import com.norbevia.ep.planningnetworkindex.entities.Entity;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLink;
import com.norbevia.ep.planningnetworkindex.entities.Library;
import com.norbevia.ep.planningnetworkindex.entities.Macro;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.jawin.COMException;
import org.jawin.DispatchPtr;

public class ProgressWithTree {
	private Group grpWizardProgressStep;
	private Group grpImage;
	private ItemImageList itemImageList;
	/**
	 * Holds the order column of the last processed progress row. The value "0" means nothing has
	 * been processed yet, which is what triggers tree population in reportProgress.
	 */
	private String orderID = "0";
	private Label lblProgressHeader;
	private Tree tree;
	private Label lblProgress;// Label to hold progress bar information
	private ProgressBar progressBar;
	/**
	 * The item most recently added by updateTree, kept so the selection can be reapplied after a
	 * batch of rows.
	 */
	private TreeItem[] selectedItem;
	private Display display;
	/**
	 * Maps a GUID or COM ID (of an application, macro, link or library) to the tree item made for
	 * it, so progress rows naming that ID as parent are nested under it.
	 */
	private Hashtable treeItemCache;
	/**
	 * Progress rows whose parent column equals this value are header messages rather than tree
	 * entries.
	 */
	private String nullGUID;
	
	
	/**
	 * The mode only picks the word in the title, so ImportToProduction gives "Completing the
	 * Import Deployment Wizard." Any mode not listed leaves the word empty.
	 */
	public ProgressWithTree(Shell shell, int mode) {
		String modeLabel = "";
		switch(mode){
			case OperationTypes.ExportWithData:
			case OperationTypes.ExportStructureOnly:
				modeLabel="Export ";
				break;
			case OperationTypes.ImportToProduction:
				modeLabel="Import ";
				break;
			case OperationTypes.ViewExistingRequest:
				modeLabel="View Existing ";
				break;
		}
		
		treeItemCache = new Hashtable();
		display = shell.getDisplay();
		itemImageList = new ItemImageList();
		grpWizardProgressStep = new Group(shell, SWT.NONE);
		grpWizardProgressStep.setBounds(Constants.WIZARD_CONTENT_BOUNDS_WITH_IMAGE);
		grpWizardProgressStep.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		
		Image image = Logging.getImage("/icons/wizard.png");
		grpImage = new Group(shell, SWT.NONE);
		grpImage.setBounds(Constants.WIZARD_IMAGE_CONTAINER);
		
		Label lblImage = new Label(grpImage, SWT.NONE);
		lblImage.setBounds(Constants.WIZARD_IMAGE_CONTAINER);
		if(image != null) {
			lblImage.setImage(image);
		}
		// Processes pending UI events before the rest of the page is built; flush does nothing
		// when there is no active shell.
		flush();
		
		Label lblTitle = new Label(grpWizardProgressStep, SWT.NONE);
		lblTitle.setText("Completing the " + modeLabel + "Deployment Wizard.");
		Font font = new Font(shell.getDisplay(), "Arial", 14, SWT.BOLD);
		lblTitle.setFont(font);
		// SWT fonts hold native resources that garbage collection does not free, so the font is
		// released together with the label that uses it.
		lblTitle.addDisposeListener(e -> font.dispose());
		lblTitle.setForeground(shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
		lblTitle.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		lblTitle.setBounds(new Rectangle(Constants.PAGE_TITLE_BOUNDS.x, Constants.PAGE_TITLE_BOUNDS.y + 5, 380, 28));
		
		// Label for all the progress items
		lblProgressHeader = new Label(grpWizardProgressStep, SWT.WRAP);
		lblProgressHeader.setText("Executing request...");
		lblProgressHeader.setForeground(shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
		lblProgressHeader.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		lblProgressHeader.setBounds(new Rectangle(Constants.PAGE_TITLE_BOUNDS.x, Constants.PAGE_TITLE_BOUNDS.y + 49, 283, 20));
		
		try {
			nullGUID = new Generator().getNullGUID();
		} catch (COMException e) {
			Logging.logError("Unable to generate Null GUID", e);
			// A fixed literal is used when the COM generator fails, so header detection still has
			// a value to compare against.
			nullGUID = "{00000000-0000-0000-0000-000000000000}";
		}
		
	}
	
	/**
	 * Disposing the two groups also disposes their child widgets, including the tree, labels and
	 * progress bar.
	 */
	public void dispose() {
		if(grpWizardProgressStep != null) {
			grpWizardProgressStep.dispose();
		}
		if(grpImage != null) {
			grpImage.dispose();
		}
	}
	
	/**
	 * Any earlier tree is replaced with a new, empty one.
	 */
	public void showProgressTree(String message) {
		lblProgressHeader.setText(message);
		
		if(tree != null) {
			tree.dispose();
		}
		tree = new Tree(grpWizardProgressStep, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		tree.setBounds(new Rectangle(Constants.PAGE_TITLE_BOUNDS.x, Constants.PAGE_TITLE_BOUNDS.y + 80, 440, 250));
	}
	
	public void setVisible(boolean visible) {
		grpImage.setVisible(visible);
		grpWizardProgressStep.setVisible(visible);
	}
	
	
	/**
	 * Creates a new label and bar on each call; the bar's range is 0 to 100.
	 */
	private void drawProgressBar() {
	lblProgress = new Label(grpWizardProgressStep, SWT.NONE);
		lblProgress.setBounds(Constants.MID_PAGE_LABEL_BOUNDS);

		progressBar = new ProgressBar(grpWizardProgressStep, SWT.SMOOTH);
		progressBar.setBounds(Constants.MID_PAGE_PROGRESS_BAR_BOUNDS);
		progressBar.setMinimum(0);
		progressBar.setMaximum(100);
	}
	
	/**
	 * Sets the bar to 5, blocks the calling thread for 100 ms, then lengthens the dotted text.
	 */
	public void reportWriteProgress() {
		drawProgressBar();
		// Writing Progress
		lblProgress.setText("Writing request...");
		progressBar.setSelection(5);
		try {
			Thread.sleep(100);
		}
		catch (InterruptedException e) {
			Logging.logError("Thread interrupted", e);
		}
		lblProgress.setText("Writing request.....................");
	}
	
	/**
	 * Returns true once a fetched row reports 100%. A requestType other than "Export" or "Import"
	 * leaves the tree unpopulated, and requestType is also used as the header wording.
	 */
	public boolean reportProgress(String requestID, String requestType, ArrayList newSelectedArray) {
		
		// populate the tree if first time in
		if(orderID.equals("0")) {	
			// This also clears the "Initializing..." placeholder left by an earlier call that got
			// no rows, since orderID is still "0" in that case.
			tree.removeAll();
			
			if(requestType.equals("Export")) {
				populateWithExportSelections(newSelectedArray);
			} else if(requestType.equals("Import")) {
				populateWithImportSelections(newSelectedArray);
			} 
			
	        
		}

		// Fetches only rows after orderID, so each call shows just the new messages.
		List progressItems = RequestInformation.planningNetworkRequestProgressGetWithOrder(requestID, orderID);
		
		boolean complete = showProgressUntilComplete(progressItems, requestType);
		return complete;
	}
	
	/**
	 * Builds a flat list with one root item per selection. Each item's data must be an Entity, or
	 * the cast throws. Items with null data are skipped, and entity types not listed get no icon.
	 */
	private void populateWithImportSelections(
			ArrayList newSelectedArray) {
		for(int x=0;x<newSelectedArray.size();x++) {
			TreeItem selection = (TreeItem)newSelectedArray.get(x);
			
			Entity entity = (Entity)selection.getData();
			
			if(entity != null) {
				TreeItem newItem = new TreeItem(tree,SWT.NONE);
				newItem.setText(selection.getText());
				
				if(entity instanceof Application) {
					newItem.setImage(itemImageList.getImage("/icons/icon_contributor_app.png"));
				}else if(entity instanceof Macro) {
					newItem.setImage(itemImageList.getImage("/icons/icon_macros.png"));
				}else if(entity instanceof InterApplicationLink) {
					newItem.setImage(itemImageList.getImage("/icons/icon_links.png"));
				}else if(entity instanceof Library) {
					newItem.setImage(itemImageList.getImage("/icons/analyst.png"));
				}
				
				newItem.setExpanded(true);
				
				treeItemCache.put(entity.getGuid(), newItem);
			}
				
		}
	}

	/**
	 * Rebuilds the selection's hierarchy by matching parent item text in parentTree. This only
	 * works when parents come before their children in the list; a child whose parent text was not
	 * seen becomes a root. If two items share a text, later children attach to the one added last.
	 */
	private void populateWithExportSelections(ArrayList newSelectedArray) {
		Hashtable parentTree = new Hashtable();
		
		for(int x=0;x<newSelectedArray.size();x++) {
			TreeItem selection = (TreeItem)newSelectedArray.get(x);
			// This expands the item in the source tree, not just the copy.
			selection.setExpanded(true);
			
			Object selectedObject = null;
			TreeItem newItem = null;
			
			selectedObject = selection.getData();
			
			if(selection.getParentItem() == null) { // root
				newItem = new TreeItem(tree,SWT.NONE);
				newItem.setText(selection.getText());
				newItem.setExpanded(true);
				
				parentTree.put(selection.getText(), newItem); 
			}else {
				TreeItem parent = (TreeItem)parentTree.get(selection.getParentItem().getText());
				
				if(parent == null) {
					newItem = new TreeItem(tree,SWT.NONE);
				}else {
					newItem = new TreeItem(parent,SWT.NONE);
				}
				newItem.setText(selection.getText());
				newItem.setExpanded(true);
				
				parentTree.put(selection.getText(), newItem); // stick it in the tree if its a parent
			}
			
			
			if(newItem != null) {
				if(selectedObject instanceof PAD) {
					newItem.setImage(itemImageList.getImage("/icons/icon_pad.png"));
					parentTree.put(newItem, "PAD"); 
				}else if(selectedObject.equals("Datastores")) {
					newItem.setImage(itemImageList.getImage("/icons/icon_datastores.png"));
				}else if(selectedObject instanceof Datastore) {
					newItem.setImage(itemImageList.getImage("/icons/icon_datastore.png"));
				}else if(selectedObject.equals("Applications")) {
					newItem.setImage(itemImageList.getImage("/icons/icon_applications.png"));
				}else if(selectedObject instanceof com.norbevia.ep.epPadModel.Application) {
					com.norbevia.ep.epPadModel.Application app = (com.norbevia.ep.epPadModel.Application)selectedObject;
					newItem.setImage(itemImageList.getImage("/icons/icon_contributor_app.png"));
					try {
						// If the ID cannot be read, the error is logged and the item stays
						// uncached, so progress rows for it land at the root.
						treeItemCache.put(app.getID(), newItem);
					} catch (COMException e) {
						Logging.logError("Error retrieving the Application ID", e);
					}
				}else if(selectedObject.equals("Macros")) {
					newItem.setImage(itemImageList.getImage("/icons/icon_macros.png"));
				}else if(selectedObject instanceof MacroInstance) {
					MacroInstance macro = (MacroInstance)selectedObject;
					newItem.setImage(itemImageList.getImage("/icons/icon_macros.png"));
					try {
						treeItemCache.put(macro.getID(), newItem);
					} catch (COMException e) {
						Logging.logError("Error retrieving the Macro ID", e); 
					}
				}else if(selectedObject.equals("Administration Links")) {
					newItem.setImage(itemImageList.getImage("/icons/icon_links.png"));
				}else if(selectedObject instanceof LinkInstance) {
					LinkInstance link = (LinkInstance)selectedObject;
					newItem.setImage(itemImageList.getImage("/icons/icon_links.png"));
					try {
						treeItemCache.put(link.getID(), newItem);
					} catch (COMException e) {
						Logging.logError("Error retrieving the Link ID", e); 
					}
				}else if(selectedObject.equals("Analyst Libraries")) {
					newItem.setImage(itemImageList.getImage("/icons/analyst.png"));
				}else if(selectedObject instanceof Library) {
					Library library = (Library)selectedObject;
					newItem.setImage(itemImageList.getImage("/icons/openFolder.png"));
					treeItemCache.put(library.getGuid(), newItem);
				}
			}
			
		}
		
	}
		
	
	//*********************************************************************
	// Show the progress items in the header and the tree
	//	- returns true if complete
	//*********************************************************************
	private boolean showProgressUntilComplete(List progressItems, String requestType) {
		// Each row is an Object array: [0] order ID, [1] parent ID, [3] message, [4] percentage as
		// String or Double, [5] severity as Integer.
		boolean finished = false;
		int pcnt;
		
		flush();
		
		// When the display is gone, no rows are processed and orderID is left unchanged.
		if (this.display.isDisposed()) return finished;

		if(progressItems != null) {

			// loop through all the messages from the DB
			for(int prg=0;prg < progressItems.size();prg++) {
				
				 // process each progress item		
		        Object[] progressItem = (Object[])progressItems.get(prg);
		        
		        // save the last processed order id
		        orderID = progressItem[0].toString();
		        
		        // put as header message as it does not represent anything in the tree
		        if(progressItem[1].toString().equals(nullGUID)) {
		        	if(!lblProgressHeader.isDisposed()) {
		        		lblProgressHeader.setText(progressItem[3].toString());
		        	}
		        } else if(!tree.isDisposed()) {
		        	// display parent data based on status
		        	updateTree(progressItem);
		        }
			    
		    	// Get progress information
		        Double tpr;
		        // For example, "42.0" becomes 42. A negative value such as -1 means the row
		        // carries no progress, and the header is left alone.
		        if(progressItem[4] instanceof String) {
		        	tpr = Double.valueOf((String)progressItem[4]); // covert to a double
		        }else {
		        	tpr = (Double)progressItem[4];
		        }
		        
		        // update the progress info
		        if(tpr.intValue() > -1) {
		        	pcnt = tpr.intValue();
		        	// If the header label is disposed, finished is not set even at 100. intValue
		        	// truncates, so 99.9 stays unfinished.
		        	if(!lblProgressHeader.isDisposed()) {
		        		lblProgressHeader.setText(requestType + " progress: " + pcnt + "% " + "completed.");
		        		if(pcnt==100) { //complete
		        			lblProgressHeader.setText(requestType + " COMPLETE.");
		        			finished=true;
		        		}
		        	}
			    }
				
				try {
					// Pauses 100 ms per row on the calling thread, so a batch of 20 rows takes
					// about two seconds.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					Logging.logError("Thread interrupted", e);
				}
			}
			
			// after the tree is redrawn (EXPANDED) we need to restore the current selected item
			if(selectedItem != null && !tree.isDisposed()) {
				tree.setSelection(selectedItem);
			}
		} else {
			// With no rows, a placeholder goes at the root. orderID stays "0", so the next call
			// repopulates the tree.
			TreeItem newItem = new TreeItem(tree,SWT.NONE);
			newItem.setText("Initializing...");
		}
		
		return finished;
	}
	
	/**
	 * Dispatches queued events until none remain, but only while an active shell exists. An
	 * SWTException raised here ends the whole JVM through System.exit(0).
	 */
	private void flush() {
		try {
			// flush ui events
			if(display.getActiveShell() != null && !display.getActiveShell().isDisposed()) {
			    while (display.readAndDispatch()) {
	
				}
			}
		} catch (SWTException swte) {
			Logging.logError("The wizard is closing so unable to log information to screen",swte);
			System.exit(0);
		}
	}

	/**
	 * A parent ID missing from treeItemCache puts the message at the root.
	 */
	private void updateTree(Object[] progressItem) {
		
		//1 Error
		//2 Warning
		//3 Information
		//4 Verbose

		TreeItem parentMatch = null;
		int severity;
		String parent;
		TreeItem newItem = null; 

		// The severity column must be an Integer or the cast throws; values outside 1 to 4 leave
		// the item without an icon.
		severity = ((Integer)progressItem[5]).intValue();
		
		parent = (String)progressItem[1];
		
		// append to the root if no matching parent is found
		parentMatch = (TreeItem)treeItemCache.get(parent);

		if(parentMatch == null) {
			newItem = new TreeItem(tree,SWT.NONE);
		}else {
			newItem = new TreeItem(parentMatch,SWT.NONE);
		}
		
		newItem.setText(new String[] { progressItem[3].toString() });
		newItem.setExpanded(true);
		 
		switch(severity) {
			case 1:
				newItem.setImage(itemImageList.getImage("/icons/error.png"));
				break;
			case 2:
				newItem.setImage(itemImageList.getImage("/icons/warning.png"));
				break;
			case 3:
				newItem.setImage(itemImageList.getImage("/icons/information.png"));
				break;
			case 4:
				newItem.setImage(itemImageList.getImage("/icons/verbose.png"));
				break;
		}
		newItem.setExpanded(true);
		
		// Remembered so showProgressUntilComplete can reselect it after the batch.
		selectedItem = new TreeItem[]{ newItem };
		tree.setSelection(selectedItem);	
		
		// Flushes after each row so it is painted before the next one.
		flush();
	}
	
	/**
	 * Asks the admin database, through COM, to clear the stored progress rows for the request. COM
	 * failures are rethrown as an unchecked InteroperabilityException.
	 */
	public void clearProgress(String reqId) {
		try { 
			Object eAdminDB = new Helper().EAdminDB();
			new iDB((DispatchPtr) eAdminDB).PlanningNetworkRequestProgressClear(reqId);
		} catch (COMException e) {
			throw new InteroperabilityException(e);
		}
	}
}
