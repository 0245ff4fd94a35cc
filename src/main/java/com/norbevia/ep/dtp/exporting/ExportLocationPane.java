/*
 * Builds the wizard page for naming the deployment archive: either a new name typed into a text
 * box or an existing package picked from a list. The two radio buttons set isExisting and enable
 * whichever control is active, and getExportLocation reads from that control.
 * isExportLocationValid rejects an empty name and any name that Helper.NiceDeploymentFilename
 * would change, and writes the returned name back into the text box. The list is filled from
 * tab-separated package names, but only when the deployment folder exists.
 */
package com.norbevia.ep.dtp.exporting;

import com.norbevia.ep.dtp.common.CommonMethods;
import com.norbevia.ep.dtp.common.Logging;
import com.norbevia.ep.dtp.constants.Constants;
import com.norbevia.ep.epPlanningTransfer.Helper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.jawin.COMException;

public class ExportLocationPane {

	// properties
	private Text txtExportFileLocation;
	private Group grpHeader;
    /**
     * True while the overwrite option is chosen; getExportLocation uses it to pick its source.
     */
    private boolean isExisting = false;
    
    private Button btnNewArchive;
    private Button btnExistingArchive;
    private List existingNames;
    private Display display;
    private Group grpCentralControl;

    public ExportLocationPane(Shell shell) {
		
		display = shell.getDisplay();
		
		grpHeader = new Group(shell,SWT.NULL);
		grpHeader.setBounds(Constants.WIZARD_TITLE_CONTAINER_PANEL);
		grpHeader.setBackground(display.getSystemColor(SWT.COLOR_WHITE));

		Label lblArchiveLocationHeader = new Label(grpHeader, SWT.NONE);
		lblArchiveLocationHeader.setText("Deployment Archive Name");
		Font boldFont = new Font(display, "Courier", 10, SWT.BOLD);
		lblArchiveLocationHeader.setFont(boldFont);
		lblArchiveLocationHeader.addDisposeListener(e -> boldFont.dispose());
		lblArchiveLocationHeader.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
		lblArchiveLocationHeader.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		lblArchiveLocationHeader.setBounds(24, 20, 400, 20);
		
		Label lblArchiveLocationNote = new Label(grpHeader, SWT.NONE);
		lblArchiveLocationNote.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
		lblArchiveLocationNote.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		lblArchiveLocationNote.setText("The location of the deployment archive is set using the deployment files location in Norbevia Configuration.");
		lblArchiveLocationNote.setBounds(40, 40, 580, 20);

		grpCentralControl = new Group(shell,SWT.NULL);
		grpCentralControl.setBounds(Constants.WIZARD_CONTENT_BOUNDS_NO_IMAGE);
		
		btnNewArchive = new Button(grpCentralControl, SWT.RADIO);
		// The listener uses existingNames, which is assigned further down; the field is read when
		// the event fires, not when the listener is created.
		btnNewArchive.addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent arg0) {
				isExisting = false;
				
        		existingNames.setEnabled(false);
        		txtExportFileLocation.setEnabled(true);
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
				widgetSelected(arg0);
			}
		});
		btnNewArchive.setText("New");
		btnNewArchive.setBounds(40, 30, 400, 20);

		
		txtExportFileLocation = new Text(grpCentralControl, SWT.BORDER);
		txtExportFileLocation.setBounds(40, 50, 530, 20);
        
		btnExistingArchive = new Button(grpCentralControl, SWT.RADIO);
		btnExistingArchive.addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent arg0) {
				isExisting = true;
        		
        		existingNames.setEnabled(true);
        		// Selects the first package so that getExportLocation has a selection to read.
        		existingNames.setSelection(0);
        		txtExportFileLocation.setEnabled(false);
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
				widgetSelected(arg0);
			}
		});
		btnExistingArchive.setText("Overwrite an existing package");
		btnExistingArchive.setBounds(40, 80, 400, 20);
		
        // allow the parent composite to be fully constructed
        while (display.readAndDispatch()) {}
        
        existingNames = new List(grpCentralControl, SWT.SINGLE | SWT.V_SCROLL | SWT.BORDER);
		existingNames.setBounds(40, 100, 530, 200);

		// The overwrite option is enabled only when the folder exists and the package string is
		// non-empty. Names are split on tabs, so "A\tB" becomes ["A", "B"]. An empty string puts
		// one blank item in the list.
		if (CommonMethods.folderExists(CommonMethods.getDeploymentPath())) {
	        String tabbedNames = CommonMethods.getDeploymentPackages();
	        if ((tabbedNames == null) || tabbedNames.equals("")) {
	        	btnExistingArchive.setEnabled(false);
	    		existingNames.setItems(new String[] {""});
	        }
	        else {
	    		btnExistingArchive.setEnabled(true);
	    		String[] items = tabbedNames.split("\t");
	    		existingNames.setFocus();
	    		existingNames.setItems(items);
	        }
		}
		else {
			btnExistingArchive.setEnabled(false);
		}
		
		// Selecting the radio in code does not fire its listener, so the list is disabled directly
		// to match isExisting = false.
		btnNewArchive.setSelection(true);
		existingNames.setEnabled(false);
	}
	
	public boolean isExportLocationValid() {
		String exportLocation = getExportLocation();

		boolean isSafeLocation = true;
  		// An empty name shows a warning, but the check goes on to call NiceDeploymentFilename.
  		if(exportLocation.length() == 0) {
  			MessageBox box = new MessageBox(grpHeader.getShell(), SWT.OK | SWT.ICON_WARNING);
  			box.setText("Deployment Wizard");
  			box.setMessage("You must enter a deployment package name before you can proceed");
  			box.open();
  			isSafeLocation = false;
  		}

		try {
			Helper ciSession = new Helper();
			String nice = ciSession.NiceDeploymentFilename(exportLocation);
			// A name that differs from its normalized form fails, and the message suggests the
			// normalized form.
			if(!nice.equals(exportLocation)) {
				isSafeLocation = false;
				MessageBox box = new MessageBox(grpHeader.getShell(), SWT.OK | SWT.ICON_WARNING);
				box.setText("Deployment Wizard");
				box.setMessage("The deployment package name '" + exportLocation + "'" + " is invalid.\nYou could try using " + "'" + nice + "'" + " instead.");
				box.open();
				txtExportFileLocation.setText(nice);
			}
			// The text box is always overwritten with the returned name. After a rejected name, a
			// retry with the suggestion unchanged passes the comparison.
			txtExportFileLocation.setText(nice);
		} 
		catch (COMException comex) {
			// On a COM failure the result depends only on the empty-name check.
			Logging.logError("Unable to test export location provided", comex);
		}
		
		return isSafeLocation;
		
	}
	
	/**
	 * The result is trimmed. In overwrite mode it is the first selected list entry; the radio
	 * handler selects entry 0 to make sure there is one.
	 */
	public String getExportLocation() {
		if (isExisting) {
			// use existing names
			String[] selection = existingNames.getSelection();
			return selection[0].trim();
		}
		else {
    		return txtExportFileLocation.getText().trim();
		}
	}
	
    /**
     * Both groups are always created in the constructor, so no null check is made here.
     */
    public void setVisible(boolean isVisible){
		grpHeader.setVisible(isVisible);
		grpCentralControl.setVisible(isVisible);
	}
    
    public void dispose() {
		if (grpHeader != null) {
			grpHeader.dispose();
		}
		if (grpCentralControl != null) {
			grpCentralControl.dispose();
		}
	}

	
}
