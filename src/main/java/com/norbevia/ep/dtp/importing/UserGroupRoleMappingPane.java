/*
 * Builds the user, group and role mapping wizard page and keeps, for each scanned source user,
 * group or role, the target it will be imported as. createUGRMapping fills a Hashtable keyed by
 * tab-joined id, name and namespace tokens, using the namespace map from the previous page and a
 * batched COM lookup per target namespace; cacheSortedSourceKeys then fixes the display order.
 * populateUGRMappingTable rebuilds a tab folder with one table per source/target namespace pair
 * and flattens the mapping into importUserInformation and cachedUserInformation. Clicking a row
 * opens a picker and, if the target changes, rebuilds the whole view;
 * createUGRMappingWithDefaultUGR fills every gap from the cache.
 */
package com.norbevia.ep.dtp.importing;

import com.norbevia.ep.dtp.common.CommonMethods;
import com.norbevia.ep.dtp.common.Logging;
import com.norbevia.ep.dtp.constants.Constants;
import com.norbevia.ep.epEnchancedCollection.ECollection;
import com.norbevia.ep.epPlanningTransfer.Helper;
import com.norbevia.ep.planningnetworkindex.entities.userinformation.Namespace;
import com.norbevia.ep.planningnetworkindex.entities.userinformation.UserGroupOrRole;
import com.norbevia.ep.planningnetworkindex.entities.userinformation.UserInformation;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.jawin.COMException;

public class UserGroupRoleMappingPane
{

	private Group grpWizardUserGroupRolesMappingStep = null;

	/**
	 * Keys are source tokens "id\tname\tnamespace"; values are target tokens of the same shape, or
	 * defaultUGRText when unmapped.
	 */
	private Hashtable userGroupRoleHashMapping = null;

	/**
	 * One line per entry, "sourceToken\ttargetToken\n", so each line has six tab-separated fields;
	 * getUserInformation hands it to the UserInformation constructor.
	 */
	private String importUserInformation;

	private TabFolder tabFolder;

    private Group grpHeader;

	// Same entries as importUserInformation, but with every field
	// separated by tabs.
	private String cachedUserInformation;

	/**
	 * Set whenever an entry falls back to defaultUGRText; isMappingComplete reports its negation.
	 */
	private boolean unMappedUGRExists;

    private Display display;
    
    private static final int columnSize = 266;
    
	/**
	 * Two tabs stand for an empty target id, name and namespace, so an unmapped entry keeps the
	 * six-field shape in the flattened strings.
	 */
	private static final String defaultUGRText = "\t\t";
	
	/**
	 * Field positions within a source token; position 0 is the id.
	 */
	private static final int UGR_PART_INDEX_NAME=1;
	
	private static final int UGR_PART_INDEX_NAMESPACE=2;


	/**
	 * Source keys ordered by name; populateWithOne2OneUGRMapping iterates these, so one of the
	 * createUGRMapping methods must run first.
	 */
	private String[] sortedSourceKeys;

	public UserGroupRoleMappingPane(Shell shell)
	{
        Font lblFont;
        Label lblSubtitle;
        
        display = shell.getDisplay();
		grpHeader = new Group(shell, SWT.NONE);

        grpHeader.setBounds(Constants.WIZARD_TITLE_CONTAINER_PANEL);
        grpHeader.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
        
        //
        // Page title
        //
        Label lblUserGroupRole = new Label(grpHeader, SWT.NONE);
        lblUserGroupRole.setText("User Group Role Mapping");
        lblUserGroupRole.setBounds(Constants.PAGE_TITLE_BOUNDS);

        lblFont = new Font(display, "Courier", 10, SWT.BOLD);
        lblUserGroupRole.setFont(lblFont);
        lblUserGroupRole.addDisposeListener(e -> lblFont.dispose());
        lblUserGroupRole.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
        lblUserGroupRole.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
        lblUserGroupRole.setBounds(24, 20, 400, 20);

        lblSubtitle = new Label(grpHeader, SWT.NONE);
        lblSubtitle.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
        lblSubtitle.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
        lblSubtitle.setText("Map source users, groups and roles to target users, groups and roles");
        lblSubtitle.setBounds(40, 40, 580, 20);

        //
        // Flush labels through the event loop
        //
        while (display.readAndDispatch())
        {
        	continue;
        }
        
		grpWizardUserGroupRolesMappingStep = new Group(shell, SWT.NONE);
		grpWizardUserGroupRolesMappingStep.setBounds(Constants.WIZARD_CONTENT_BOUNDS_NO_IMAGE);

		tabFolder = new TabFolder(grpWizardUserGroupRolesMappingStep, SWT.TOP);
		tabFolder.setBounds(Constants.WIZARD_SELECTION_TREE);

	}
	
	private Table drawUGRTable()
	{
		Table table = new Table(tabFolder, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION | SWT.FULL_SELECTION);

	    table.setLinesVisible(true);
	    table.setHeaderVisible(true);

	    TableColumn srcTabCol = new TableColumn(table, SWT.NULL);
	    srcTabCol.setWidth(columnSize);
	    srcTabCol.setText("Source");

	    TableColumn tgtTabCol = new TableColumn(table, SWT.NULL);
	    tgtTabCol.setWidth(columnSize);
	    tgtTabCol.setText("Target");
	    
	    return table;
	}
	
	private void populateWithOne2OneUGRMapping()
	{
	    // Tables keyed by source and target namespace
	    Hashtable tablesHashMap = new Hashtable();
		// Rebuilding the folder discards every tab from the previous fill; the new folder gets its
		// bounds at the end of this method.
		if (tabFolder != null)
		{
			tabFolder.dispose();
		    tabFolder = new TabFolder(grpWizardUserGroupRolesMappingStep, SWT.TOP);
		}

		unMappedUGRExists = false;
		importUserInformation = "";
		cachedUserInformation = "";
		StringBuffer localCacheBuffer = new StringBuffer();
		StringBuffer localBuffer = new StringBuffer();
		
		for (int i = 0; i < sortedSourceKeys.length; i++)
		{
			String sourceToken = sortedSourceKeys[i];

			String targetToken = (String)userGroupRoleHashMapping.get(sourceToken);
            
			// An unmapped value "\t\t" splits into three empty strings, which split drops as
			// trailing, giving length 0 and marking the entry unmapped; a real target like
			// "7\tbob\tB" gives length 3.
			String[] targetKey = targetToken.split("\t");
			if (targetKey.length==0)
			{
				unMappedUGRExists = true;
				targetToken = defaultUGRText;
			}
			
			// Example: source "12\tann\tA" with target "7\tann\tB" adds the line
			// "12\tann\tA\t7\tann\tB", and the cache gets the same fields ending in a tab.
			localBuffer.append(sourceToken + "\t" + targetToken + "\n");
			localCacheBuffer.append(sourceToken + "\t" + targetToken+ "\t");
			
			String[] parts = sourceToken.split("\t");
			String sourceName = "";
			String sourceNameSpace = "";
			// Keys from getUGRText have three fields; the guard leaves name and namespace empty
			// only for shorter tokens.
			if (parts.length>1)
			{
				sourceName = parts[UGR_PART_INDEX_NAME];
				sourceNameSpace = parts[UGR_PART_INDEX_NAMESPACE];			
			}

			String targetValue = (String) userGroupRoleHashMapping.get(sourceToken);
			String targetName = "";
			String targetNamespace = "";

			// For an unmapped value the split is empty, so the target name and namespace stay ""
			// and the row goes to a tab titled by the source namespace alone.
			String[] tgtParts = targetValue.split("\t");
			if (tgtParts.length>1)
			{
				targetName = tgtParts[1];
				targetNamespace = tgtParts[2];
			}
			
		    Table sourceTableItem = getNamespaceMatchSpecificTable(tablesHashMap, sourceNameSpace, targetNamespace);
            
            addItemMappingToGUI(sourceToken, sourceName, targetName, sourceTableItem);
		}
		// Widths can only be tuned after all rows are added, because the row count decides them.
		optimizeColumnWidths(tablesHashMap);
		tabFolder.setBounds(Constants.WIZARD_SELECTION_TREE);
		importUserInformation = localBuffer.toString();
		cachedUserInformation = localCacheBuffer.toString();
	}

	private void optimizeColumnWidths(Hashtable tables)
    {
	    // Narrow the columns slightly in tables with more than 18 rows
	    // to leave room for the scrollbar.
	    try
	    {
	        Iterator iter = tables.values().iterator();
	        while (iter.hasNext())
	        {
	            Table table = (Table) iter.next();
	            if ((table != null) && (table.getItemCount()>18))
	            {
	                // 266 - 9 = 257 pixels per column once a table has more than 18 rows.
	                table.getColumn(0).setWidth(columnSize-9);
	                table.getColumn(1).setWidth(columnSize-9);
	            }
	        }
	    }
	    catch(Exception e)
	    {
	        Logging.logError("Unable to optimize the column widths", e);
	    }
    }

    /**
     * Returns the table for the namespace pair and creates its tab and table on first use; the key
     * "A\tB" keeps pairs apart, so A mapped to B ("A To B") and A unmapped ("A") land in separate
     * tabs.
     */
    private Table getNamespaceMatchSpecificTable(Hashtable tableHashMap, String sourceNameSpace, String targetNamespace)
    {
        String tableKey = sourceNameSpace+"\t"+targetNamespace;
	    Table returnTable = (Table) tableHashMap.get(tableKey);
	    
	    if (returnTable==null)
		{
	    	// The table for this pair of source and target namespaces doesn't exist yet so 
	        // create it and insert it into the tableHashMap. 
	    	returnTable = drawUGRTable();
			TabItem tabItem = new TabItem(tabFolder, SWT.NULL);
			final String unknownMappingText = "Unknown mapping";

		    String title =	(targetNamespace.length()==0) ? sourceNameSpace :
		    		(sourceNameSpace+" To "+targetNamespace);

		    tabItem.setText(title);
			tabItem.setControl(returnTable);

			// A row selection opens the picker for that row's source token, stored as item data;
			// only a changed target triggers a full repopulate, which disposes this table along
			// with its folder.
			returnTable.addListener(SWT.Selection, new Listener() {
	            public void handleEvent(Event event)
	            {		
	            	Table item = (Table)event.widget;
	            	TableItem[] selectedItem = item.getSelection();
	            	if (selectedItem.length>0)
	            	{
	                        String sourceItem = (String)selectedItem[0].getData();
	                        if((sourceItem!=null)&&(updateTargetObject(sourceItem)))
	                        {
	                        	populateUGRMappingTable();
	                        }
	            	}
	            }
	        });
	        tableHashMap.put(tableKey, returnTable);
		}
		return returnTable;
    }
		    
	/**
	 * The full source token is kept as item data so the selection listener can find the mapping
	 * entry; an empty target name shows as "...".
	 */
	private void addItemMappingToGUI(String sourceItem, String sourceName, String targetName, Table table)
    {
        TableItem newItem = new TableItem(table, SWT.NULL);
        newItem.setText(0, sourceName);
        newItem.setData(sourceItem);
        if(targetName.length() == 0)
        {
        	targetName = "...";     
        }
        newItem.setText(1, targetName);
    }
    							
	public void populateUGRMappingTable()
	{
		// Runs the rebuild synchronously on the UI thread; when called from the selection listener
		// it is already there and runs at once.
		display.syncExec(new Runnable() {
			
			public void run()
			{
				populateWithOne2OneUGRMapping();
				display.update();
			}});
	}

	/**
	 * Returns true only when the picker gives a non-null target that differs from the current one;
	 * a picker failure shows a warning, leaves targetObject null and so returns false.
	 */
	private boolean updateTargetObject(final String sourceItem)
	{
		boolean update = false;
	    String targetObject=null;
	    StringBuffer sb = new StringBuffer();
	    String msg;
	    
	    try
		{
	    	targetObject = CommonMethods.getUserGroupRoleFromPopupPicker();
		}
		catch(Exception e)
		{
			msg = "Unable to create target user mapping using the popup picker.";
			Logging.logError(msg, e);
			sb.append(msg);
			sb.append("\n\n").append(e.getLocalizedMessage());
			MessageBox mb = new MessageBox(new Shell(), SWT.ICON_WARNING);
			mb.setMessage(sb.toString());
			mb.open();
		}
	    
        if ((targetObject != null)&&(!targetObject.equals((String)userGroupRoleHashMapping.get(sourceItem))))
        {
    	    userGroupRoleHashMapping.remove(sourceItem);
    	    userGroupRoleHashMapping.put(sourceItem, targetObject);
            update = true;
        }
        return update;
	}
	
	public void createUGRMapping(final UserInformation scanUserInfo, Map sourceTargetNamespaceMap)
	{
		// Recreated on each call, so earlier picks are dropped; the initial capacity is the number
		// of scanned user ids.
		userGroupRoleHashMapping = new Hashtable (scanUserInfo.getUserIDs().size());

		for (Iterator i = scanUserInfo.getNamespaces().iterator(); i.hasNext();)
		{
	            Namespace ns = (Namespace) i.next();
	            UserGroupOrRole[] allEntities = scanUserInfo.usersInNamespace(ns).toArray(); 
		    // Entities in namespaces named "Not known" or "Unknown" are never looked up and go
		    // straight to the unmapped default.
		    if(ns.getName().equals("Not known") || ns.getName().equals("Unknown"))		
	            {
	            	addUGRsWithDefaultMapping(allEntities);
	            	continue;
	            }
	            else
	            {
	            	// The namespace map is keyed by source namespace id, as NameSpaceMappingPane
	            	// stores it; a missing or empty target name means no lookup.
	            	String targetNSName= (String) sourceTargetNamespaceMap.get(ns.getId());
			    if(targetNSName == null || targetNSName.length() == 0)
			    {
			    	addUGRsWithDefaultMapping(allEntities);
			    }
			    else
			    {
			    	attemptToMapUsersInTargetNamespace(allEntities, targetNSName);
			    }		
	            }
		}
		// Sorting after every namespace is processed means the order covers all entries.
		cacheSortedSourceKeys();
	}
	
	private void cacheSortedSourceKeys()
	{
		sortedSourceKeys = (String[]) userGroupRoleHashMapping.keySet().toArray(new String[0]);

		// Only the name field is compared, so "12\tann\tA" sorts before "3\tbob\tB"; entries with
		// the same name keep the key-set order, since the object sort is stable.
		Arrays.sort(sortedSourceKeys, new Comparator()
        {
            public int compare(Object obj1, Object obj2)
            {
            	String str11 = (String) obj1;
            	String[] part1 = str11.split("\t");
            	String str12 = (String) obj2;
            	String[] part2 = str12.split("\t");
            	return part1[UGR_PART_INDEX_NAME].compareTo(part2[UGR_PART_INDEX_NAME]);
            }
        });
	}
		
	private void attemptToMapUsersInTargetNamespace(final UserGroupOrRole[] allEntities, String targetNSName)
	{
    	StringBuffer sb = new StringBuffer();
		String delim ="";
		for (int j = 0; j < allEntities.length; j++)
		{
			// Names are joined by tabs, e.g. [ann, bob] gives "ann\tbob", for a single batched
			// lookup.
			sb.append(delim + allEntities[j].getName());
			delim = "\t";
		}
		String nameList = sb.toString();

		try
		{
			Helper helper = new Helper();

			ECollection entityListCollection = null;
			try
			{
				entityListCollection = helper.CamGetObjectByNameBatch(nameList, targetNSName);
			}
			catch(Exception e)
			{
				// Any failure of the batch lookup is shown in an error box, and every entity of
				// this namespace falls back to the unmapped default instead of aborting.
				String msg = "Unable to perform mapping for CAM objects in '"+targetNSName+"'";
				Logging.logError(msg, e);
				MessageBox mb = new MessageBox(new Shell(), SWT.ICON_ERROR);
				mb.setMessage(msg + "\n\n" + e.getLocalizedMessage());
				mb.open();
				
				entityListCollection = null;
			}

			if (entityListCollection==null)
			{
				addUGRsWithDefaultMapping(allEntities); //Map all to the empty default target
			}
			else
			{
				addUGRsWithMatchesToMapping(entityListCollection, allEntities, targetNSName);				
			}
		}
		catch(COMException ce)
		{
			// A COMException that reaches this outer catch is rethrown wrapped in
			// InteroperabilityException.
			throw new InteroperabilityException(ce);
		}
	}

	private void addUGRsWithMatchesToMapping(ECollection entityListCollection, UserGroupOrRole[] allEntities,
			String targetNSName)
	{
		int index = -1;
		String targetTokens = "";
		try
		{
			// Result item j (1-based) is paired with entity j-1, so the lookup must return results
			// in the order of the joined names.
			for (int j = 1; j<=entityListCollection.getCount(); j++)
			{
				index++;
				UserGroupOrRole entity = allEntities[index];
				String key = getUGRText(entity);

				Object[] value = (Object[]) entityListCollection.getItemByIndex(j);
				if (value.length!=0)
				{
					Object[] part = (Object[]) value[0];
					if (part != null)
	                {
	                    // The target token takes its id from the lookup, its name from the source
	                    // entity and its namespace from the chosen target, e.g. "7\tann\tB".
	                    targetTokens = (String) part[0] + "\t" + entity.getName() + "\t" + targetNSName;
						userGroupRoleHashMapping.put(key, targetTokens);
					}
					else
					{
						unMappedUGRExists = true;
						targetTokens = defaultUGRText;
					}
				}
				else
				{
					unMappedUGRExists = true;
					targetTokens = defaultUGRText;
				}
				// A non-empty result with a null first part also gets the unmapped default.
				userGroupRoleHashMapping.put(key, targetTokens);
			}
		}
		catch(COMException e)
		{
		    String msg = "Unable to retrieve CAM object information from '"+targetNSName+"'";
			Logging.logError(msg, e);
			// index is the entity being handled when the COM call failed, e.g. a failure on item 3
			// gives index 2; from there on only entities without an entry get the default, so
			// earlier matches are kept.
			for (int k = Math.max(index, 0); k < allEntities.length; k++)
			{
				String key = getUGRText(allEntities[k]);
				if (!userGroupRoleHashMapping.containsKey(key))
				{
					unMappedUGRExists = true;
					userGroupRoleHashMapping.put(key, defaultUGRText);
				}
			}
		}
	}

	private void addUGRsWithDefaultMapping(final UserGroupOrRole[] allEntities)
	{
		unMappedUGRExists = true;
		for (int i = 0; i < allEntities.length; i++)
		{
			String key = getUGRText(allEntities[i]);
			userGroupRoleHashMapping.put(key, defaultUGRText);
		}
	}

	private String getUGRText(UserGroupOrRole entity)
	{
	    // Builds the source key "id\tname\tnamespace"; every split in this class relies on this
	    // three-field tab layout.
	    return entity.getId() + "\t" + entity.getName() + "\t" + entity.getNamespace().getName();
	}
	
	/**
	 * Disposing both groups also frees their children, including the tab folder, and the title
	 * font through its dispose listener.
	 */
	public void dispose()
	{
		if (grpHeader != null)
		{
            grpHeader.dispose();
		}
        
		if (grpWizardUserGroupRolesMappingStep != null)
		{
			grpWizardUserGroupRolesMappingStep.dispose();
		}
	}

	public void setVisible(boolean isVisible)
	{
        grpHeader.setVisible(isVisible);
		grpWizardUserGroupRolesMappingStep.setVisible(isVisible);
	}

	public String getImportUserInformation()
	{
		return importUserInformation;
	}
	
	public String getCachedUserInformation()
	{
		return cachedUserInformation;
	}

	/**
	 * Builds a fresh UserInformation from the current flattened text on each call, so it reflects
	 * the last populate or default fill.
	 */
	public UserInformation getUserInformation()
	{
		return new UserInformation(importUserInformation);
	}

	public boolean isMappingComplete()
	{
		return !(unMappedUGRExists);
	}

	/**
	 * Rebuilds the mapping from cachedUserInformation and gives defaultUGR to every entry whose
	 * target id is empty; it needs the cache from an earlier populate.
	 */
	public void createUGRMappingWithDefaultUGR(String defaultUGR)
	{
		userGroupRoleHashMapping = new Hashtable ();

		importUserInformation = "";
		StringBuffer localBuffer = new StringBuffer();
		String[] parts = cachedUserInformation.split("\t");
		
		// Each entry holds six fields: source id, name, namespace, then target id, name, namespace
		for (int i = 0; i < parts.length; i+= 6)
		{
			String key = parts[i] + "\t" + parts[i+1] + "\t" + parts[i+2];
			String value;
            try
            {
                // An unmapped entry in the middle has empty fields at offsets i+3 to i+5 and takes
                // defaultUGR here.
                if(parts[i+3].length()>0)
                {
                    value = parts[i+3] + "\t" +
    						parts[i+4] + "\t" +
    						parts[i+5];
                }
                else
                {
                    value=defaultUGR;
                }
            } catch (ArrayIndexOutOfBoundsException e)
            {
                // An unmapped last entry loses its three empty fields to split's trailing trim, so
                // reading parts[i+3] throws and the entry lands here with defaultUGR.
                String msg = "Unable to find a target for '"+
                	parts[i+1]+
                	"' so default it to "+defaultUGR;
                Logging.logError(msg);
                value=defaultUGR;
            }
			userGroupRoleHashMapping.put(key, value);
			localBuffer.append(key.toString() + "\t" + value + "\n");
		}
		importUserInformation = localBuffer.toString();
		// Every entry now has a value, so the page reports the mapping complete;
		// cachedUserInformation is left unchanged.
		unMappedUGRExists = false;
		// Re-sorts because the Hashtable was replaced.
		cacheSortedSourceKeys();
	}
}
