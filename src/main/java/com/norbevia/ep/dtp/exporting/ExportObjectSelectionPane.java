package com.norbevia.ep.dtp.exporting;

import com.norbevia.ep.dtp.Wizard.SelectedTreeValues;
import com.norbevia.ep.dtp.common.ItemImageList;
import com.norbevia.ep.dtp.common.Logging;
import com.norbevia.ep.dtp.constants.Constants;
import com.norbevia.ep.epEnchancedCollection.ECollection;
import com.norbevia.ep.epPadModel.Application;
import com.norbevia.ep.epPadModel.Datastore;
import com.norbevia.ep.epPadModel.LinkInstance;
import com.norbevia.ep.epPadModel.MacroInstance;
import com.norbevia.ep.epPadModel.PAD;
import com.norbevia.ep.epPlanningTransfer.Helper;
import com.norbevia.ep.guidhelper.Generator;
import com.norbevia.ep.planningnetworkindex.entities.Library;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.TreeAdapter;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.jawin.COMException;
import org.jawin.DispatchPtr;
import org.jawin.win32.COINIT;
import org.jawin.win32.Ole32;

/**
 * Wizard page that lists exportable objects as a checkbox tree: the domain's macros, links and
 * datastores, plus an Analyst Libraries node filled in from a background thread.
 */
public class ExportObjectSelectionPane
{  
	private Group 									grpWizardExportSelectionStep;
	Tree 											exportSelectionTree;
	private Label 									lblProgress;
	private boolean                                 isLibrariesInterrogated;
	private ECollection								ecAnalystLibraryInformation;
	private Thread                                  libraryLoadThread;
	private SelectedTreeValues                      selectedTreeValues;
	private boolean                                 isLibraryLoadingComplete;
	private Group 									grpHeader;
	private Group 									grpCentralControl;
	private Display                                 display;
	private Shell 									shell;
	private TreeItem                                treeItemAnalystLibraries; 
	private ItemImageList                           itemImageList;
	private Cursor                                  cursorArrow;
	private Cursor                                  cursorWait;
	
	
		
	/**
	 * Constructor. 
	 * 
	 */
    public ExportObjectSelectionPane(final Shell shell)
    {  
    	this.shell = shell;   	
       	itemImageList = new ItemImageList();
       	// The thread is only created here. It is started once, in populateExportTree, so that
       	// method must not run twice on the same pane; Thread.start throws on a second call.
       	this.libraryLoadThread = new Thread(createLoadLibrariesCommand(),"Load Analyst Library Thread");
       	this.display = shell.getDisplay();
       	this.cursorArrow = new Cursor(display,SWT.CURSOR_ARROW);
       	this.cursorWait = new Cursor(display,SWT.CURSOR_WAIT);
       	
	    /** create the wizard title panel */
	    grpHeader = new Group(this.shell, SWT.NONE);
	    grpHeader.setBounds(Constants.WIZARD_TITLE_CONTAINER_PANEL);
	    grpHeader.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
	    
	    Label lblTitle = new Label(grpHeader,SWT.NONE);
		Font createFont = new Font(display,"Courier",10,SWT.BOLD);
		lblTitle.setFont(createFont);
		lblTitle.setText("Export Object Selection");
		
		lblTitle.addDisposeListener(e -> createFont.dispose());
		lblTitle.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
		lblTitle.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		lblTitle.setBounds(12*2,10*2,200*2,10*2);
		
		Label lblSubTitle = new Label(grpHeader,SWT.NONE);
		lblSubTitle.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
		lblSubTitle.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		lblSubTitle.setText("What would you like to export?");
		lblSubTitle.setBounds(20*2, 20*2, 290*2, 10*2);
		/** create central control area - large empty box where importexport wizard work happens */	   		
		grpCentralControl = new Group(this.shell, SWT.NONE);
		grpCentralControl.setBounds(Constants.WIZARD_CONTENT_BOUNDS_NO_IMAGE);
				
		//progress label shown while the tree is being populated
	    this.lblProgress = new Label(grpCentralControl,SWT.NONE);
	    this.lblProgress.setBounds(20*2, 6*2, 270*2, 15);
	    // Pumps pending events so the header and the progress label are drawn before the slow COM
	    // work starts.
	    flush();

    }

    
    /**
     * Items being selected can throw the checkbox and tree out of whack, this method will handle that for us creating the look we want to show for selection.  Note:  this does not bring out
     *    of selection at this time.
     * @param selectedItem - Item just selected by the user.
     */
	final void treeSelectEvent(final TreeItem selectedItem)
	{
		if (selectedItem != null)
 		{
			shell.setCursor(cursorWait);
    		selectAllChildItems(selectedItem);
    		
    		if ((selectedItem.getParentItem()) != null)
    		{
    			if (selectedItem.getParentItem().getChecked())
    			{
    				selectedItem.getParentItem().setChecked(false);
    				
    				// getItem(0) throws rather than returning null when the tree has no items, so
    				// this test never fails. The first root is the PAD node, or the Analyst
    				// Libraries node when the PAD node is hidden.
    				if (exportSelectionTree.getItem(0) != null)
    				{
    					exportSelectionTree.getItem(0).setChecked(false);
    				}
    			}
    		}
    		shell.setCursor(cursorArrow);
 		}
	}
	
	/**
	 * Setup checkboxes to reflect a selection or unselection of an item & its children.
	 * @param i - Tree Item that has been selected or unselected.
	 */
	private void selectAllChildItems(TreeItem i)
	{
		for (int j=0; j<i.getItemCount(); j++)
		{
			setItemChecked(i.getItem(j), i.getChecked());
		}
	}

	/**
	 * Mirror a selection or unselection of the parent.
	 * @param i - Item that has been changed.
	 * @param isChecked - Checked or unchecked state of the changed item.
	 */
	private void setItemChecked(TreeItem i, boolean isChecked)
	{
		i.setChecked(isChecked);
		for (int j=0; j<i.getItemCount(); j++)
		{
			setItemChecked(i.getItem(j), i.getChecked());
		}
	}
    
	/**
	 * Add the mouse, key and tree expand listeners to the export tree.  The tree expand listener loads the
	 * Analyst Libraries when their node is expanded.
	 */
	private void addListenersToExportTree()
	{
		exportSelectionTree.addListener(SWT.MouseDown, new Listener()
		{
			public void handleEvent(final Event event)
			{
				// get the tree item that was selected
                Point pt = new Point(event.x, event.y);
                TreeItem ti = null;
                
                // Mouse events on items usually carry the item. When they don't, it is found by
                // hit-testing the click point. A click on empty space leaves ti null, and
                // treeSelectEvent ignores null.
                ti = (TreeItem)(event.item);
                
                if (ti == null)
                {
                	ti = exportSelectionTree.getItem(pt);
                }
	            
	            treeSelectEvent(ti);
			}
		});		
		
		exportSelectionTree.addKeyListener(new KeyAdapter()
		{
	      public void keyPressed(KeyEvent pKE)
	      {
	    	// Space toggles the check box. The state is flipped first so the children take the new
	    	// value, then flipped back, because the native toggle that follows the key press flips
	    	// it again.
	    	if (pKE.keyCode == ' ' && exportSelectionTree.getSelection().length > 0) // space key
            {	             
                TreeItem ti = exportSelectionTree.getSelection()[0]; 
	            boolean val = !(ti.getChecked());
	            ti.setChecked(val);
	            treeSelectEvent(ti);
	            ti.setChecked(!val);             
            }
	      }
		});
		
		exportSelectionTree.addTreeListener(new TreeAdapter()
		{
        public void treeExpanded(TreeEvent e) 
        {               	
            TreeItem treeItem = (TreeItem) e.item;
            if (treeItem.getData() != null)
            {            	           	
	            // Matches on the marker string set as data, not on the label text. The label
	            // changes while loading; the data does not.
	            if (treeItem.getData().equals("Analyst Libraries"))
	            {            	           
	            	loadAnalystLibraries();
	            }
            }
        }
		});

	}
    
    /**
    * Show or hide the pane
    */
    public void setVisible(boolean blnVisible)
    {
    	grpHeader.setVisible(blnVisible);
    	grpCentralControl.setVisible(blnVisible);   	
    }
    
    /**
     * Populate the tree with any links, macros, applications or models, etc.  as well as Analyst Library if the tree is ever expanded.
     * @throws COMException
     */
    public void populateExportTree(final PAD pad) throws COMException
    {
		this.exportSelectionTree = new Tree(grpCentralControl, SWT.CHECK | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		this.exportSelectionTree.setBounds(Constants.WIZARD_SELECTION_TREE);
		
		this.exportSelectionTree.setBackground(display.getSystemColor(SWT.COLOR_LIST_BACKGROUND));
					
		this.addListenersToExportTree();
				
		/** nothing to show if the pad is empty */
		boolean blnShowPadNode = false, blnShowMacros = false;
							
	    lblProgress.setText("Inspecting Planning Administration Domain...");	
							
        ECollection ecMacros = pad.getMacroInstances();			
        ECollection ecLinks = pad.getLinkInstances();
           
        ECollection ecDatastores = pad.getDatastores();
                
        if ((ecMacros.getCount() + ecLinks.getCount()) == 0)
        {
        	if (ecDatastores.getCount() > 0)//now make sure of at least 1 or more applications in one of the contributor groups to prevent empty nodes from showing
    		{   				
				int i;
				
				// COM collections are 1-based, so indexes run from 1 to getCount inclusive.
				for (i=1; i <= ecDatastores.getCount();i++)
				{
					Datastore datastore =  new Datastore((DispatchPtr) ecDatastores.getItemByIndex(i));
					
					if (datastore.getApplications().getCount()>0)
					{
						blnShowPadNode = true;
						break;
					}
				}								
    		}//end if data stores
			
        }
        else
        {
        	blnShowPadNode = true;
        	
        	if (ecMacros.getCount() > 0)
        	{
        		blnShowMacros = true;
        	}       	
        }
		
        if (blnShowPadNode)//check that the pad is not empty also
		{
							    								
			//Create a Tree Item in the Tree
			TreeItem padTreeItem = new TreeItem(this.exportSelectionTree,SWT.CHECK);
			padTreeItem.setData(pad);
			padTreeItem.setImage(itemImageList.getImage("/icons/icon_pad.png"));
			padTreeItem.setText(pad.getName());								
		    								
		    /** MACROS */
		    lblProgress.setText("Inspecting Macros...");
		    
		    if (blnShowMacros)
		    {
			    //Create a Tree Item in the Tree
				TreeItem tiMacrosFolder = new TreeItem(padTreeItem, SWT.NONE);		
				tiMacrosFolder.setText("Macros");
				tiMacrosFolder.setData("Macros");// we'll need this later to identify "macros" of all the exportable folders		
				tiMacrosFolder.setImage(itemImageList.getImage("/icons/icon_macros.png"));
				
					for (int i = 1; i <= ecMacros.getCount(); i++)
					{				
						MacroInstance macro = new MacroInstance((DispatchPtr) ecMacros.getItemByIndex(i));
						TreeItem macroTreeItem = new TreeItem(tiMacrosFolder, SWT.NONE);
						macroTreeItem.setData(macro);
						macroTreeItem.setText(macro.getName());
						macroTreeItem.setImage(itemImageList.getImage("/icons/icon_macros.png"));
						macroTreeItem.setExpanded(true);					
					}							
							
				tiMacrosFolder.setExpanded(true);
		    }
		
			/** LINKS */
			lblProgress.setText("Inspecting Administration Links...");
						
			if (ecLinks.getCount() > 0)
			{
				//Create a Tree Item in the Tree
				TreeItem tiLinksFolder = new TreeItem(padTreeItem, SWT.NONE);		
				tiLinksFolder.setText("Administration Links");
				tiLinksFolder.setData("Administration Links");// we'll need this later to identify "links" of all the exportable folders		
				tiLinksFolder.setImage(itemImageList.getImage("/icons/icon_links.png"));
				
					for (int i = 1; i <= ecLinks.getCount(); i++)
					{				
						LinkInstance link = new LinkInstance((DispatchPtr) ecLinks.getItemByIndex(i));
						TreeItem linkTreeItem = new TreeItem(tiLinksFolder, SWT.NONE);
						linkTreeItem.setData(link);// we'll need this later if the user wants to export the link
						linkTreeItem.setText(link.getName());
						linkTreeItem.setImage(itemImageList.getImage("/icons/icon_links.png"));
						linkTreeItem.setExpanded(true);					
					}							
							
				tiLinksFolder.setExpanded(true);//expand by default								
			}			
								
								
			/** APPLICATIONS */
			lblProgress.setText("Inspecting Applications...");
								
			//Create a Tree Item in the Tree
			TreeItem tiApplicationsFolder = new TreeItem(padTreeItem, SWT.CHECK);			
			tiApplicationsFolder.setText("Datastores");
			tiApplicationsFolder.setData("Datastores");// we'll need this later to identify "datastores" of all the exportable folders		
			tiApplicationsFolder.setImage(itemImageList.getImage("/icons/icon_pad.png"));
			
			int i = 1;
			
			for (i = 1; i <= ecDatastores.getCount(); i++)
			{
				Datastore datastore = new Datastore((DispatchPtr) ecDatastores.getItemByIndex(i));
				String strDatastoreName = datastore.getName();							
										
				//Create a Tree Item in the Tree
				TreeItem tiDataStore = new TreeItem(tiApplicationsFolder, SWT.NONE);
				tiDataStore.setImage(itemImageList.getImage("/icons/icon_datastore.png"));
				tiDataStore.setText(strDatastoreName);
				tiDataStore.setData(datastore);
				/** Applications */
					
				ECollection ecApplications = datastore.getApplications();
										
				if (ecApplications.getCount() > 0)
				{				
					/** APPLICATIONS */
					//Create a Tree Item in the Tree
					TreeItem tiAppFolder = new TreeItem(tiDataStore, SWT.CHECK);			
					tiAppFolder.setText("Applications");
					tiAppFolder.setData("Applications");// we'll need this later to identify "contributor applications" of all the exportable folders		
					tiAppFolder.setImage(itemImageList.getImage("/icons/icon_applications.png"));
					
					int j = 1;
					
					for (j = 1; j <= ecApplications.getCount(); j++)
					{
						Application application =  new Application((DispatchPtr) ecApplications.getItemByIndex(j));
						// Property type 2 is the application's display name as used here.
						String strAppName = application.getProperties().GetPropertyValueFromType(2);
		     			
						//Create a Tree Item in the Tree
						TreeItem tiSubSubApp = new TreeItem(tiAppFolder, SWT.NONE);							
						tiSubSubApp.setText(strAppName);
						tiSubSubApp.setData(application);											
						tiSubSubApp.setImage(itemImageList.getImage("/icons/icon_contributor_app.png"));							
						tiSubSubApp.setExpanded(true);
							
					}		
					
					tiAppFolder.setExpanded(true);//expand applications by default
				}																																						
			tiDataStore.setExpanded(true);//expand by default
			tiApplicationsFolder.setExpanded(true);//expand by default
			}
				
			padTreeItem.setExpanded(true);//expand by default                
			this.exportSelectionTree.setTopItem(padTreeItem);
		}//end if show pad
		
		this.flush();//process pending UI events so the tree gets drawn
		
		/** ANALYST LIBRARIES */
		lblProgress.setText("Inspecting Analyst Libraries...");
		
	    this.treeItemAnalystLibraries = new TreeItem(this.exportSelectionTree, SWT.CHECK);  	
		treeItemAnalystLibraries.setText("Analyst Libraries Loading...");
		treeItemAnalystLibraries.setData("Analyst Libraries");// we'll need this later to identify the "analyst libraries" folder when it is expanded		
    	treeItemAnalystLibraries.setImage(itemImageList.getImage("/icons/analyst.png"));
    	   	
    	// A placeholder child makes the node expandable. That lets treeExpanded fire before any
    	// real library items exist.
    	TreeItem tiIntermediate = new TreeItem(treeItemAnalystLibraries, SWT.CHECK);
    	tiIntermediate.setText("Loading....");
    	tiIntermediate.setImage(itemImageList.getImage("/icons/openFolder.png"));
    	
    	this.isLibraryLoadingComplete = false;
		
		this.libraryLoadThread.start();
		
		// The progress label is disposed once the tree is built; nothing after this point may
		// touch lblProgress.
		this.lblProgress.dispose();
	    this.flush();
    }
    
    /**
     * Process the pending events in the display queue so the screen gets redrawn.
     */
    private void flush() 
    {
    	try
    	{
    		if(!shell.isDisposed()) 
    		{
    			while(display.readAndDispatch());
    		}
    	}
    	catch (SWTException e)//wonder when the swt exception is thrown.  Keep this here to tell us when that happens
    	{
    		Logging.logError("The wizard is closing so unable to log information to screen", e);
    	}
	}
    
    
    /**
     * This is for loading the contents of the Analyst Libraries.  It will put an error message there if parsing fails
     */
    final void loadAnalystLibraries()
    {
    	if (!this.isLibraryLoadingComplete)
    	{
    		this.treeItemAnalystLibraries.removeAll();
    	    	    	
			int intLibraryId;
			String strDisplayName = "";
			String strLocation = "";
			String strDescription = "";
			Generator guidHelper = null;
			
		    try 
			{
		    	guidHelper = new Generator();
			}
			catch (COMException e2) 
			{
				Logging.logError("There was a problem creating the epGuidHelper object.", e2);
				e2.printStackTrace();
			}
				    	
	    	// When the user expands the node before the loader finishes, this blocks the UI thread
	    	// until GetAnalystLibraries returns.
	    	if (!this.isLibrariesInterrogated)
	    	{
	    		System.out.println("Joining library load thread");
	    		
	    		//wait for the library load thread to finish analyzing the libraries
	    		try
	    		{
	    			this.libraryLoadThread.join();
	    		}
	    		catch (InterruptedException e)
	    		{
	    			renderLoadLibraryException(e);
	    			return;
	    		}
	    		System.out.println("Join to library load thread is complete");
	    	}
	    	
	    	if (ecAnalystLibraryInformation == null)//means no analyst libraries found
	    	{
				treeItemAnalystLibraries.setText("No Analyst Libraries found");
			}
	    	else
	    	{
	    		TreeItem currTreeRoot = exportSelectionTree.getTopItem();
	    		
		    	try
		    	{
	             //start at 2
	             int i = 2;
		             // Starts at 2, so the first entry of the collection is never shown. Each
		             // entry is an array: [1] id (Integer), [2] location, [4] display name, [5]
		             // optional description.
		             for (i = 2; i <= ecAnalystLibraryInformation.getCount(); i++)
		             {
		                 Object[] objLibraryInfo = (Object[]) ecAnalystLibraryInformation.getItemByIndex(i);
		                 
		                 intLibraryId = (Integer) objLibraryInfo[1];
		                 strDisplayName = objLibraryInfo[4].toString();
		                 strLocation = objLibraryInfo[2].toString();
		                 
		                 if (objLibraryInfo[5] == null)
		                 {
		                 	strDescription = "";	
		                 }
		                 else
		                 {
		                 	strDescription = objLibraryInfo[5].toString();
		                 }
						
						Library library = new Library(guidHelper.GuidGetString(), intLibraryId, strDisplayName, strLocation, strDescription);
		                TreeItem tiLibrary = new TreeItem(treeItemAnalystLibraries, SWT.CHECK);
		                tiLibrary.setData(library);
		                tiLibrary.setText(strDisplayName);    
		                
		                tiLibrary.setImage(itemImageList.getImage("/icons/openFolder.png"));
		                // Set only inside the loop. If there are no entries past the first, the
		                // flag stays false and a later call rebuilds the node again.
		                isLibraryLoadingComplete = true;
		            }
		         }       
		
		         catch (COMException comException)
		         {
		        	 Logging.logError("There was a problem retrieving the list of Analyst Libraries." ,comException);
		        	 treeItemAnalystLibraries.setText("Unable to load Analyst Libraries");
		        	 treeItemAnalystLibraries.setExpanded(true);
		         }
		            
		            // This also runs after the COM catch above, so the error text is always
		            // replaced by the plain title.
		            treeItemAnalystLibraries.setText("Analyst Libraries");
		    		treeItemAnalystLibraries.setExpanded(true);
	            
	            try
	            {
	            exportSelectionTree.setTopItem(currTreeRoot);
	            }
	            catch (Exception e)
	            {
	            	Logging.logError("Unable to set the tree back to the top", e);
	            }
		         
	         
	    	}
	    }
    }
    
    /**
     * Replaces the library node's children with one item showing the error message. It also marks
     * loading complete, so later expansions leave the error in place.
     */
    private void renderLoadLibraryException(Exception error)
    {
    	treeItemAnalystLibraries.removeAll();
    	TreeItem treeItem = new TreeItem(treeItemAnalystLibraries, SWT.NONE);
    	
		treeItemAnalystLibraries.setText("Unable to list Analyst Libraries");
		treeItem.setText(error.getMessage());			    	
    	treeItem.setImage(itemImageList.getImage("/icons/analyst.png"));
    	
    	this.isLibraryLoadingComplete = true;
    }
    
    /**
     * Create command that fetches the libraries for us but doesn't render it.  All UI work is delegated elsewhere.
     * @return Runnable - command designed for operation on a seperate thread
     */
    private Runnable createLoadLibrariesCommand()
    {
    	final ExportObjectSelectionPane exportPane = this;
    	
    	return new Runnable()
    	{
			
			@Override
			public void run() 
			{
				Helper helper;
				try {
					Ole32.CoInitialize(COINIT.MULTITHREADED);
					helper = new Helper();
					
	                 // These fields are written on the loader thread and read on the UI thread
	                 // without volatile. Their visibility relies on join, or on the event-queue
	                 // handoff.
	                 ecAnalystLibraryInformation = helper.GetAnalystLibraries();

	                 exportPane.isLibrariesInterrogated = true;
			         display.asyncExec(new Runnable()
			         {
						@Override
						public void run() 
						{
							loadAnalystLibraries();
						}			    	  
			    	});
					
			         // CoUninitialize runs only on success; the catch path leaves COM initialised
			         // on this thread.
			         Ole32.CoUninitialize();
	            }
	            catch (COMException comException)
					{
	                exportPane.isLibrariesInterrogated = true;
	                Logging.logError("Unable to load Analyst Libraries", comException);
	                ecAnalystLibraryInformation = null;
	                
	                // asyncExec queues the error drawing without blocking the loader. If the display has been
	                // disposed, this throws SWTException.
	                display.asyncExec(new Runnable()
	                {
						@Override
						public void run() 
						{
							renderLoadLibraryException(comException);									
						}
	            	});
	            }
			}
    	};
    }
    
    /**
     * @return Return the number of items that are selected/checked from the tree
     */
    public int getSelectedItemCount()
    {
    	// A fresh snapshot is built on every call, so it reflects the current check states.
    	selectedTreeValues = new SelectedTreeValues(exportSelectionTree);
    	return selectedTreeValues.getSelectedItemCount();
    }
    
    /** 
     * @return Return a list objects that were selected/checked from the tree
     */
    public ArrayList getSelectedItems()
    {
    	selectedTreeValues = new SelectedTreeValues(exportSelectionTree);
    	return selectedTreeValues.getSelectedItems();
    }
    
    /**
     * Used to go to the top of the tree because SelectedTreeValues uses getItem(0) to figure out if the PAD was selected.
     * @return - Return the name of the PAD
     */
    public String getParentItem()
    {
    	// Throws if the tree is empty. When the PAD node is hidden, this returns the Analyst
    	// Libraries label instead of the PAD name.
    	return exportSelectionTree.getItem(0).getText();
    }
    

    public Group getGroup() {
         return grpWizardExportSelectionStep;
    }
    
}
