/*
 * Builds the deployment-archive page of an import wizard on a given shell. A white header shows
 * the configured deployment folder. Below it the page shows either a message, when the folder is
 * missing or holds no packages, or a single-selection table with one row per package. Each row is
 * filled from tab-separated fields and may get an error or warning icon, placed by a TableEditor
 * that is kept in the row's "editor" data. Clicking a sortable header reorders the rows and
 * rebinds those editors, and callers then read the chosen package name and whether its action
 * allows import.
 */
package com.norbevia.ep.dtp.importing;

import com.norbevia.ep.dtp.common.CommonMethods;
import com.norbevia.ep.dtp.common.ItemImageList;
import com.norbevia.ep.dtp.constants.Constants;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class ImportDeploymentPackageSelectionPane {
	private Label lblImportFileLocation;

	private Group grpHeader;

	private Display display;

	private Group grpCentralControl;

	/**
	 * Null when the constructor stopped at the missing-folder or no-packages message; isImportable
	 * checks for that case.
	 */
	private Table tabImportPackages;

	private ItemImageList itemImageList;

	public ImportDeploymentPackageSelectionPane(Shell shell) {

		display = shell.getDisplay();

		grpHeader = new Group(shell, SWT.NONE);

		grpHeader.setBounds(Constants.WIZARD_TITLE_CONTAINER_PANEL);

		grpHeader.setBackground(display.getSystemColor(SWT.COLOR_WHITE));

		itemImageList = new ItemImageList();

		Label lblDescription = new Label(grpHeader, SWT.NONE);

		lblDescription.setText("Deployment Archive Name");

		// The font is created per pane and freed by the dispose listener below, so it lives as
		// long as the label does.
		Font headerLabelFont = new Font(display, "Courier", 10,
				SWT.BOLD);

		lblDescription.setFont(headerLabelFont);

		lblDescription.addDisposeListener(e -> headerLabelFont.dispose());

		lblDescription.setForeground(display
				.getSystemColor(SWT.COLOR_BLACK));

		lblDescription.setBackground(display.getSystemColor(SWT.COLOR_WHITE));

		lblDescription.setBounds(24, 20, 200, 20);

		String deploymentPath = 
			CommonMethods.getDeploymentPath();
		
		Label lblDescription2 = new Label(grpHeader, SWT.NONE);

		lblDescription2.setForeground(display
				.getSystemColor(SWT.COLOR_BLACK));
		lblDescription2.setBackground(display.getSystemColor(SWT.COLOR_WHITE));

		lblDescription2.setText("'" + deploymentPath
				+ "' is set in the deployment location in Norbevia Configuration.");

		lblDescription2.setBounds(40, 40, 580, 20);

		grpCentralControl = new Group(shell, SWT.NONE);

		grpCentralControl.setBounds(Constants.WIZARD_CONTENT_BOUNDS_NO_IMAGE);

		// Both early exits leave the table null and skip column setup, so the page shows only the
		// message.
		if (!CommonMethods.folderExists(deploymentPath)) {

			Label lblMessage = new Label(grpCentralControl, SWT.WRAP);

			lblMessage.setText("Could not locate the folder '"
					+ deploymentPath + "'.\n"
					+ "This is the deployment folder specified in "
					+ "Norbevia Configuration.");

			lblMessage.setBounds(40, 30, 400, 20);

			tabImportPackages = null;
			return;
		}

		String deploymentPackages = CommonMethods.getDeploymentPackages();

		// A null package list and an empty one are handled the same way, with a message that names
		// the folder.
		if ((deploymentPackages == null) || (deploymentPackages.equals(""))) {

			Label lblMessage = new Label(grpCentralControl, SWT.WRAP);

			lblMessage.setText("There are no deployment packages in '"
					+ deploymentPath + "'.");

			lblMessage.setBounds(40, 30, 400, 200);

			tabImportPackages = null;
			return;
		}

		lblImportFileLocation = new Label(grpCentralControl, SWT.NONE);

		lblImportFileLocation
				.setText("Select the deployment archive from which "
						+ "to get the entries to import.");

		lblImportFileLocation.setBounds(40, 25, 400, 15);

		tabImportPackages = new Table(grpCentralControl, SWT.SINGLE
				| SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION
				| SWT.HIDE_SELECTION);

		// The table is moved 20 pixels down and made 20 pixels shorter than the standard
		// selection-tree bounds, which leaves room for the instruction label above it.
		tabImportPackages.setBounds(Constants.WIZARD_SELECTION_TREE.x,
				Constants.WIZARD_SELECTION_TREE.y + 20,
				Constants.WIZARD_SELECTION_TREE.width,
				Constants.WIZARD_SELECTION_TREE.height - 20);

		tabImportPackages.setLinesVisible(true);

		tabImportPackages.setHeaderVisible(true);

		displayPackageInformation(deploymentPath, deploymentPackages);

	}

	private void displayPackageInformation(String deploymentPath,
			String deploymentPackages) {
		setupTableColumns();

		// Package names are used only in tooltips, and entry indx is taken as the name for
		// information row indx, so both strings must list packages in the same order.
		String deploymentPackageArray[] = deploymentPackages.split("\t");

		String deploymentInformation = CommonMethods.getDeploymentInformation();

		// Each carriage-return separated line describes one package as tab-separated fields: 0
		// name, 1 version, 2 status code, 3 type code, 4 last modified, 5 action code.
		String deploymentInformationArray[] = deploymentInformation.split("\r");

		String deletionExceptions = "";

		for (int indx = 0; indx < deploymentInformationArray.length; indx++) {

			String packageData[] = deploymentInformationArray[indx].split("\t");

			// The cells follow the layout from setupTableColumns: 0 status icon, 1 name, 2 type, 3
			// last modified, 4 version, 5 action.
			TableItem item = new TableItem(tabImportPackages, SWT.NONE);

			// This inner loop repeats the same row setup once per field. The status label and editor
			// are built only while the row has none, so sorting moves the one editor of a row.
			for (int indy = 0; indy < packageData.length; indy++) {

				if (packageData.length > 0) {

					item.setText(1, packageData[0]);
				} else {
					item.setText(1, "Unknown");
				}

				if ((packageData.length > 2) && (packageData[2].toString().length() > 0)
						&& (item.getData("editor") == null)) {

					TableEditor editor = new TableEditor(tabImportPackages);

					Label warningAndErrorLabel = new Label(tabImportPackages,
							SWT.NONE);

					// A non-numeric status field makes this parse throw NumberFormatException, and
					// nothing here catches it.
					int oomDiscrepancyInfo = 
						new Integer(packageData[2].toString()).intValue();

					Image errorImage = null;

					switch (oomDiscrepancyInfo) {

					// errors in the package
					case 1:
						errorImage = itemImageList.getImage("/icons/error.png");

						warningAndErrorLabel
								.setToolTipText("There are errors associated with this package - "
										+ deploymentPackageArray[indx]
												.toString() + ".");

						// The icon is drawn at half size with truncation, so a 16x16 icon becomes
						// 8x8 and a 15x15 icon becomes 7x7.
						Image scaledErrorImage = new Image(display, errorImage
								.getImageData().scaledTo(
										(int) (errorImage.getBounds().width * 0.50),
										(int) (errorImage.getBounds().height * 0.50)));

						warningAndErrorLabel
								.setBackground(display
										.getSystemColor(SWT.COLOR_WHITE));

						warningAndErrorLabel.setImage(scaledErrorImage);

						// grabHorizontal stretches the label across the whole status cell, and
						// storing the editor on the row lets orderListByColumn find it and attach
						// it again.
						editor.grabHorizontal = true;

						editor.setEditor(warningAndErrorLabel, item, 0);

						item.setData("editor", editor);

						break;

					// warnings in the package
					case 2:
						Image warningImage = itemImageList
								.getImage("/icons/warning.png");

						warningAndErrorLabel
								.setToolTipText("There are warnings associated with this package - "
										+ deploymentPackageArray[indx]
												.toString() + ".");

						Image scaledWarningImage = new Image(display, warningImage
								.getImageData().scaledTo(
										(int) (warningImage.getBounds().width * 0.50),
										(int) (warningImage.getBounds().height * 0.50)));

						warningAndErrorLabel
								.setBackground(display
										.getSystemColor(SWT.COLOR_WHITE));
						warningAndErrorLabel.setImage(scaledWarningImage);

						editor.grabHorizontal = true;

						editor.setEditor(warningAndErrorLabel, item, 0);
						item.setData("editor", editor);
						break;

					case 3:
					case 4:

						// Codes 3 and 4, like any other value, attach no image and no editor to
						// the row.
						warningAndErrorLabel.setToolTipText("");
						break;

					default:
						;
					}
				}

				if (packageData.length > 3) {

					// Type codes are compared as strings, so only an exact "0" or "1" matches; a
					// value such as " 1" shows Unknown.
					if (packageData[3].equals("0")) {

						item.setText(2, "Model and Data");
					} else if (packageData[3].equals("1")) {

						item.setText(2, "Model Only");
					} else {
						item.setText(2, "Unknown");
					}
				}

				String version = "";

				if (packageData.length > 1) {

					version = packageData[1];
				}

				if (version.length() > 0) {

					item.setText(4, version);
				} else {
					item.setText(4, "Unknown");
				}

				String lastModified = "Unknown";

				if (packageData.length > 4) {

					lastModified = packageData[4];
				}

				item.setText(3, lastModified);

				String importUpgradeOrCannotImportString = "Unknown";

				// defaults to a plain import when no action is given
				int importUpgradeOrCannotImport = 2;

				if (packageData.length > 5) {

					// An action code outside 0 to 2, such as 7, falls to the default branch and
					// keeps the text Unknown, while a non-numeric code throws.
					importUpgradeOrCannotImport = Integer
							.parseInt(packageData[5]);
				}

				switch (importUpgradeOrCannotImport) {

				case 0:

					importUpgradeOrCannotImportString = "Cannot Import";
					break;

				case 1:

					importUpgradeOrCannotImportString = "Migrate";
					break;

				case 2:

					importUpgradeOrCannotImportString = "Import";
					break;

				default:
					;
				}

				// isImportable compares this exact text, so the labels set here and the ones
				// tested there must stay identical.
				item.setText(5, importUpgradeOrCannotImportString);

				// The raw field array becomes the row's data, and sorting carries it over to the
				// copied row.
				item.setData(packageData);
			}
		}

		tabImportPackages.setFocus();

		// Selecting the first row gives the getters below a selection even before the user clicks
		// anything.
		tabImportPackages.select(0);
	}

	private void setupTableColumns() {

		// The status column gets no selection listener, so clicking its header does not sort.
		TableColumn errorsOrWarnings = new TableColumn(tabImportPackages,
				SWT.NONE);

		errorsOrWarnings.setWidth(20);

		errorsOrWarnings.setText("!");

		final TableColumn packageName = new TableColumn(tabImportPackages,
				SWT.NONE);

		packageName.setWidth(200);

		packageName.setText("Package Name");

		packageName.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				orderListByColumn(1);
			}

			public void widgetDefaultSelected(SelectionEvent event) {

				// Default selection on the header runs the same sort as a plain click.
				this.widgetSelected(event);
			}
		});

		final TableColumn packageType = new TableColumn(tabImportPackages,
				SWT.NONE);

		packageType.setWidth(100);

		packageType.setText("Package Type");

		packageType.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				orderListByColumn(2);
			}

			public void widgetDefaultSelected(SelectionEvent event) {

				this.widgetSelected(event);
			}
		});

		final TableColumn packageLastModified = new TableColumn(
				tabImportPackages, SWT.NONE);

		packageLastModified.setWidth(150);

		packageLastModified.setText("Last Modified");

		packageLastModified.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				orderListByColumn(3);
			}

			public void widgetDefaultSelected(SelectionEvent event) {

				this.widgetSelected(event);
			}
		});

		final TableColumn packageVersion = new TableColumn(tabImportPackages,
				SWT.NONE);

		packageVersion.setWidth(80);

		packageVersion.setText("Version");

		packageVersion.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				orderListByColumn(4);
			}

			public void widgetDefaultSelected(SelectionEvent event) {

				this.widgetSelected(event);
			}
		});

		final TableColumn actionColumn = new TableColumn(tabImportPackages,
				SWT.NONE);

		actionColumn.setWidth(100);

		actionColumn.setText("Action");

		actionColumn.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				orderListByColumn(5);
			}

			public void widgetDefaultSelected(SelectionEvent event) {

				this.widgetSelected(event);
			}
		});
	}

	/**
	 * Each header click sorts the rows once by the text of the given column.
	 */
	private void orderListByColumn(final int colNum) {
		// Holds the original indices of rows that were copied to a new position; they are disposed
		// only after all copies exist, because items still holds the original order.
		List itemsToBeDeleted = new ArrayList();

		TableItem[] items = tabImportPackages.getItems();

		TableItem[] sortedItems = items.clone();

		// Collation follows the default locale, so "apple" sorts before "Banana", whereas
		// String.compareTo would put "Banana" first because 'B' precedes 'a'.
		Collator collator = Collator
				.getInstance(Locale.getDefault());

		int columnCount = 
			tabImportPackages.getColumnCount();

		// From the second row on, each row is compared with the current rows 0 to i-1 and copied
		// in front of the first one whose text collates after it; a row that is not less than any
		// of them stays where it is. For texts [B, A], A < B puts a copy A' at index 0, giving
		// [A', B, A], and index 1 is recorded; disposing the original A then leaves [A', B].
		for (int i = 1; i < items.length; i++) {

			TableItem selectedItem = items[i];

			String stringBeingSorted = selectedItem
					.getText(colNum);

			for (int j = 0; j < i; j++) {

				String destinationItemText = sortedItems[j]
						.getText(colNum);

				if (collator.compare(stringBeingSorted,
						destinationItemText) < 0) {

					String[] values = new String[columnCount];

					for (int k = 0; k < columnCount; k++) {
						values[k] = selectedItem.getText(k);
					}

					Object data = selectedItem.getData();

					itemsToBeDeleted.add(new Integer(i));

					TableItem item = new TableItem(tabImportPackages,
							SWT.NONE, j);

					item.setText(values);

					item.setData(data);

					// Only the editor reference moves to the copy; the editor stays bound to the
					// old row until the final loop.
					item.setData("editor", selectedItem.getData("editor"));

					// The array is refreshed after every insert so that later comparisons see the
					// table with the new copy in it.
					sortedItems = tabImportPackages.getItems();
					break;
				}
			}
		}

		Iterator itemsToBeDeletedIterator = itemsToBeDeleted.iterator();

		while (itemsToBeDeletedIterator.hasNext()) {

			int deleteItem = 
				((Integer) itemsToBeDeletedIterator.next())
					.intValue();

			// The indices point into the items array captured before any insert, so they still
			// name the original rows even after table positions have shifted.
			items[deleteItem].dispose();
		}

		// Status editors are placed on the rows that now hold their data.
		TableItem[] remainingItems = tabImportPackages.getItems();

		for (int i = 0; i < remainingItems.length; i++) {

			TableEditor editor = (TableEditor) remainingItems[i]
					.getData("editor");

			if (editor != null) {
				// Binding the editor to the surviving row at column 0 puts the icon back in the
				// status cell of the row that now holds its data.
				editor.setEditor(editor.getEditor(), remainingItems[i], 0);
			}
		}
	}

	/**
	 * Disposing the groups also disposes their child labels and table, and the header label's
	 * dispose listener then frees its font.
	 */
	public void dispose() {
		if (grpHeader != null) {
			grpHeader.dispose();
		}
		if (grpCentralControl != null) {
			grpCentralControl.dispose();
		}
	}

	/**
	 * Both groups are created before either early return in the constructor, so this also works on
	 * the message-only page.
	 */
	public void setVisible(boolean visible) {

		grpHeader.setVisible(visible);

		grpCentralControl.setVisible(visible);
	}

	public String getImportDeploymentPackage() {
		// Needs a built table with a selected row: after an early constructor exit the field is
		// null, and with no selection, indexing element 0 fails.
		return tabImportPackages.getSelection()[0].getText(1);
	}

	public boolean isImportable() {

		// A message-only page or an empty table is never importable.
		if ((tabImportPackages == null)
				|| (tabImportPackages.getItemCount() == 0)) {
			return false;
		}

		String importUpgradeOrCannotImport = 
			tabImportPackages.getSelection()[0]
				.getText(5);

		// Only Migrate and Import pass; Cannot Import and Unknown both return false.
		if ((importUpgradeOrCannotImport.equals("Migrate"))
				|| (importUpgradeOrCannotImport.equals("Import"))) {

			return true;
		}

		return false;
	}
}
