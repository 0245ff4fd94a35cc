/*
 * Builds the wizard's final page after a request finishes: a white header group reading "Request
 * completed." and a read-only scrolling text box with a Copy context menu. The request's progress
 * rows are fetched and split by severity. Errors are written first, then warnings, and each
 * message is prefixed with its entity's name when the row's object GUID resolves through the
 * RequestWithEntities. Pending UI events are pumped after each section so text appears while the
 * constructor is still running. dispose and setVisible act on both groups together.
 */
package com.norbevia.ep.dtp.Wizard;

import com.norbevia.ep.dtp.common.Logging;
import com.norbevia.ep.dtp.common.RequestInformation;
import com.norbevia.ep.dtp.constants.Constants;
import com.norbevia.ep.planningnetworkindex.entities.Entity;
import com.norbevia.ep.planningnetworkindex.requests.RequestWithEntities;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class WarningAndErrorsPane {

	private Group grpWizardWarningsErrorsStep;
	private String requestGuid;
	private Text text;
	private Display display;
	private Group grpHeader;
	private Label lblHeader;

	public WarningAndErrorsPane(Shell shell, String requestID, RequestWithEntities rwe) {

		this.requestGuid = requestID;
		display = shell.getDisplay();

		// Heading
		grpHeader = new Group(shell, SWT.NONE);
		grpHeader.setBounds(Constants.WIZARD_TITLE_CONTAINER_PANEL);
		grpHeader.setBackground(display.getSystemColor(SWT.COLOR_WHITE));

		lblHeader = new Label(grpHeader, SWT.NONE);
		lblHeader.setText("Request completed.");
		// SWT fonts hold native resources, so this one is released by the label's dispose listener
		// rather than left to garbage collection.
		Font SubHeading = new Font(display, "Courier", 10, SWT.BOLD);
		lblHeader.setFont(SubHeading);
		lblHeader.addDisposeListener(e -> SubHeading.dispose());
		lblHeader.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
		lblHeader.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		Rectangle lblSubHeadingNew = new Rectangle(24, 20, 450, 20);
		lblHeader.setBounds(lblSubHeadingNew);

		// Drains pending events so the header paints before the progress rows are fetched and
		// rendered.
		while (display.readAndDispatch())
			;

		// Warnings and Errors
		grpWizardWarningsErrorsStep = new Group(shell, SWT.NONE);
		grpWizardWarningsErrorsStep.setBounds(Constants.WIZARD_CONTENT_BOUNDS_NO_IMAGE);

		text = new Text(grpWizardWarningsErrorsStep,
				SWT.BORDER | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL | SWT.WRAP | SWT.MULTI);
		text.setBackground(display.getSystemColor(SWT.COLOR_WHITE));

		Menu menu = new Menu(text);
		final MenuItem copyItem = new MenuItem(menu, SWT.PUSH);
		copyItem.setText("Copy");
		copyItem.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				String selection = text.getSelectionText();
				// With nothing selected, Copy first selects the whole text, so the full report
				// goes to the clipboard.
				if (selection.length() == 0) {
					// if no selection, select all
					text.selectAll();
				}
				text.copy();
			}
		});
		text.setMenu(menu);
		text.setBounds(Constants.WIZARD_SELECTION_TREE);
		text.setEditable(false);
		text.setVisible(true);

		List<List<Object[]>> warningsandErrors = getWarningsErrors();
		if (warningsandErrors != null) {
			List<Object[]> errors = warningsandErrors.get(0);
			List<Object[]> warnings = warningsandErrors.get(1);

			// Completed, no errors or warnings
			if (errors.size() + warnings.size() == 0) {
				text.setText("The request completed successfully.");
			} else {
				// Display errors first
				if (errors.size() > 0) {
					text.append("=== Errors ===\n\n");
					renderProgress(rwe, errors);
					flushEvents(shell);
				}

				if (warnings.size() > 0) {
					text.append("=== Warnings ===\n\n");
					renderProgress(rwe, warnings);
					flushEvents(shell);
				}
			}
		}

	}

	/**
	 * Runs the SWT event loop until no events are pending, and does nothing if the shell is
	 * already disposed. An SWTException raised while dispatching is logged and ends the JVM with
	 * status 0.
	 */
	private void flushEvents(Shell shell) {
		try {
			if (!shell.isDisposed()) {
				while (display.readAndDispatch())
					;
			}
		} catch (SWTException exc) {
			Logging.logError("The wizard is closing so unable to log information to screen", exc);
			System.exit(0);
		}
	}

	/**
	 * Each row is read by position: index 1 is the object GUID and index 3 the message text. Every
	 * message is appended followed by a blank line.
	 */
	private void renderProgress(RequestWithEntities rwe, List<Object[]> list) {
		String defaultGUID = "{00000000-0000-0000-0000-000000000000}";
		for (int i = 0; i < list.size(); i++) {
			Object[] progressRow = list.get(i);

			String sProgressText = progressRow[3].toString();
			String objectGuid = progressRow[1].toString();
			// Rows whose GUID equals the constant above, or any row when rwe is null, get no
			// entity-name prefix.
			if (!objectGuid.equals(defaultGUID) && rwe != null) {
				Entity ent = rwe.getObjectByGUID(objectGuid);
				if (ent != null) {
					// For example, an entity named "Sales" with the message "Saved" produces
					// "Sales: Saved".
					sProgressText = new StringBuffer().append(ent.getName()).append(": ").append(sProgressText)
							.toString();
				}
			}
			text.append(new StringBuffer().append(sProgressText).append("\n\n").toString());
		}
	}

	/**
	 * Disposing each group also disposes its child widgets, and the label's dispose listener then
	 * releases the header font.
	 */
	public void dispose() {
		if (grpHeader != null) {
			grpHeader.dispose();
		}
		if (grpWizardWarningsErrorsStep != null) {
			grpWizardWarningsErrorsStep.dispose();
		}
	}

	/**
	 * Unlike dispose, this has no guards, so call it only while both groups exist and are not
	 * disposed.
	 */
	public void setVisible(boolean visible) {
		grpHeader.setVisible(visible);
		grpWizardWarningsErrorsStep.setVisible(visible);
	}

	/**
	 * Returns a two-element list built as [errors, warnings]. Row index 5 holds the severity: 1
	 * goes to errors, 2 to warnings, and any other value is dropped. A severity value that is not
	 * numeric throws NumberFormatException.
	 */
	private List getWarningsErrors() {
		Object[] result = null;
		List<List<Object[]>> results = new ArrayList<List<Object[]>>();
		List<Object[]> errors = new ArrayList<Object[]>();
		List<Object[]> warnings = new ArrayList<Object[]>();

		List progressRows = RequestInformation.planningNetworkRequestProgressGetWithOrder(requestGuid, "0");
		for (int i = 0; i < progressRows.size(); i++) {
			result = (Object[]) progressRows.get(i);
			Object progressType = result[5];
			// Parsing through toString accepts a numeric value whether it is stored as a number or
			// as text; for example, Integer 2 and "2" both classify the row as a warning.
			Long severity = new Long(progressType.toString());

			if (severity.intValue() == 2) {
				warnings.add(result);
			} else if (severity.intValue() == 1) {
				errors.add(result);
			}
		}
		// Order matters: the constructor reads index 0 as errors and index 1 as warnings.
		results.add(errors);
		results.add(warnings);
		return results;
	}

}
