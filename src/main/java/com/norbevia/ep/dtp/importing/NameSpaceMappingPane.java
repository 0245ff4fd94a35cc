/*
 * Builds the namespace-mapping wizard page on a shell and records, for each source namespace id,
 * which target namespace name the user picked. The constructor lays out a white header group and a
 * content group holding a two-column table. populateNamespaceMappingTable then adds one row per
 * scanned namespace: a read-only text with the source name and a read-only combo of target names
 * fetched over COM. Each combo writes into the shared id-to-name map, which
 * isNameSpaceMappingIncomplete, getNameSpaceInfoFromSource and getSourceTargetMap read. Population
 * must follow construction, because it needs the table and the display.
 */
package com.norbevia.ep.dtp.importing;

import com.norbevia.ep.dtp.constants.Constants;
import com.norbevia.ep.epEnchancedCollection.ECollection;
import com.norbevia.ep.epPlanningTransfer.Helper;
import com.norbevia.ep.planningnetworkindex.entities.userinformation.Namespace;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.planningnetworkindex.requests.ScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.jawin.COMException;
import org.jawin.win32.COINIT;
import org.jawin.win32.Ole32;

public class NameSpaceMappingPane
{

	private Group grpWizardNameSpaceMappingStep = null;

    private Table namespaceTable;
    /**
     * Keys are source namespace ids and values are target namespace names; an empty string marks a
     * row whose combo has no selection yet.
     */
    private Map sourceToTargetNamespaceMapping;

    private Group grpHeader;

    private Label lblNameSpaceMapping;
    
    private Display display;
    
	public NameSpaceMappingPane(Shell shell)
	{
        Font lblFont;
        
        display = shell.getDisplay();
		grpHeader = new Group(shell, SWT.NONE);

        grpHeader.setBounds(Constants.WIZARD_TITLE_CONTAINER_PANEL);
        grpHeader.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
        
        //
        // Page title
        //
        lblNameSpaceMapping = new Label(grpHeader, SWT.NONE);
        lblNameSpaceMapping.setText("Namespace Mapping");
        lblNameSpaceMapping.setBounds(Constants.PAGE_TITLE_BOUNDS);

        // The font belongs to this page: the dispose listener frees it together with the label,
        // since SWT does not release fonts on its own.
        lblFont = new Font(display, "Courier", 10, SWT.BOLD);
        lblNameSpaceMapping.setFont(lblFont);
        lblNameSpaceMapping.addDisposeListener(e -> lblFont.dispose());
        lblNameSpaceMapping.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
        lblNameSpaceMapping.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
        // These explicit bounds replace the PAGE_TITLE_BOUNDS set above, so the title ends up at
        // 24,20 with a size of 400x20.
        lblNameSpaceMapping.setBounds(24, 20, 400, 20);

        Label lblSubtitle = new Label(grpHeader, SWT.NONE);
        lblSubtitle.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
        lblSubtitle.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
        lblSubtitle.setText("Map source namespace to target namespace");
        lblSubtitle.setBounds(40, 40, 580, 20);

        grpWizardNameSpaceMappingStep = new Group(shell, SWT.NONE);
		grpWizardNameSpaceMappingStep.setBounds(Constants.WIZARD_CONTENT_BOUNDS_NO_IMAGE);

        sourceToTargetNamespaceMapping = new HashMap();
        
        drawNamespaceTable();
        
        // Drains all pending events so the new widgets are painted before the constructor returns;
        // readAndDispatch returns false once the queue is empty.
        while (display.readAndDispatch())
        {
        	continue;
        }

	}

	private void drawNamespaceTable()
	{
		// Disposing any earlier table first keeps a second call from stacking two tables in the
		// same group.
		if (namespaceTable != null)
		{
			namespaceTable.dispose();
		}
		namespaceTable = new Table(grpWizardNameSpaceMappingStep, SWT.FULL_SELECTION | SWT.SINGLE);
		namespaceTable.setBounds(Constants.WIZARD_SELECTION_TREE);
		namespaceTable.setLinesVisible(true);
		namespaceTable.setHeaderVisible(true);

		TableColumn srcTabCol = new TableColumn(namespaceTable, SWT.NULL);
		srcTabCol.setWidth(270);
		srcTabCol.setText("Source Namespace");

		TableColumn tgtTabCol = new TableColumn(namespaceTable, SWT.NULL);
		tgtTabCol.setWidth(270);
		tgtTabCol.setText("Target Namespace");
	}

	public void populateNamespaceMappingTable(final ScanResult scanResult)
	{
		// syncExec runs the fill on the UI thread and blocks the caller until it finishes, so a
		// worker thread can call this; on the UI thread it runs at once.
		display.syncExec(new Runnable() {

			public void run() {
				populateWithOne2OneNamespaceMapping(scanResult);
				display.update();
			}});
	}

	private void populateWithOne2OneNamespaceMapping(final ScanResult scanResult)
	{
		Namespace[] nsArray = scanResult.getUserInfo().getNamespaces().toArray();
		// Sorting uses the natural ordering of Namespace, so rows appear in that order rather than
		// in scan order.
		Arrays.sort(nsArray);

		TableItem ti;
		TableEditor tei;
		Text txt;
		String srcNamespaceName;
		TableEditor teiCombo;
		CCombo combo;
		// Fetched once per fill and reused for every row's combo, so the COM lookup happens a
		// single time.
		List tgtNamespaces = getTargetNamespaceNames();
		for (int i=0; i<nsArray.length; i++)
		{
			Namespace namespace = nsArray[i];

			ti = new TableItem(namespaceTable, SWT.NULL);
			tei = new TableEditor(namespaceTable);

			//
			// Source namespace
			//
			txt = new Text(namespaceTable, SWT.NULL);
			srcNamespaceName = namespace.getName();
			txt.setText(srcNamespaceName);
			// Captured as final so the combo listener below can key its update by this row's
			// namespace id.
			final String sourceNamespaceID = namespace.getId();
			txt.setEditable(false);
			txt.setBackground(display.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT));
			tei.grabHorizontal = true;
			tei.setEditor(txt, ti, 0);


			//
			// Target Namespace
			//
			teiCombo = new TableEditor(namespaceTable);
			combo = new CCombo(namespaceTable, SWT.DROP_DOWN | SWT.READ_ONLY);
			combo.setBackground(display.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT));
			// Both plain and default selection store the combo text, so the map follows whatever
			// the row shows.
			combo.addSelectionListener(new SelectionListener ()
			{
				public void widgetSelected(SelectionEvent e)
				{
					doSelectionEvent(e);
				}

				public void widgetDefaultSelected(SelectionEvent e)
				{
					doSelectionEvent(e);
				}

				private void doSelectionEvent(SelectionEvent e)
				{
					sourceToTargetNamespaceMapping.put(sourceNamespaceID, ((CCombo)e.getSource()).getText());
				}
			});

			String defaultValue = "";
			for (int j=0; j<tgtNamespaces.size(); j++)
			{
				String tgtNamespaceName = (String) tgtNamespaces.get(j);
				combo.add(tgtNamespaceName);
				// A source named like a target is preselected: source "Sales" with targets [X,
				// Sales] selects index 1 and stores "Sales"; with no match the combo stays blank
				// and "" is stored.
				if(srcNamespaceName.equals(tgtNamespaceName))
				{
					defaultValue = tgtNamespaceName;
					//Preselect the target namespace with the same name (one to one mapping)
					combo.select(j);
				}	
	
			}

			teiCombo.grabHorizontal = true;
			teiCombo.setEditor(combo, ti, 1);

			// Seeds the map because a programmatic select does not fire the selection listener;
			// without this put, unmatched rows would be absent and isNameSpaceMappingIncomplete
			// would miss them.
			sourceToTargetNamespaceMapping.put(sourceNamespaceID, defaultValue);
		}
	}

	/**
	 * Returns true as soon as any source namespace maps to an empty name; an empty map gives
	 * false.
	 */
	public boolean isNameSpaceMappingIncomplete()
	{
		Collection values = sourceToTargetNamespaceMapping.values();
		for( Iterator it = values.iterator(); it.hasNext(); )
		{
			String value = (String)it.next();
			if( value.length()==0 )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Looks up by namespace id, so the argument only needs the same id; returns null for an id
	 * never added and "" for a row left unmapped.
	 */
	public String getNameSpaceInfoFromSource(Namespace originalSourceNameSpace)
	{
		return (String) sourceToTargetNamespaceMapping.get(originalSourceNameSpace.getId());
	}

	/**
	 * Builds the target namespace list with "Norbevia" always first, then the first string of every
	 * even 1-based item of the collection. For example, 5 items give "Norbevia" plus items 2 and 4.
	 * Empty items are skipped.
	 */
	private List getTargetNamespaceNames()
	{
		List tgtNamespaceNames = new ArrayList();
		int count = 0;
		try
		{
			// COM is initialised for this thread in multithreaded mode before the Helper call and
			// uninitialised after the list is read.
			Ole32.CoInitialize(COINIT.MULTITHREADED);

			Helper helper = new Helper();

			ECollection namespaceListCollection = helper.GetAuthenticatedNamespaceList();

			//The Norbevia namespace goes first, then the names at the even indexes of the collection
			
			tgtNamespaceNames.add(count, "Norbevia");
			count++;
			
			for (int col = 2; col<=namespaceListCollection.getCount(); col=col+2)
			{
				// Each item is cast to a String array, and only its first element is used as the
				// name.
				String[] value = (String[])namespaceListCollection.getItemByIndex(col);

				if (value.length > 0)
				{
					tgtNamespaceNames.add(count, value[0]);
					count++;
				}
			}

			Ole32.CoUninitialize();
		}
		catch(COMException ce)
		{
			// A COM failure surfaces as InteroperabilityException with the original as its cause,
			// so callers get no partial list.
			throw new InteroperabilityException("Unable to get list of namespaces", ce);
		}
	    
		return tgtNamespaceNames;
	}

	/**
	 * Disposing both groups also disposes their labels, table and editors, which frees the title
	 * font through its dispose listener.
	 */
	public void dispose()
	{
		if (grpHeader != null)
		{
            grpHeader.dispose();
		}
        
		if (grpWizardNameSpaceMappingStep != null)
		{
			grpWizardNameSpaceMappingStep.dispose();
		}
	}

	public void setVisible(boolean isVisible)
	{
        grpHeader.setVisible(isVisible);
		grpWizardNameSpaceMappingStep.setVisible(isVisible);
	}

	public Map getSourceTargetMap()
	{
		// Returns the live field, so later combo changes show up in it and a caller's edits change
		// this page's state.
		return sourceToTargetNamespaceMapping;
	}
}
