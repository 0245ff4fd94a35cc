/*
 * Builds the wizard page that lists earlier planning-network requests read through a Helper COM
 * session and lets the user delete one. The constructor reads the requests and either shows a "no
 * requests" message or builds a table and a Delete button, then fills the table through
 * showExistingRequests. The selection listener and cacheSelectedItem keep selectedGuid and
 * isStillRunning in step with the highlighted row, and canShowProgress combines the two. After a
 * delete, the table is rebuilt from the cached row arrays, leaving out the row whose guid was
 * selected.
 */
package com.norbevia.ep.dtp.exporting;

import com.norbevia.ep.dtp.common.Logging;
import com.norbevia.ep.dtp.constants.Constants;
import com.norbevia.ep.eadmindb.iDB;
import com.norbevia.ep.epEnchancedCollection.ECollection;
import com.norbevia.ep.epPlanningTransfer.Helper;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.jawin.COMException;
import org.jawin.DispatchPtr;
import org.jawin.win32.COINIT;
import org.jawin.win32.Ole32;

@SuppressWarnings("restriction")
public class ExistingRequestsPane {

	// properties
	private Table tblExistingRequests;
	/**
	 * Guid of the selected row, taken from element 0 of its row array. It is null when nothing is
	 * selected or the table is empty.
	 */
	private String selectedGuid;
	/**
	 * True only when the selected row's status field is exactly "RUNNING".
	 */
	private boolean isStillRunning;
	private Group grpHeader;
	private Label lblExistingHeader;
	private Group grpCentralControl;
	/**
	 * Stays null until the table is first filled. It then maps each row array to its guid
	 * (row[0]). showExistingRequests branches on whether it is null: it reads from the COM
	 * collection the first time and rebuilds from this map after that.
	 */
	private Hashtable requestsKeyedByGuid = null;
	private Button btnDelete;
	
	public ExistingRequestsPane(final Shell shell) {
		 
		final Display display = shell.getDisplay();

		grpHeader = new Group(shell,SWT.NULL);
		grpHeader.setBounds(Constants.WIZARD_TITLE_CONTAINER_PANEL);
		grpHeader.setBackground(display.getSystemColor(SWT.COLOR_WHITE));

		// Shows a wait cursor during the COM read; the arrow cursor is restored at the end of the
		// constructor.
		shell.setCursor(new Cursor(display, SWT.CURSOR_WAIT));

		ECollection requests = null;
		try {
			Helper ciSession = new Helper();
			requests = ciSession.idbPlanningNetworkRequestRead("");
		}
		catch (COMException comex) {
			// A COM failure here is rethrown unchecked, so the page is not built.
			throw new InteroperabilityException(comex);
		}

		// A null collection and an empty one both lead to the same message page, and in that case
		// grpCentralControl stays null.
		if (requests == null) {
			// display a message that there are no existing requests
			noExistingRequests(display);
		}
		else {
			
			// show the existing request interface
			int numberOfRows = 0;
			try {
				numberOfRows = requests.getCount();
			}
			catch (COMException comex) {
				throw new InteroperabilityException(comex);
			}

			if (numberOfRows == 0) {
				// display a message that there are no existing requests
				noExistingRequests(display);
			}
			else {
				
				lblExistingHeader = new Label(grpHeader, SWT.NONE);
				lblExistingHeader.setText("Previous Requests.");
				Font boldFont = new Font(display, "Courier", 10, SWT.BOLD);
				lblExistingHeader.setFont(boldFont);
				// An SWT Font is an OS resource that widget disposal does not free, so it is
				// disposed together with its label.
				lblExistingHeader.addDisposeListener(e -> boldFont.dispose());
				lblExistingHeader.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
				lblExistingHeader.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
				lblExistingHeader.setBounds(24, 20, 400, 20);

				grpCentralControl = new Group(shell,SWT.NULL);
				grpCentralControl.setBounds(Constants.WIZARD_CONTENT_BOUNDS_NO_IMAGE);
				
				tblExistingRequests = new Table(grpCentralControl, SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);

				tblExistingRequests.addListener(SWT.Selection, new Listener() {
					public void handleEvent(Event e) {
						TableItem item = (TableItem) e.item;
						// e.item can be null; the selection is then cleared rather than left
						// pointing at an old row.
						if (item != null) {
							cacheSelectedItem(item);
						}
						else {
							selectedGuid = null;
						}
					}
				});

				tblExistingRequests.setLinesVisible(true);
				tblExistingRequests.setHeaderVisible(true);
				tblExistingRequests.setBounds(Constants.WIZARD_SELECTION_TREE.x,
						Constants.WIZARD_SELECTION_TREE.y,
						Constants.WIZARD_SELECTION_TREE.width,
						Constants.WIZARD_SELECTION_TREE.height-20);

				TableColumn column = new TableColumn(tblExistingRequests, SWT.NULL);
				column.setWidth(190);
				column.setText("Request");

				column = new TableColumn(tblExistingRequests, SWT.NULL);
				column.setWidth(100);
				column.setText("Type");

				column = new TableColumn(tblExistingRequests, SWT.NULL);
				column.setWidth(100);
				column.setText("Status");

				column = new TableColumn(tblExistingRequests, SWT.NULL);
				column.setWidth(140);
				column.setText("End");

				btnDelete = new Button(grpCentralControl, SWT.PUSH);
				btnDelete.setText("Delete");
				// Worked position: x = 0 + 522 = 522, y = 22 + 5 + 306 - 20 = 313, which is 5
				// pixels below the table's bottom edge at 22 + 286 = 308.
				btnDelete.setBounds(Constants.WIZARD_BUTTON.x + 522, Constants.WIZARD_SELECTION_TREE.y + 5 + Constants.WIZARD_SELECTION_TREE.height-20, 75, Constants.BUTTON_HEIGHT);
				btnDelete.addSelectionListener(new SelectionListener(){

					public void widgetSelected(SelectionEvent arg0) {
						MessageBox box = new MessageBox(display.getActiveShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION);
						box.setText(display.getActiveShell().getText());
						box.setMessage("Are you sure you want to delete this request?");
						int messageBoxButtonPressed = box.open ();

						// On Yes, the row is deleted through COM and the table is rebuilt with (0,
						// null). This works because requestsKeyedByGuid is already non-null, so
						// the rebuild branch runs and never reads its arguments. That branch drops
						// the row whose guid equals selectedGuid.
						if (messageBoxButtonPressed == SWT.YES) {
							// delete here
							requestsKeyedByGuid.remove(selectedGuid);
							deleteSelectedRequest(selectedGuid);
							showExistingRequests(0,null);
						}					
					}

					public void widgetDefaultSelected(SelectionEvent arg0) {
						widgetSelected(arg0);
					}
				});
				
				showExistingRequests(numberOfRows, requests);
			}
		}

		// readAndDispatch returns false once the event queue is empty, so this loop drains pending
		// events before the cursor is reset.
		while (display.readAndDispatch()) {}

		shell.setCursor(new Cursor(display, SWT.CURSOR_ARROW));

	}

	private void showExistingRequests(int numberOfRows, ECollection requests) {
		
		tblExistingRequests.removeAll();
		tblExistingRequests.clearAll();
		
		int defaultPosition = 0;
		if (requestsKeyedByGuid == null) {
			requestsKeyedByGuid = new Hashtable();
			// Reads the 1-based collection from the last index down to 1, so the collection's last
			// item becomes table row 0.
			for (int rowIndex = numberOfRows; rowIndex > 0; rowIndex--) {
				try {
					Object[] row = (Object[]) requests.getItemByIndex(rowIndex);
					
					TableItem item = new TableItem(tblExistingRequests, SWT.BORDER);
	                // hide the returnStatus - index = 2
					item.setText(new String[] {row[6].toString(), row[7].toString(), row[1].toString(), row[3].toString()});
					
					item.setData(row);
					
					// Table position = numberOfRows - rowIndex. For example, with 5 rows and the
					// first non-COMPLETE row at rowIndex 3, the position is 2. If every row is
					// COMPLETE, the position stays 0.
					if (!row[1].equals("COMPLETE")) {
						if (defaultPosition == 0) {
							// if its not already complete give the user the opportunity to delete that guy
							defaultPosition = numberOfRows - rowIndex;
						}
					}
					requestsKeyedByGuid.put(row, row[0]);
				}
				catch (COMException comex) {
					Logging.logError("Could not get item from existing request ECollection", comex);
				}
			}
			
			// Selecting in code does not raise SWT.Selection, so cacheSelectedItem is called
			// directly to set selectedGuid and isStillRunning.
			tblExistingRequests.select(defaultPosition);
			cacheSelectedItem(tblExistingRequests.getItem(defaultPosition));
			
		}
		else {
			
			// row data mapped to guid
			Hashtable newContents = new Hashtable();
			
			// build table
			for (Enumeration e = requestsKeyedByGuid.keys(); e.hasMoreElements(); ) {
				Object[] row = (Object[]) e.nextElement();
				// This filter is what removes the deleted row from the rebuilt table and the
				// rebuilt cache.
				if (!row[0].toString().equals(selectedGuid)) {
					
					TableItem item = new TableItem(tblExistingRequests, SWT.BORDER);
	                // hide the returnStatus - index = 2
					item.setText(new String[] {row[6].toString(), row[7].toString(), row[1].toString(), row[3].toString()});
					
					item.setData(row);
					newContents.put(row, row[0]);
				}				
			}

			// rebuild the cache
			requestsKeyedByGuid = newContents;
			
			// If rows remain, the first is selected and cached; otherwise Delete is disabled and
			// the selection cleared, so canShowProgress returns false.
			if (tblExistingRequests.getItemCount() > 0) {
				btnDelete.setEnabled(true);
				final int SELECT_FIRST_ITEM = 0;
				tblExistingRequests.select(SELECT_FIRST_ITEM);
				cacheSelectedItem(tblExistingRequests.getItem(SELECT_FIRST_ITEM));
			}
			else {
				btnDelete.setEnabled(false);
				selectedGuid = null;
			}
			
		}

	}

	
	/**
	 * Initialises COM on this thread, gets the EAdminDB service object from a new Helper, wraps it
	 * as iDB and deletes the request by guid. COM errors are printed, not rethrown, so the caller
	 * goes on to rebuild the table anyway.
	 */
	protected void deleteSelectedRequest(String selectedGuid2) {
		try {
            Ole32.CoInitialize(COINIT.MULTITHREADED);
            Helper ciSession = new Helper();

            Object mpDBService = ciSession.EAdminDB();

            iDB mpDBInterface = new iDB((DispatchPtr)mpDBService);
            mpDBInterface.PlanningNetworkRequestDelete(selectedGuid2);
        } catch (COMException e) {
            e.printStackTrace();
        }
		
	}

	/**
	 * Reuses the header label for the message and creates no central group, which is why dispose
	 * and setVisible null-check grpCentralControl.
	 */
	private void noExistingRequests(Display display) {
		lblExistingHeader = new Label(grpHeader, SWT.NONE);
		lblExistingHeader.setText("There are no previous requests - you must run the wizard at least once.");
		lblExistingHeader.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
		lblExistingHeader.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		lblExistingHeader.setBounds(24, 20, 400, 20);
	}
	
    /**
     * Reads the row array stored on the item as its data: element 0 gives the guid and element 1
     * the status that sets isStillRunning. A null item clears only the guid.
     */
    private void cacheSelectedItem(TableItem item) {
		
		if (item == null) {
			selectedGuid = null;
		}
		else {
			Object[] rowData = (Object[]) item.getData();
			selectedGuid = rowData[0].toString();
			if (!"RUNNING".equals(rowData[1].toString())) {
				isStillRunning = false;
			}
			else {
				isStillRunning = true;
			}
		}
		
	}

	public String getSelectedGuid() {
		return this.selectedGuid;
	}
	
	/**
	 * Needs both a selection and a status of "RUNNING" on the most recently cached row.
	 */
	public boolean canShowProgress() {
		
		if ((this.selectedGuid != null) && (this.isStillRunning)) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public void dispose() {
		if (grpHeader != null) {
			grpHeader.dispose();
		}
		if (grpCentralControl != null) {
			grpCentralControl.dispose();
		}
	}

	/**
	 * grpHeader is always created; grpCentralControl exists only when requests were listed.
	 */
	public void setVisible(boolean isVisible){
		grpHeader.setVisible(isVisible);
		if (grpCentralControl != null) {
			grpCentralControl.setVisible(isVisible);
		}
	}
	
}
