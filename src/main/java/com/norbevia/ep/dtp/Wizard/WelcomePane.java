/*
 * Builds the wizard's first page in one of two forms, chosen by constructor. The one-argument form
 * shows four radio buttons whose listeners write the matching OperationTypes constant into
 * operationType, which getOperationType returns. The two-argument form shows a welcome title and
 * description for a given operation, plus a "Show this page in the future" check box tracked in
 * IsWelcomeShown and read through showAgain. Both forms place the wizard image in a separate group
 * beside the content. setVisible and dispose act on both groups, and dispose also releases the
 * image.
 */
package com.norbevia.ep.dtp.Wizard;

import com.norbevia.ep.dtp.common.Logging;
import com.norbevia.ep.dtp.constants.Constants;
import com.norbevia.ep.dtp.constants.OperationTypes;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class WelcomePane {

	private Group grpWizardInitialStep;
	/**
	 * Only the two-argument constructor sets this; with the one-argument constructor it stays
	 * false, so showAgain returns false.
	 */
	private boolean IsWelcomeShown;
	private Image image;
	private Group grpImage;
	/**
	 * Starts equal to the preselected radio button's value, so it is correct even if the user
	 * never clicks a button.
	 */
	protected int operationType = OperationTypes.ExportWithData;

	public WelcomePane(Shell shell) {

		grpWizardInitialStep = new Group(shell, SWT.NONE);
		grpWizardInitialStep.setBounds(Constants.WIZARD_CONTENT_BOUNDS_WITH_IMAGE);
		grpWizardInitialStep.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));

		image = null;
		// A missing or unreadable image is logged, and the page is built without it, leaving
		// lblImage empty.
		try {
			image = Logging.getImage("/icons/wizard.png");
		} catch (Exception exc) {
			Logging.logError("Unable to retrieve the image for the wizard.", exc);
		}
		grpImage = new Group(shell, SWT.NONE);
		grpImage.setBounds(Constants.WIZARD_IMAGE_CONTAINER);

		Label lblImage = new Label(grpImage, SWT.NONE);
		lblImage.setBounds(Constants.WIZARD_IMAGE_CONTAINER);
		if (image != null) {
			lblImage.setImage(image);
		}

		// Line 1
		Label lblTitle = new Label(grpWizardInitialStep, SWT.NONE);
		lblTitle.setText("What do you want to do.");
		// Released by the label's dispose listener, because SWT fonts are native resources.
		Font wizardTitle = new Font(shell.getDisplay(), "Courier", 10, SWT.BOLD);
		lblTitle.setFont(wizardTitle);
		lblTitle.addDisposeListener(e -> wizardTitle.dispose());
		lblTitle.setForeground(shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
		lblTitle.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		// The title sits 5 pixels below PAGE_TITLE_BOUNDS and is 200 pixels narrower.
		Rectangle lblTitleNew = new Rectangle(Constants.PAGE_TITLE_BOUNDS.x, (Constants.PAGE_TITLE_BOUNDS.y + 5),
				(Constants.PAGE_TITLE_BOUNDS.width - 200), Constants.PAGE_TITLE_BOUNDS.height);
		lblTitle.setBounds(lblTitleNew);


		Button btnExport = new Button(grpWizardInitialStep, SWT.RADIO);
		// The preselection matches the initial operationType, so pressing Next without clicking
		// still yields export with data.
		btnExport.setSelection(true);
		// SWT radio buttons in the same parent exclude each other, so the last clicked button's
		// listener decides operationType. widgetDefaultSelected forwards to widgetSelected so both
		// events record the same operation.
		btnExport.addSelectionListener(new SelectionListener() {
			public void widgetSelected( SelectionEvent e )
			{
				operationType = OperationTypes.ExportWithData;
			}

			public void widgetDefaultSelected( SelectionEvent e )
			{
				widgetSelected(e);
			}
		});
		btnExport.setText("Export application structure and data");
		btnExport.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
	    // The buttons are stacked at y = 80, 100, 120 and 140, each step matching the 20-pixel
	    // button height.
	    Rectangle ExportLocation = new Rectangle(14, 80, 400, 20);
		btnExport.setBounds(ExportLocation);

		Button btnExportTemplate = new Button(grpWizardInitialStep, SWT.RADIO);
		btnExportTemplate.addSelectionListener(new SelectionListener() {
			public void widgetSelected( SelectionEvent e )
			{
				operationType = OperationTypes.ExportStructureOnly;
			}

			public void widgetDefaultSelected( SelectionEvent e )
			{
				widgetSelected(e);
			}
		});
		btnExportTemplate.setText("Export application structure");
		btnExportTemplate.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
	    Rectangle ExportTemplateLocation = new Rectangle(14, 100, 400, 20);
		btnExportTemplate.setBounds(ExportTemplateLocation);

		Button btnImport = new Button(grpWizardInitialStep, SWT.RADIO);
		btnImport.addSelectionListener(new SelectionListener() {
			public void widgetSelected( SelectionEvent e )
			{
				operationType = OperationTypes.ImportToProduction;
			}

			public void widgetDefaultSelected( SelectionEvent e )
			{
				widgetSelected(e);
			}
		});
		btnImport.setText("Import");
		btnImport.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
	    Rectangle ImportLocation = new Rectangle(14, 120, 400, 20);
		btnImport.setBounds(ImportLocation);


		Button btnViewDeploymentHistory = new Button(grpWizardInitialStep, SWT.RADIO);
		btnViewDeploymentHistory.addSelectionListener(new SelectionListener() {
			public void widgetSelected( SelectionEvent e )
			{
				operationType = OperationTypes.ViewExistingRequest;
			}

			public void widgetDefaultSelected( SelectionEvent e )
			{
				widgetSelected(e);
			}
		});
		btnViewDeploymentHistory.setText("View status of previous deployments");
		btnViewDeploymentHistory.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
	    Rectangle ViewDeploymentHistoryLocation = new Rectangle(14, 140, 400, 20);
		btnViewDeploymentHistory.setBounds(ViewDeploymentHistoryLocation);
	}


	/**
	 * theOperation only chooses the title word and the description text; operationType is not
	 * changed and stays ExportWithData.
	 */
	public WelcomePane(Shell shell, int theOperation) {

		String sOperation = "";
		String wizardText = "";
		switch (theOperation) {
		case OperationTypes.ExportWithData:
			sOperation = "Export ";
			wizardText = "This wizard helps you to export the structure and data of your Planning Administration Domain together with your analyst libraries";
			break;
		case OperationTypes.ExportStructureOnly:
			sOperation = "Export ";
			wizardText = "This wizard helps you to export the structure of  your Planning Administration Domain together with your analyst libraries";
			break;
		case OperationTypes.ImportToProduction:
			sOperation = "Import ";
			wizardText = "This wizard helps you to import the structure of your Planning Administration Domain together with your analyst libraries.\n\n\nThings you will need to do first:\n - Configure at least one datastore.";
			break;
		// This case sets no description, so lblWizard stays empty. An unmatched value leaves both
		// strings empty, and the title reads "Welcome to the Deployment Wizard."
		case OperationTypes.ViewExistingRequest:
			sOperation = "View Existing ";
			break;
		}

		grpWizardInitialStep = new Group(shell, SWT.NONE);
		grpWizardInitialStep.setBounds(Constants.WIZARD_CONTENT_BOUNDS_WITH_IMAGE);
		grpWizardInitialStep.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));

		image = null;
		try {
			image = Logging.getImage("/icons/wizard.png");
		} catch (Exception exc) {
			Logging.logError("Unable to retrieve the image for the wizard.", exc);
		}
		grpImage = new Group(shell, SWT.NONE);
		grpImage.setBounds(Constants.WIZARD_IMAGE_CONTAINER);

		Label lblImage = new Label(grpImage, SWT.NONE);
		lblImage.setBounds(Constants.WIZARD_IMAGE_CONTAINER);
		if (image != null) {
			lblImage.setImage(image);
		}

		// Title
		Label lblTitle = new Label(grpWizardInitialStep, SWT.NONE);
		// For example, ImportToProduction gives "Welcome to the Import Deployment Wizard."
		lblTitle.setText(new StringBuffer().append("Welcome to the ").append(sOperation).append("Deployment Wizard.")
				.toString());
		Font wizardTitle = new Font(shell.getDisplay(), "Arial", 14, SWT.BOLD);
		lblTitle.setFont(wizardTitle);
		lblTitle.addDisposeListener(e -> wizardTitle.dispose());
		lblTitle.setForeground(shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
		lblTitle.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		Rectangle lblTitleNew = new Rectangle(Constants.PAGE_TITLE_BOUNDS.x, (Constants.PAGE_TITLE_BOUNDS.y + 5), 380,
				28);
		lblTitle.setBounds(lblTitleNew);

		// Wizard Information
		Label lblWizard = new Label(grpWizardInitialStep, SWT.WRAP);
		lblWizard.setText(wizardText);
		lblWizard.setForeground(shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
		lblWizard.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		// Offsets below PAGE_TITLE_BOUNDS place the wrapped description at +49 with a height of
		// 250, the check box at +320 and the Next hint at +345, so they do not overlap.
		Rectangle lblWizardNew = new Rectangle(Constants.PAGE_TITLE_BOUNDS.x, (Constants.PAGE_TITLE_BOUNDS.y + 49),
				283, 250);
		lblWizard.setBounds(lblWizardNew);

		// Show Again
		Button btnShowInFuture = new Button(grpWizardInitialStep, SWT.CHECK);
		// The ampersand makes S the mnemonic key for the check box.
		btnShowInFuture.setText("&Show this page in the future");

		// Checked by default; the listener keeps the field in step with the box after each toggle.
		IsWelcomeShown = true;
		btnShowInFuture.setSelection(IsWelcomeShown);
		btnShowInFuture.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				IsWelcomeShown = btnShowInFuture.getSelection();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});
		btnShowInFuture.setForeground(shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
		btnShowInFuture.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		Rectangle btnShowInFutureNew = new Rectangle(Constants.PAGE_TITLE_BOUNDS.x, (Constants.PAGE_TITLE_BOUNDS.y
				+ 320), 283, 17);
		btnShowInFuture.setBounds(btnShowInFutureNew);

		// Next
		Label lblNext = new Label(grpWizardInitialStep, SWT.NONE);
		lblNext.setText("To continue, click Next");
		lblNext.setForeground(shell.getDisplay().getSystemColor(SWT.COLOR_BLACK));
		lblNext.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		Rectangle lblNextNew = new Rectangle(Constants.PAGE_TITLE_BOUNDS.x, (Constants.PAGE_TITLE_BOUNDS.y + 345),
				283, 17);
		lblNext.setBounds(lblNextNew);
	}

	public void setVisible(boolean visible) {
		grpWizardInitialStep.setVisible(visible);
		grpImage.setVisible(visible);
	}

	/**
	 * Disposing the groups takes their child widgets and the title font with them. The image is
	 * disposed separately because the label that shows it does not own it.
	 */
	public void dispose() {
		grpWizardInitialStep.dispose();
		grpImage.dispose();
		if (image != null) {
			image.dispose();
		}
	}

	/**
	 * The operation chosen on this page.
	 * 
	 * @return 1 export structure and data, 2 export structure, 3 import, 4 view deployment history.
	 */
	public int getOperationType() {
		return this.operationType;
	}

	/**
	 * True unless the user has unchecked the box in the two-argument form.
	 */
	public boolean showAgain() {
		return IsWelcomeShown;
	}

}
