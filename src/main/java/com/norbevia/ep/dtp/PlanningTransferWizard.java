/*
 * Runs a multi-step SWT wizard that exports planning objects to a deployment package, imports a
 * package into a target environment, or shows an existing request, depending on an operation type
 * taken from the command line or from the welcome pane. main parses the arguments into static
 * fields, logs on, and then builds the shell. The Next, Back and Finish buttons move
 * currentWizardStep and call showWizardPage, which hides or disposes the old panes and builds the
 * pane for the new step. Server work runs through COM objects on background threads, while the UI
 * thread polls boolean flags that those threads set, sleeping and pumping events between polls. A
 * PAD model loads on its own thread, and getPAD joins that thread before the model is first used.
 */
package com.norbevia.ep.dtp;

import com.norbevia.ep.dtp.Wizard.SelectedTreeValues;
import com.norbevia.ep.dtp.Wizard.WarningAndErrorsPane;
import com.norbevia.ep.dtp.Wizard.WelcomePane;
import com.norbevia.ep.dtp.common.CommonMethods;
import com.norbevia.ep.dtp.common.Logging;
import com.norbevia.ep.dtp.common.RequestInformation;
import com.norbevia.ep.dtp.common.ServerCommand;
import com.norbevia.ep.dtp.constants.Constants;
import com.norbevia.ep.dtp.constants.OperationTypes;
import com.norbevia.ep.dtp.constants.ProgressType;
import com.norbevia.ep.dtp.exporting.ExistingRequestsPane;
import com.norbevia.ep.dtp.exporting.ExportLocationPane;
import com.norbevia.ep.dtp.exporting.ExportObjectSelectionPane;
import com.norbevia.ep.dtp.exporting.ExportWizardSteps;
import com.norbevia.ep.dtp.importing.ImportDeploymentPackageSelectionPane;
import com.norbevia.ep.dtp.importing.ImportSelection;
import com.norbevia.ep.dtp.importing.ImportWizardSteps;
import com.norbevia.ep.dtp.importing.NameSpaceMappingPane;
import com.norbevia.ep.dtp.importing.TargetPlanningObjectsPane;
import com.norbevia.ep.dtp.importing.UserGroupRoleMappingPane;
import com.norbevia.ep.dtp.viewing.ProgressWithTree;
import com.norbevia.ep.dtp.viewing.ViewExistingSteps;
import com.norbevia.ep.eadmindb.iDB;
import com.norbevia.ep.epCamClient.CamClient;
import com.norbevia.ep.epEnchancedCollection.ECollection;
import com.norbevia.ep.epPadModel.PAD;
import com.norbevia.ep.epPlanningTransfer.Helper;
import com.norbevia.ep.guidhelper.Generator;
import com.norbevia.ep.planningnetworkindex.entities.Applications;
import com.norbevia.ep.planningnetworkindex.entities.InterApplicationLinks;
import com.norbevia.ep.planningnetworkindex.entities.Libraries;
import com.norbevia.ep.planningnetworkindex.entities.Macros;
import com.norbevia.ep.planningnetworkindex.entities.ScannedLibrary;
import com.norbevia.ep.planningnetworkindex.entities.userinformation.UserInformation;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.planningnetworkindex.exceptions.SerializationException;
import com.norbevia.ep.planningnetworkindex.requests.ExportRequest;
import com.norbevia.ep.planningnetworkindex.requests.ImportRequest;
import com.norbevia.ep.planningnetworkindex.requests.RequestWithEntities;
import com.norbevia.ep.planningnetworkindex.requests.ScanResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.jawin.COMException;
import org.jawin.DispatchPtr;
import org.jawin.win32.COINIT;
import org.jawin.win32.Ole32;

/**
 * Keeps all wizard state in instance fields. main sets the static fields before the constructor
 * runs, so the constructor and the panes see the command-line choices.
 */
public class PlanningTransferWizard {
	/**
	 * Set by the logon method that main calls; it is static because logon happens before any
	 * wizard instance exists.
	 */
	private static CamClient objCAMHelper;
	Display display;
	Shell shell;
	private Button btnHelp;
	private ProgressBar progressBar;
	private Button btnBack;
	private Button btnNext;
	private Button btnFinish;
	Button btnCancel;
	/**
	 * Index of the visible page. Its meaning depends on operationType: it is compared with
	 * ExportWizardSteps, ImportWizardSteps or ViewExistingSteps constants. Next adds 1 (or 3 when
	 * the import skips the mapping pages), Back subtracts the same, and Finish adds 1 to reach the
	 * status page.
	 */
	private int currentWizardStep = 0;

	/**
	 * Count of checked items, taken from the export selection pane or from the import tree when
	 * that page is validated.
	 */
	private int selectedTreeItemCount;

	/**
	 * Generated in kickOffExport and read by the export write and export commands on their worker
	 * threads.
	 */
	private String exportRequestGuid;
	private Label lblProgress;

	/**
	 * TreeItems checked on the export selection page or the import selection page; it is used to
	 * build the request and to report progress.
	 */
	private ArrayList selectedTreeItems;

	/**
	 * Created in scanImportLocation; the write, scan, read-content and progress steps all address
	 * the same scan by this id.
	 */
	private String scanRequestGuid;

	/**
	 * Assigned by the read-content worker thread. The UI thread reads it only after
	 * isReadContentCompleted is true.
	 */
	private ScanResult scanResult;

	private Group grpWizardImportSelectionStep;

	Tree importSelectionTree;
	private String importRequestGuid;

	/**
	 * Written by the PAD loader thread and cleared when the user cancels.
	 */
	PAD oPad = null;
	/**
	 * Created in the constructor. It is started either by showWizardPage when the welcome page is
	 * skipped, or by the constructor afterwards if still NEW, so it starts only once.
	 */
	private Thread padLoaderThread;
	private Table tableProgress;
	private String importLocation = "";
	/**
	 * Parent item recorded from the export selection pane and passed with selectedTreeItems into
	 * the export request.
	 */
	private String parentTreeItem;
	/**
	 * Set when a scan progress row reports 100%, or by the scan thread when the scan call fails,
	 * so the wait loop in scanImportLocation always has a way to end.
	 */
	private boolean isScanCompleted;
	/**
	 * Each request-write command sets this in its success path and in its catch, so the UI wait
	 * loop ends whether or not the write succeeds.
	 */
	protected boolean isRequestWriteCompleted;
	/**
	 * Set by the read-content thread on success and on failure; the UI then checks the command's
	 * stored exception.
	 */
	private boolean isReadContentCompleted;
	/**
	 * Lets getPAD skip the join once the loader thread has filled oPad.
	 */
	private boolean isPADLoaded = false;

	private Label lblFinalProgress;
	/**
	 * Passed with each progress query and replaced by the id in column 0 of every returned row. It
	 * is reset to "0" before each scan, export, import or view.
	 */
	private String orderID;
	/**
	 * Dialog title for the shell and message boxes; main replaces it with args[1] when that
	 * argument is present.
	 */
	static String deploymentTitle = "Deployment Wizard";

	private ExportObjectSelectionPane exportObjectSelectionPane;

	private ExportLocationPane exportLocationPane;

	private ImportDeploymentPackageSelectionPane importDeploymentPackageSelectionPane;

	private SelectedTreeValues selectedTreeValues;

	private NameSpaceMappingPane nameSpaceMappingPane;

	private UserGroupRoleMappingPane userGroupRoleMappingPane;

	private TargetPlanningObjectsPane targetPlanningObjectsPane;

	private ExistingRequestsPane existingRequestsPane;

	private WarningAndErrorsPane warningAndErrorsPane;

	private ProgressWithTree progressWithTree;

	private Group grpHeader;

	private WelcomePane welcomePane;

	/**
	 * Static because main sets it from args[0]. In standalone mode it is instead read from the
	 * welcome pane while step 0 is validated.
	 */
	private static int operationType;

	private Cursor cursorArrow;

	private Cursor cursorWait;

	private boolean isLibraryIncludedForImport;

	private ECollection ecAnalystLibraries;

	private boolean isOperationComplete;

	/**
	 * Window handle from args[2]. flushEvents exits the process once CommonMethods.isWindow
	 * reports 0 for it; the default 0 turns that check off.
	 */
	private static int hWndTargetButton = 0;

	/**
	 * True when main gets no arguments; it then shows a top-level window with a welcome page for
	 * choosing the operation.
	 */
	private static boolean loadAsStandAlone;

	/**
	 * True when the scan result lists any namespace. It decides whether Next and Back skip the
	 * namespace and user/group/role pages, and whether the request gets a user mapping.
	 */
	private boolean isNamespaceUGRAvailable;

	/**
	 * Read only outside standalone mode; false makes showWizardPage skip the welcome page and
	 * start at step 1.
	 */
	private static boolean showWelcomeOnStart;

	/**
	 * Raw args[0], or "" in standalone mode; setValueOnRegistry also stores the welcome choice
	 * under this key.
	 */
	private static String deploymentType;

	/**
	 * Session id from args[4]; when it is non-empty, logon reuses it instead of showing a logon
	 * dialog.
	 */
	private static String sessionID = "";

	/**
	 * The Display is created inside setUpControls, so the wizard must be constructed on the thread
	 * that later runs showGUI's event loop.
	 */
	public PlanningTransferWizard() {
		try {
			// COM is set up on this thread only for construction; every worker thread initialises
			// COM again for itself, as COM requires per thread.
			Ole32.CoInitialize(COINIT.MULTITHREADED);
			padLoaderThread = new Thread(createLoadPADCommand(),
					"PAD loading thread");
			// The thread object must exist before this call, because showWizardPage may start it.
			setUpControls();
			// Outside standalone mode, showWizardPage may already have started this thread.
			if (padLoaderThread.getState() == Thread.State.NEW)
				padLoaderThread.start();
			Ole32.CoUninitialize();
		} catch (COMException e) {
			throw new InteroperabilityException(e);
		}
	}

	/**
	 * Example: arguments "import", "Title", "1234", "false", "abc" give ImportToProduction, title
	 * "Title", host handle 1234, no welcome page and session id "abc". An unmatched first argument
	 * leaves operationType at its default.
	 */
	public static void main(String[] args) {
		try {
			// With no arguments the wizard runs standalone and the user picks the operation on the
			// welcome page.
			if (args.length <= 0) {
				loadAsStandAlone = true;
				deploymentType = "";
			} else {
				loadAsStandAlone = false;
				showWelcomeOnStart = true;

				// arg[0] is the content type for the deployment
				// 1. exportWithData = 'Export Deployment Package with Data'
				// 2. export = 'Export Deployment Package'
				// 3. import = 'Import Deployment Package'
				// 4. view = 'View Deployment Activity'
				deploymentType = args[0].toString();

				if (deploymentType.equals("exportWithData"))
					operationType = OperationTypes.ExportWithData;
				else if (deploymentType.equals("export"))
					operationType = OperationTypes.ExportStructureOnly;
				else if (deploymentType.equals("import"))
					operationType = OperationTypes.ImportToProduction;
				else if (deploymentType.equals("view"))
					operationType = OperationTypes.ViewExistingRequest;

				// arg[1] is the dialog title
				if (args.length >= 2)
					deploymentTitle = args[1].toString();

				// arg[2] is the window handle of the target button
				if (args.length >= 3)
					hWndTargetButton = new Long(args[2].toString()).intValue();

				// arg[3] is to show or not to show the welcome screen again
				if (args.length >= 4)
					showWelcomeOnStart = new Boolean(args[3].toString());

				// arg[4] is the norbevia session id of the user
				if (args.length >= 5)
					sessionID = args[4].toString();
			}
		} catch (Exception e) {
			// Reached when an argument cannot be parsed. For example, "x" as the third argument
			// makes new Long throw NumberFormatException, so the process ends with status 2 after
			// the error box.
			String errorMessage = "Unable to parse command line arguments.";
			Logging.logError(errorMessage, e);
			MessageBox box = new MessageBox(new Shell(), SWT.ICON_ERROR);
			box.setMessage(errorMessage);
			box.open();
			System.exit(2);
		}

		// The wizard is only built after a successful logon; otherwise only a warning box appears
		// and main returns.
		try {
			if (logonToNorbeviaCommonConnection()) {
				new PlanningTransferWizard().showGUI();
			} else {
				MessageBox box = new MessageBox(new Shell(), SWT.ICON_WARNING);
				box.setText(deploymentTitle);
				box.setMessage("Unable to continue as you are not logged in.");
				box.open();
			}
		} catch (Throwable e) {
			// Any failure while building or running the wizard, including COM failures wrapped in
			// InteroperabilityException, ends up here and is shown with its localized message.
			String errorMessage = "There was a problem running the Deployment Wizard.";
			Logging.logError(errorMessage, e);

			MessageBox box = new MessageBox(new Shell(), SWT.ICON_ERROR);
			box.setText(deploymentTitle);
			box.setMessage(new StringBuffer().append(errorMessage).append(
					"\n\n").append(e.getLocalizedMessage()).toString());
			box.open();
		}
	}

	/**
	 * With a session id, the id is handed to the client; otherwise the logon dialog is shown with
	 * attempts set to 0. Either way the result is what IsLoggedOn reports afterwards, and a COM
	 * failure surfaces as InteroperabilityException.
	 */
	private static boolean logonToNorbeviaCommonConnection() {
		int attempts = 0;
		boolean isLogonSuccessfull = false;
		try {
			objCAMHelper = new CamClient();
			if (sessionID.length() > 0)
				objCAMHelper.SetSessionID(sessionID);
			else
				objCAMHelper.LogonGUI(attempts);
			isLogonSuccessfull = objCAMHelper.IsLoggedOn();
		} catch (COMException e) {
			throw new InteroperabilityException(e);
		}
		return isLogonSuccessfull;
	}

	/**
	 * Blocks until the shell is disposed; the Cancel and Close handlers dispose the display, which
	 * ends this loop.
	 */
	private void showGUI() {
		centreWindow();
		shell.open();

		// run the message pump
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	/**
	 * Falls back to the display's client area when Shell.getMonitor is not available at run time.
	 * Example: a 1280x1024 area and a 609x462 shell give left (1280-609)/2 = 335 and top
	 * (1024-462)/2-100 = 181, placing the window 100 pixels above centre.
	 */
	private void centreWindow() {
		Rectangle screenRect;
		try {
			screenRect = shell.getMonitor().getClientArea();
		} catch (NoSuchMethodError err) {
			screenRect = shell.getDisplay().getClientArea();
		}
		Rectangle shellRect = shell.getBounds();

		int left = (screenRect.width - shellRect.width) / 2;
		// The following line places a window so that it's centered in the
		// screen; you can adjust appearance by using a different constant fudge
		// factor
		int top = (screenRect.height - shellRect.height) / 2 - 100;
		shell.setLocation(left, top);
	}

	/**
	 * Resets the step before the first page is drawn.
	 */
	private void setUpControls() {
		currentWizardStep = 0;
		drawContainerControls();
	}

	/**
	 * Creates the only Display and Shell. Both cursors belong to this display, so they stay valid
	 * until the display is disposed.
	 */
	private void drawContainerControls() {
		// Create the Display and Shell
		display = new Display();

		cursorArrow = new Cursor(display, SWT.CURSOR_ARROW);
		cursorWait = new Cursor(display, SWT.CURSOR_WAIT);
		// Standalone runs as a resizable top-level window; otherwise the shell is an embedded tool
		// window tied to the host window passed in args[2].
		if (loadAsStandAlone)
			shell = new Shell(display, SWT.MODELESS | SWT.RESIZE | SWT.CLOSE
					| SWT.TITLE | SWT.BORDER);
		else
			shell = new Shell(display, SWT.EMBEDDED | SWT.CLOSE
					| SWT.TOOL);

		// Every paint pumps pending events and checks that the host window still exists, so long
		// waits that cause repaints keep the UI live.
		shell.addPaintListener(new org.eclipse.swt.events.PaintListener() {
			public void paintControl(PaintEvent event) {
				flushEvents();
			}
		});

		shell.setText(deploymentTitle);
		shell.setSize(609, 462);

		// The buttons must exist before showWizardPage, because each page enables or disables
		// them.
		setUpNavigationButtons();
		showWizardPage();

	}

	// Process all pending messages
	final void flushEvents() {
		int isValid = CommonMethods.isWindow(hWndTargetButton);
		if (hWndTargetButton != 0 && isValid == 0) {
			System.exit(0);
		}

		try {
			if (!shell.isDisposed()) {
				while (display.readAndDispatch())
					;
			}
		} catch (SWTException e) {
			// An SWTException here means the display was disposed during the pump, so the process
			// ends with status 0 after logging.
			Logging.logError(
					"The wizard is closing so unable to log information to screen",
					e);
			System.exit(0);
		}
	}

	/**
	 * Each button is placed at an x offset from Constants.WIZARD_BUTTON: Help +7, Cancel +270,
	 * Back +355, Next +432 and Finish +514, all on the same row and size.
	 */
	private void setUpNavigationButtons() {
		// Add a 'Help' button and respond to the selection

		btnHelp = new Button(shell, SWT.NONE);
		// COM is set up on the UI thread for each click. A COM failure is only logged, so the
		// wizard keeps running.
		btnHelp.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent arg0) {
				Helper objHelper;
				try {
					Ole32.CoInitialize(COINIT.MULTITHREADED);
					objHelper = new Helper();
					objHelper.ShowHelp();
					Ole32.CoUninitialize();
				} catch (COMException e) {
					Logging.logError("Unable to display help.", e);
				}
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
				widgetSelected(arg0);
			}
		});
		btnHelp.setText("&Help");
		btnHelp
				.setBounds(new Rectangle(Constants.WIZARD_BUTTON.x + 7,
						Constants.WIZARD_BUTTON.y, Constants.WIZARD_BUTTON.width,
						Constants.WIZARD_BUTTON.height));

		// Add a 'Cancel' button and respond to the selection
		btnCancel = new Button(shell, SWT.NONE);
		// The button's text selects the behaviour: "&Cancel" asks for confirmation first, while
		// "&Close" (set on a standalone status page) closes at once. Disposing the display ends
		// the loop in showGUI.
		btnCancel.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent arg0) {

				// if past export has begun
				if (btnCancel.getText().equals("&Cancel")) {
					MessageBox box = new MessageBox(shell, SWT.ICON_QUESTION
							| SWT.YES | SWT.NO);
					box.setText(deploymentTitle);

					box.setMessage("Are you sure you want to cancel?");
					int answer = box.open();
					if (answer == SWT.YES) {
						oPad = null;
						if (display != null) {
							if (!display.isDisposed())
								display.dispose();
						}

					} else {
						// On "No" the wizard stays on its current page.
						flushEvents();
						return;
					}
				}
				// close or cancel, cancels
				else {
					oPad = null;
					if (display != null) {
						if (!display.isDisposed())
							display.dispose();
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
				widgetSelected(arg0);
			}
		});
		btnCancel.setText("&Cancel");
		btnCancel.setBounds(new Rectangle(Constants.WIZARD_BUTTON.x + 270,
				Constants.WIZARD_BUTTON.y, Constants.WIZARD_BUTTON.width,
				Constants.WIZARD_BUTTON.height));

		// Add a 'Back' button and respond to the selection
		btnBack = new Button(shell, SWT.NONE);
		// Example: when the import is on DataStoreMappingStep with no namespaces, Back subtracts 3
		// in total. This mirrors Next, which adds 3 from ImportObjectSelection under the same
		// condition, so the two skips stay paired.
		btnBack.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent arg0) {
				// if no namespace available, skip back over the namespace and
				// user/group/role mapping steps
				if ((operationType == OperationTypes.ImportToProduction)
						&& (currentWizardStep == ImportWizardSteps.DataStoreMappingStep)
						&& (!isNamespaceUGRAvailable)) {
					currentWizardStep -= 2;
				}
				currentWizardStep -= 1;
				showWizardPage();
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
				widgetSelected(arg0);
			}
		});
		btnBack.setText("<&Back");
		btnBack.setBounds(new Rectangle(Constants.WIZARD_BUTTON.x + 355,
				Constants.WIZARD_BUTTON.y, Constants.WIZARD_BUTTON.width,
				Constants.WIZARD_BUTTON.height));

		// Add a 'Next' button and respond to the selection
		btnNext = new Button(shell, SWT.NONE);
		// The step only advances when isCurrentSelectionValid accepts the page. That call also
		// saves the page's selection into fields and may set operationType.
		btnNext.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent arg0) {
				if (isCurrentSelectionValid()) {
					// if no namespace available, skip over the namespace and
					// user/group/role mapping steps
					if ((operationType == OperationTypes.ImportToProduction)
							&& (currentWizardStep == ImportWizardSteps.ImportObjectSelection)
							&& (!isNamespaceUGRAvailable)) {
						currentWizardStep += 2;
					}
					currentWizardStep += 1;
					showWizardPage();
				}
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
				widgetSelected(arg0);
			}
		});
		btnNext.setText("&Next>");
		btnNext.setBounds(new Rectangle(Constants.WIZARD_BUTTON.x + 432,
				Constants.WIZARD_BUTTON.y, Constants.WIZARD_BUTTON.width,
				Constants.WIZARD_BUTTON.height));

		// Add a 'Finish' button and respond to the selection
		btnFinish = new Button(shell, SWT.NONE);
		btnFinish.addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
			}

		});
		// Finish starts the export or import request; its enabled state is managed by the
		// enable*Buttons methods.
		btnFinish.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent arg0) {
				completeProcess();
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
				widgetSelected(arg0);
			}
		});
		btnFinish.setText("&Finish");
		btnFinish.setBounds(new Rectangle(Constants.WIZARD_BUTTON.x + 514,
				Constants.WIZARD_BUTTON.y, Constants.WIZARD_BUTTON.width,
				Constants.WIZARD_BUTTON.height));

	}

	// completeProcess is the last wizard operation for a request, pushing it
	// to the server.
	private void completeProcess() {
		// Only export and import have a Finish action; for any other operation type nothing
		// happens. The step is advanced first so that run*Wizard builds the status page, whose
		// progressWithTree the kickOff method then drives.
		switch (operationType) {
		case OperationTypes.ExportWithData:
		case OperationTypes.ExportStructureOnly: {
			if (isCurrentSelectionValid()) {
				shell.setCursor(cursorWait);
				currentWizardStep += 1;

				disableAllButtons();
				runPlanningExportWizard();
				shell.setCursor(cursorArrow);
				kickOffExport();
			}
			break;
		}
		case OperationTypes.ImportToProduction:
			if (isCurrentSelectionValid()) {
				shell.setCursor(cursorWait);
				currentWizardStep += 1;

				disableAllButtons();
				runPlanningImportWizard();
				shell.setCursor(cursorArrow);
				kickOffImport();
			}
			break;
		}
	}

	/**
	 * Same write pattern as the scan and export writes; kickOffImport only builds this command
	 * with a non-null request. The inherited exception field carries a COM failure back to the UI
	 * thread.
	 */
	private ServerCommand createImportRequestWriteCommand(final String importRequest) {
		return new ServerCommand() {
			public void run() {
				try {
					if (importRequest != null) {
						Ole32.CoInitialize(COINIT.MULTITHREADED);
						Helper objHelper = new Helper();
						Object eAdminDb = objHelper.EAdminDB();
						iDB objIDB = new iDB((DispatchPtr) eAdminDb);
						objIDB.PlanningNetworkRequestWrite(importRequest,
								importRequestGuid);
						// The flag is set before CoUninitialize, so the UI thread may continue
						// before this thread finishes tearing down COM.
						isRequestWriteCompleted = true;
						Ole32.CoUninitialize();
					}
				} catch (COMException e) {
					// Stored for the UI thread, which rethrows it after the wait.
					exception = e;
					isRequestWriteCompleted = true;
				}
			}
		};
	}

	/**
	 * Runs the import named by importRequestGuid. A COM failure thrown here ends only this worker
	 * thread; the UI follows the import through progress queries.
	 */
	private Runnable createImportCommand() {
		return new Runnable() {
			public void run() {
				try {
					Ole32.CoInitialize(COINIT.MULTITHREADED);
					Helper objHelper = new Helper();
					Object eAdminDb = objHelper.EAdminDB();
					iDB objIDB = new iDB((DispatchPtr) eAdminDb);

					objIDB.PlanningNetworkImport(importRequestGuid);
					Ole32.CoUninitialize();
				} catch (COMException e) {
					throw new InteroperabilityException(e);
				}
			}
		};
	}

	/**
	 * Generates the request id, serialises the request, writes it on one thread while polling
	 * every 500 ms, and then starts the export on a second thread. In standalone mode it polls
	 * progress every second until done and shows warnings; otherwise it tells the user and exits.
	 */
	private void kickOffExport() {
		// Cancel and Back stay disabled while the request is written; Cancel is enabled again
		// after the first progress poll in standalone mode.
		boolean cancelEnabled = false;
		isOperationComplete = false;
		orderID = "0";
		progressWithTree.showProgressTree("Exporting Planning Network...");
		btnCancel.setEnabled(cancelEnabled);

		// Disable the back button at this point
		btnBack.setEnabled(cancelEnabled);

		isRequestWriteCompleted = false;

		try {
			Ole32.CoInitialize(COINIT.MULTITHREADED);
			Generator objGenerator = new Generator();
			exportRequestGuid = objGenerator.GuidGetString();
			Ole32.CoUninitialize();
		} catch (COMException e) {
			throw new InteroperabilityException(e);
		}
		// Uses selectedTreeItems and parentTreeItem saved when the selection page was validated,
		// and the location currently entered on the location pane.
		ExportRequest request = createExportRequest();
		String exportRequest = request.serialize();
		ServerCommand requestWriteCommand = createExportRequestWriteCommand(exportRequest);
		Thread requestWriteThread = new Thread(requestWriteCommand,
				"Export Request Thread");
		Thread exportThread = new Thread(createExportCommand(), "Export Thread");
		requestWriteThread.start();
		// Busy-waits on the UI thread; reportWriteProgress is the only feedback shown until the
		// write thread sets the flag.
		while (!isRequestWriteCompleted) {
			try {
				// User feedback
				progressWithTree.reportWriteProgress();
				java.lang.Thread.sleep(500);
			} catch (InterruptedException e) {
				Logging.logError("Thread interrupted", e);
			}
		}
		// A stored write failure is rethrown here, so the export never starts for a request that
		// was not written.
		if (requestWriteCommand.getException() != null)
			throw new InteroperabilityException(requestWriteCommand.getException());

		// The export runs only after the write finishes, because it is given just the request id.
		exportThread.start();

		if (loadAsStandAlone) {
			while (!isOperationComplete) {
				try {
					// User feedback
					flushEvents();
					// reportProgress returns true once the export is finished; flushEvents keeps
					// the window responsive between one-second polls.
					isOperationComplete = progressWithTree.reportProgress(
							exportRequestGuid, "Export", selectedTreeItems);
					java.lang.Thread.sleep(1000);
					if (!cancelEnabled) {
						cancelEnabled = true;
						btnCancel.setEnabled(cancelEnabled);
					}
				} catch (InterruptedException e) {
					Logging.logError("Thread interrupted", e);
				}
			}
			showErrorWarnings(request);
		} else {
			MessageBox box = new MessageBox(shell, SWT.ICON_INFORMATION
					| SWT.OK);
			box.setText(deploymentTitle);
			box
					.setMessage("The export request has been started.\nPlease monitor its progress using the monitoring console.");
			box.open();

			// Outside standalone mode the wizard ends here and leaves the request running on the
			// server.
			System.exit(0);

		}
	}

	/**
	 * Advances past the status page and replaces the progress tree with the warnings pane for the
	 * current request id.
	 */
	private void showErrorWarnings(RequestWithEntities request) {
		currentWizardStep += 1;

		// hide the progress tree and show the errors/warnings pane
		if (progressWithTree != null)
			progressWithTree.setVisible(false);

		disableNavigation();
		warningAndErrorsPane = new WarningAndErrorsPane(shell,
				getGUIDForWarningsDisplay(), request);
	}

	/**
	 * Picks the id of the request that was just run or selected; an operation type not listed
	 * gives null.
	 */
	private String getGUIDForWarningsDisplay() {
		String guid = null;
		switch (operationType) {
		case OperationTypes.ExportWithData:
		case OperationTypes.ExportStructureOnly:
			guid = exportRequestGuid;
			break;
		case OperationTypes.ImportToProduction:
			guid = importRequestGuid;
			break;
		case OperationTypes.ViewExistingRequest:
			guid = existingRequestsPane.getSelectedGuid();
			break;
		}
		return guid;
	}

	// Creates the runnable that runs the export on the server
	private Runnable createExportCommand() {
		return new Runnable() {
			public void run() {
				try {
					Ole32.CoInitialize(COINIT.MULTITHREADED);
					Helper objHelper = new Helper();
					Object eAdminDb = objHelper.EAdminDB();
					iDB objIDB = new iDB((DispatchPtr) eAdminDb);
					objIDB.PlanningNetworkExport(exportRequestGuid);

					Ole32.CoUninitialize();
				} catch (COMException e) {
					throw new InteroperabilityException(e);
				}
			}
		};
	}

	/**
	 * The exception field is set before the flag, so once the UI thread sees the flag it also sees
	 * any failure to rethrow.
	 */
	private ServerCommand createExportRequestWriteCommand(final String exportRequest) {
		return new ServerCommand() {
			public void run() {
				try {
					Ole32.CoInitialize(COINIT.MULTITHREADED);
					Helper objHelper = new Helper();
					Object eAdminDb = objHelper.EAdminDB();
					iDB objIDB = new iDB((DispatchPtr) eAdminDb);
					objIDB.PlanningNetworkRequestWrite(exportRequest,
							exportRequestGuid);

					isRequestWriteCompleted = true;
					Ole32.CoUninitialize();
				} catch (COMException e) {
					// Stored for the UI thread, which rethrows it after the wait.
					exception = e;
					isRequestWriteCompleted = true;
				}
			}
		};
	}

	/**
	 * Follows the kickOffExport sequence, but without progress feedback during the write. If the
	 * request cannot be built, the user is returned to the mapping page instead.
	 */
	private void kickOffImport() {
		boolean cancelEnabled = false;
		btnCancel.setEnabled(cancelEnabled);
		isRequestWriteCompleted = false;
		isOperationComplete = false;
		orderID = "0";
		progressWithTree.showProgressTree("Importing ...");
		try {
			Ole32.CoInitialize(COINIT.MULTITHREADED);
			Generator objGenerator = new Generator();
			importRequestGuid = objGenerator.GuidGetString();
			Ole32.CoUninitialize();
		} catch (COMException e) {
			throw new InteroperabilityException(e);
		}

		ImportRequest objImportRequest = createImportRequest();
		// createImportRequest returns null on any failure, so a null here means nothing is written
		// or started.
		String importRequest = objImportRequest != null ? objImportRequest
				.serialize() : null;
		if (importRequest != null) {
			ServerCommand requestWriteCommand = createImportRequestWriteCommand(importRequest);
			Thread requestWriteThread = new Thread(requestWriteCommand,
					"Import Request Thread");
			Thread importThread = new Thread(createImportCommand(),
					"Import Thread");
			requestWriteThread.start();
			// Polls every 500 ms without pumping events, so the window does not repaint until the
			// write thread sets the flag.
			while (!isRequestWriteCompleted) {
				try {
					java.lang.Thread.sleep(500);
				} catch (InterruptedException e) {
					Logging.logError("Thread interrupted", e);
				}
			}
			if (requestWriteCommand.getException() != null)
				throw new InteroperabilityException(requestWriteCommand.getException());

			importThread.start();
			if (loadAsStandAlone) {
				// Unlike the export loop, this one does not call flushEvents between polls.
				while (!isOperationComplete) {
					try {
						// User feedback
						isOperationComplete = progressWithTree.reportProgress(
								importRequestGuid, "Import",
								selectedTreeItems);
						java.lang.Thread.sleep(1000);
						if (!cancelEnabled) {
							cancelEnabled = true;
							btnCancel.setEnabled(cancelEnabled);
						}
					} catch (InterruptedException e) {
						Logging.logError("Thread interrupted", e);
					}
				}
				showErrorWarnings(objImportRequest);
			} else {
				MessageBox box = new MessageBox(shell, SWT.ICON_INFORMATION
						| SWT.OK);
				box.setText(deploymentTitle);
				box
						.setMessage("The import request has been started.\nPlease monitor it's progress using the monitoring console.");
				box.open();

				System.exit(0);
			}
		} else {
			// Steps back from the status page to DataStoreMappingStep and shows the target pane
			// again, so the user can fix the mappings and press Finish again.
			showMessage("The import request was not successfully created. Ensure that all source objects \nare mapped to a corresponding target object and try again.");
			progressWithTree.setVisible(false);
			targetPlanningObjectsPane.setVisible(true);
			currentWizardStep--;
			enableImportButtons();
		}
	}

	/**
	 * Builds the request from the target map of the data store page, adds user mapping only when
	 * the namespace pages were used, names it after the package path, and copies the
	 * limited-contents flag from the scan. Any Throwable is logged and null is returned.
	 */
	private ImportRequest createImportRequest() {
		try {
			ImportRequest objImportRequest = new ImportRequest();

			RequestInformation.addSelectedItemsToImportIndex(objImportRequest,
					targetPlanningObjectsPane.getTargetMap());

			if (userGroupRoleMappingPane != null && isNamespaceUGRAvailable) {
				objImportRequest
						.setUserMapping(userGroupRoleMappingPane.getImportUserInformation());
			}
			objImportRequest.setName(importLocation);
			objImportRequest.setLimitedApplicationContents(scanResult
					.isLimitedApplicationContents());
			objImportRequest.setAutomaticallyGTPApplications(targetPlanningObjectsPane
					.getAutoGTPFlag());

			return objImportRequest;
		} catch (Throwable e) {
			Logging
					.logError(
							"The import request was not successfully serailised.\nThis may be due to missing parameters. Check that the target is correctly setup for all objects.",
							e);
			return null;
		}
	}

	/**
	 * ExportWithData gives limited contents false and ExportStructureOnly gives true; any other
	 * type throws. That failure, like any other, is wrapped in SerializationException.
	 */
	private ExportRequest createExportRequest() {
		try {
			ExportRequest objExportRequest = new ExportRequest();
			RequestInformation.addSelectedItemsToExportIndex(objExportRequest,
					selectedTreeItems, parentTreeItem);
			objExportRequest.setName(exportLocationPane.getExportLocation());

			switch (operationType) {
			case OperationTypes.ExportWithData: {
				// Export with data
				objExportRequest.setLimitedApplicationContents(false);
				break;

			}
			case OperationTypes.ExportStructureOnly: {
				// Export without data
				objExportRequest.setLimitedApplicationContents(true);
				break;
			}
			default:
				throw new RuntimeException(
						"The operation type is not an export one");
			}

			return objExportRequest;
		} catch (Throwable e) {
			throw new SerializationException(e);
		}
	}

	/**
	 * Validates the current page and records its selection in fields for later steps. A step
	 * without a case returns false, so, for example, Next on a view status page does nothing.
	 */
	private boolean isCurrentSelectionValid() {
		String message = "";
		// In standalone mode the welcome pane's choice becomes the operation type here, and it
		// then decides which wizard the later steps run.
		if (loadAsStandAlone
				&& currentWizardStep == 0)
			operationType = welcomePane.getOperationType();
		boolean isCurrentSelectionValid = false;
		switch (operationType) {
		case OperationTypes.ExportWithData:
		case OperationTypes.ExportStructureOnly: {
			// Export Planning Network
			switch (currentWizardStep) {
			case ExportWizardSteps.WelcomePage: {
				isCurrentSelectionValid = true;
				break;
			}
			// Saves the count, the items and the parent item that createExportRequest later uses.
			case ExportWizardSteps.SelectionPage: {
				// Get selected tree items
				selectedTreeItemCount = exportObjectSelectionPane
						.getSelectedItemCount();
				selectedTreeItems = exportObjectSelectionPane
						.getSelectedItems();
				if (selectedTreeItemCount == 0) {
					message = "You must select at least one object for export.";
					showMessage(message);
					isCurrentSelectionValid = false;
				} else {
					isCurrentSelectionValid = true;
					parentTreeItem = exportObjectSelectionPane.getParentItem();
				}
				break;
			}
			case ExportWizardSteps.LocationPage: {
				isCurrentSelectionValid = exportLocationPane
						.isExportLocationValid();
				break;
			}
			case ExportWizardSteps.StatusPage: {
				isCurrentSelectionValid = true;
				break;
			}
			}
			break;
		}

		case OperationTypes.ImportToProduction: {
			switch (currentWizardStep) {
			case ImportWizardSteps.WelcomePage: {
				isCurrentSelectionValid = true;
				break;
			}
			case ImportWizardSteps.ImportFileLocationStep: {
				// The chosen package path is saved for the scan request and later becomes the
				// import request's name.
				isCurrentSelectionValid = importDeploymentPackageSelectionPane
						.isImportable();
				if (isCurrentSelectionValid)
					importLocation = importDeploymentPackageSelectionPane
							.getImportDeploymentPackage();
				else
					showMessage("You must select a valid deployment package to scan");
				break;
			}

			case ImportWizardSteps.ImportObjectSelection: {
				// Re-reads the checked items from the tree each time this page is left, so going
				// back and changing the selection replaces the earlier one.
				selectedTreeValues = new SelectedTreeValues(importSelectionTree);
				selectedTreeItems = selectedTreeValues.getSelectedItems();
				selectedTreeItemCount = selectedTreeValues
						.getSelectedItemCount();
				if (selectedTreeItemCount == 0) {
					message = "You must select at least one object for import.";
					isCurrentSelectionValid = false;
					showMessage(message);
				} else {

					// An empty namespace list makes Next skip the namespace and user/group/role
					// pages and leaves user mapping out of the request.
					if (scanResult.getUserInfo().getNamespaces().toArray().length == 0)
						isNamespaceUGRAvailable = false;
					else
						isNamespaceUGRAvailable = true;

					isLibraryIncludedForImport = false;
					for (int i = 0; i < selectedTreeItems.size(); i++) {
						if (((TreeItem) selectedTreeItems.get(i)).getData() instanceof ScannedLibrary) {
							isLibraryIncludedForImport = true;
							break;
						}
					}

					// The library loader thread is started but not joined; it fills
					// ecAnalystLibraries, which the data store page reads later.
					if (isLibraryIncludedForImport) {
						try {
							Ole32.CoInitialize(COINIT.MULTITHREADED);
							Thread analystLoaderThread = new Thread(
									createLoadLibrariesCommand(),
									"Analyst loading thread");

							analystLoaderThread.start();
							Ole32.CoUninitialize();
						} catch (COMException e) {
							Logging.logError(
									"Unable to load analyst libraries.", e);
						}
					}
					isCurrentSelectionValid = true;
				}
				break;
			}
			// An incomplete namespace mapping only produces advice; the page is still accepted.
			case ImportWizardSteps.NameSpaceMappingStep: {
				if (nameSpaceMappingPane != null) {
					isCurrentSelectionValid = true;
					if (nameSpaceMappingPane.isNameSpaceMappingIncomplete()) {
						message = "It is advisable to map the source namespace to one in the target.\nFailure to select a target namespace will require manual mapping of all users, groups and roles.\nAlternatively you can select a user, group or role to assign all unmapped objects to.";
						showMessage(message);
					}
				} else
					isCurrentSelectionValid = false;
				break;
			}
			// If mapping is incomplete the user may choose one user, group or role for all
			// unmapped objects. A null picker result returns false at once, and an empty string
			// leaves the page invalid.
			case ImportWizardSteps.UserGroupRoleMappingStep: {
				if (userGroupRoleMappingPane != null) {
					if (userGroupRoleMappingPane.isMappingComplete())
						isCurrentSelectionValid = true;
					else {
						message = "Some source objects have not been mapped to anything in the target environment. \nWould you like to select a user, group or role to automatically assign all unmapped object to?\nIf you choose 'No' then you will need to manually map all objects before you can continue.";
						MessageBox box = new MessageBox(shell, SWT.ICON_QUESTION
								| SWT.YES | SWT.NO);
						box.setText(deploymentTitle);
						box.setMessage(message);
						int answer = box.open();
						if (answer == SWT.YES) {
							String userGroupRoleFromPopupPicker = CommonMethods
									.getUserGroupRoleFromPopupPicker();
							if (userGroupRoleFromPopupPicker == null) {
								return false;
							}
							if (userGroupRoleFromPopupPicker.length() > 0) {
								// The picker result is tab-separated and field 1 is shown in the
								// confirmation. For example, "id\tAdmins" names 'Admins', so the
								// result must contain at least one tab.
								String[] userGroupRolenames = userGroupRoleFromPopupPicker
										.split("\t");
								message = new StringBuffer().append(
										"You have choosen to automatically assign all unmapped objects to \n'").append(
										userGroupRolenames[1].toString())
										.append(
												"'. Are you sure you want to do this?")
										.toString();
								MessageBox box1 = new MessageBox(shell,
										SWT.ICON_QUESTION | SWT.YES | SWT.NO);
								box1.setText(deploymentTitle);
								box1.setMessage(message);
								int answer2 = box1.open();
								if (answer2 == SWT.YES) {
									userGroupRoleMappingPane
											.createUGRMappingWithDefaultUGR(userGroupRoleFromPopupPicker);
									isCurrentSelectionValid = true;
								} else
									isCurrentSelectionValid = false;
							}
						} else {
							isCurrentSelectionValid = false;
						}
					}
				} else
					isCurrentSelectionValid = false;
				break;
			}
			// Unmapped objects always block this page. Otherwise, a limited export and duplicate
			// targets each add a line, and any line leads to a yes/no question.
			case ImportWizardSteps.DataStoreMappingStep: {
				if (!targetPlanningObjectsPane.isMappingComplete()) {
					message = "Some objects have not been mapped to the target environment. \n\nYou are not permitted to continue until all objects are mapped.";
					MessageBox box = new MessageBox(shell, SWT.OK
							| SWT.ICON_WARNING);
					box.setText(deploymentTitle);
					box.setMessage(message);
					box.open();
					return false;
				}

				boolean isLimitedExport = scanResult
						.isLimitedApplicationContents();
				message = "";
				if (isLimitedExport)
					message = "You are importing the results from a limited export.";
				// Example: a limited export that also has duplicates produces the limited-export
				// line, a blank line, the overwrite line, and then the final question.
				if (targetPlanningObjectsPane.hasDuplicates()) {
					if (message.length() > 0)
						message = new StringBuffer().append(message).append(
								"\n\n").toString();

					message = new StringBuffer()
							.append(message)
							.append("You are about to overwrite some objects.")
							.toString();

				}
				if (message.length() > 0) {
					message = new StringBuffer().append(message).append(
							"\n\nAre you absolutely sure you want to continue?")
							.toString();
					MessageBox box = new MessageBox(shell, SWT.ICON_QUESTION
							| SWT.YES | SWT.NO);
					box.setText(deploymentTitle);
					box.setMessage(message);

					int answer = box.open();
					if (answer == SWT.YES) {
						isCurrentSelectionValid = true;
					} else
						isCurrentSelectionValid = false;
				} else
					isCurrentSelectionValid = true;
				break;
			}
			case ImportWizardSteps.StatusPage: {
				isCurrentSelectionValid = true;
				break;
			}
			}
			break;
		}

		case OperationTypes.ViewExistingRequest: {
			switch (currentWizardStep) {
			case ViewExistingSteps.WelcomePage: {
				isCurrentSelectionValid = true;
				break;
			}
			// This page is accepted only once a request is selected in the list.
			case ViewExistingSteps.ExistingSelectionPage: {
				isCurrentSelectionValid = existingRequestsPane.getSelectedGuid() != null;
				break;
			}
			}
			break;
		}
		}

		return isCurrentSelectionValid;
	}

	/**
	 * Runs three phases in order, each on its own thread with its own flag: write the scan
	 * request, run the scan, and read the result. The UI thread polls each phase and updates the
	 * progress bar. Mapping from any earlier scan is dropped so later pages rebuild from the new
	 * result.
	 */
	private void scanImportLocation() {
		userGroupRoleMappingPane = null;
		orderID = "0";
		btnNext.setEnabled(false);
		// Also resets the three completion flags, so the waits below are not satisfied by a
		// previous scan.
		clearControls();
		drawProgressBar(grpWizardImportSelectionStep);
		lblProgress.setText(new StringBuffer().append(
				"Initialising folder scan of ").append(importLocation).append(
				"...").toString());
		try {
			Generator objGenerator = new Generator();
			scanRequestGuid = objGenerator.GuidGetString();
			ServerCommand requestWriteCommand = createRequestWriteCommand();
			Thread requestWriteThread = new Thread(requestWriteCommand,
					"Request Write Thread");

			Thread scanThread = new Thread(createScanCommand(), "Server Command");

			requestWriteThread.start();
			while (!isRequestWriteCompleted) {
				try {
					// User feedback
					reportProgress(ProgressType.REQUEST_WRITE);
					java.lang.Thread.sleep(500);
				} catch (InterruptedException e) {
					Logging.logError("Thread interrupted", e);
				}
			}
			if (requestWriteCommand.getException() != null)
				throw new InteroperabilityException(requestWriteCommand.getException());

			scanThread.start();
			// Ends when a progress row reports 100% or when the scan thread fails and sets the
			// flag itself.
			while (!isScanCompleted) {
				try {
					// User feedback
					reportProgress(ProgressType.REQUEST_SCAN);
					java.lang.Thread.sleep(1000);
				} catch (InterruptedException e) {
					Logging.logError("Thread interrupted", e);
				}
			}

			// The content is read only after the scan finishes, and the read thread parses it into
			// scanResult.
			ServerCommand readContentCommand = createReadContentCommand();
			Thread readContentThread = new Thread(readContentCommand,
					"Scan Result Thread");
			readContentThread.start();
			while (!isReadContentCompleted) {
				try {
					// User feedback
					reportProgress(ProgressType.REQUEST_READ_CONTENT);
					java.lang.Thread.sleep(500);
				} catch (InterruptedException e) {
					Logging.logError("Thread interrupted", e);
				}
			}

			// All three flags are true once the loops end, so this branch is taken. A read failure
			// stored by the command is rethrown as RuntimeException.
			if (isReadContentCompleted && isScanCompleted
					&& isRequestWriteCompleted) {
				if (readContentCommand.getException() != null) {
					throw new RuntimeException(readContentCommand
							.getException());
				}
				// If all four collections are empty, the user is asked to choose another location
				// and Next stays disabled.
				if (scanResult.getApplications().size() == 0
						&& scanResult.getMacros().size() == 0
						&& scanResult.getInterApplicationLinks().size() == 0
						&& scanResult.getLibraries().size() == 0)
					showMessage("There is nothing to display from this scan - please select another location");
				else {
					populateImportTree();
					btnNext.setEnabled(true);
				}

			} else
				Logging.logError("Failed to populate tree");
		} catch (COMException e) {
			throw new InteroperabilityException(e);
		}
	}

	/**
	 * Replaces any existing label and bar with new ones on the given group. The bar's 0 to 100
	 * range matches the percentages from the progress rows.
	 */
	private void drawProgressBar(Group group) {
		if (lblProgress != null)
			lblProgress.dispose();

		lblProgress = new Label(group, SWT.NONE);
		lblProgress.setBounds(new Rectangle(
				Constants.MID_PAGE_LABEL_BOUNDS.x + 30,
				Constants.MID_PAGE_LABEL_BOUNDS.y,
				Constants.MID_PAGE_LABEL_BOUNDS.width - 35,
				Constants.MID_PAGE_LABEL_BOUNDS.height - 40));

		if (progressBar != null)
			progressBar.dispose();

		progressBar = new ProgressBar(group, SWT.SMOOTH);
		progressBar.setBounds(new Rectangle(
				Constants.MID_PAGE_PROGRESS_BAR_BOUNDS.x + 30,
				Constants.MID_PAGE_PROGRESS_BAR_BOUNDS.y - 40,
				Constants.MID_PAGE_PROGRESS_BAR_BOUNDS.width - 80,
				Constants.MID_PAGE_PROGRESS_BAR_BOUNDS.height));
		progressBar.setMinimum(0);
		progressBar.setMaximum(100);
		progressBar.setVisible(true);
	}

	private ServerCommand createRequestWriteCommand() {
		return new ServerCommand() {
			public void run() {
				try {
					Ole32.CoInitialize(COINIT.MULTITHREADED);
					Helper objHelper = new Helper();
					Object eAdminDb = objHelper.EAdminDB();
					iDB objIDB = new iDB((DispatchPtr) eAdminDb);

					// The scan request is built from the package path saved when the location page
					// was accepted.
					objIDB.PlanningNetworkRequestWrite(RequestInformation
							.createScanRequest(importLocation),
							scanRequestGuid);
					isRequestWriteCompleted = true;
					Ole32.CoUninitialize();
				} catch (COMException e) {
					// Stored for the UI thread, which rethrows it after the wait.
					exception = e;
					isRequestWriteCompleted = true;
				}
			}

		};
	}

	private Runnable createScanCommand() {
		return new Runnable() {
			public void run() {
				try {
					Ole32.CoInitialize(COINIT.MULTITHREADED);
					Helper objHelper = new Helper();
					Object eAdminDb = objHelper.EAdminDB();
					iDB objIDB = new iDB((DispatchPtr) eAdminDb);
					objIDB.PlanningNetworkScan(scanRequestGuid);

					Ole32.CoUninitialize();
				} catch (COMException e) {
					// The flag is set before rethrowing so the UI wait loop ends; the exception
					// itself ends only this thread.
					isScanCompleted = true; // if the scan errors still finish
					// waiting so its error controls are shown
					throw new InteroperabilityException(e);
				}
			}
		};
	}

	/**
	 * Reads the request's status row first. Element 1 of the returned collection is a row array,
	 * with status at index 1 and detail at index 4. Only when the status is not "FAILED" is the
	 * content read and parsed into scanResult.
	 */
	private ServerCommand createReadContentCommand() {
		return new ServerCommand() {
			public void run() {
				try {
					Ole32.CoInitialize(COINIT.MULTITHREADED);
					Helper objHelper = new Helper();
					Object eAdminDb = objHelper.EAdminDB();

					Object[] scanRequestValues = (Object[]) new Helper()
							.idbPlanningNetworkRequestRead(scanRequestGuid)
							.getItemByIndex(1);
					String scanRequestStatus = (String) scanRequestValues[1];
					String requestDetail = (String) scanRequestValues[4];
					if (scanRequestStatus.equals("FAILED")) {
						String scanError = "The scan request failed.";
						// The detail is appended unless it is null or the text "null" in any case.
						// For example, detail "disk full" gives "The scan request failed.disk
						// full".
						if ((requestDetail != null)
								&& !requestDetail.toLowerCase().equals("null")) {
							scanError = new StringBuffer().append(scanError)
									.append(requestDetail).toString();
						}
						throw new RuntimeException(scanError);
					}

					iDB objIDB = new iDB((DispatchPtr) eAdminDb);

					String scanResultString = objIDB
							.PlanningNetworkRequestReadContent(scanRequestGuid);
					scanResult = new ScanResult();
					scanResult.hydrate(scanResultString);
					isReadContentCompleted = true;
					Ole32.CoUninitialize();
				} catch (Exception e) {
					// Any exception, including the FAILED case above, is stored for
					// scanImportLocation to rethrow after the wait.
					isReadContentCompleted = true; // if the read errors still
					// finish waiting so its error controls are shown
					exception = e;
				}
			}
		};
	}

	/**
	 * Loads the PAD model off the UI thread. isPADLoaded lets getPAD avoid joining once the model
	 * is ready.
	 */
	private Runnable createLoadPADCommand() {
		return new Runnable() {
			public void run() {
				try {
					Ole32.CoInitialize(COINIT.MULTITHREADED);
					oPad = new PAD();
					oPad.PopulateModel("");
					isPADLoaded = true;
					Ole32.CoUninitialize();
				} catch (COMException e) {
					throw new InteroperabilityException(e);
				}
			}

		};
	}

	// Stages: 0 = write request, 1 = scan, 2 = read content,
	// 5 = existing request details
	private void reportProgress(int progressType) {
		// The switch below is the body of this if, so the bar is redrawn on the current page's
		// group only when it is missing or its label has been disposed.
		if (progressBar == null || lblProgress.isDisposed())

			// redraw the progress bar on the current pane
			switch (operationType) {
			case OperationTypes.ExportWithData:
			case OperationTypes.ExportStructureOnly:

				drawProgressBar(exportObjectSelectionPane.getGroup());
				break;
			case OperationTypes.ImportToProduction:
				drawProgressBar(grpWizardImportSelectionStep);
				break;
			}
		flushEvents();
		switch (progressType) {
		case ProgressType.REQUEST_WRITE:
			lblProgress.setText("Writing request...");
			progressBar.setSelection(5);
			try {
				java.lang.Thread.sleep(100);
			} catch (InterruptedException e) {
				Logging.logError("Thread interrupted", e);
			}
			lblProgress.setText("Writing request...");
			break;

		// Each row gives its text in column 3, a percentage in column 4 (a String or a Double),
		// and its order id in column 0. Negative percentages leave the bar unchanged, and 100
		// marks the scan finished.
		case ProgressType.REQUEST_SCAN:
			List planningNetworkRequestProgress = RequestInformation
					.planningNetworkRequestProgressGetWithOrder(scanRequestGuid,
							orderID);

			if (planningNetworkRequestProgress != null) {

				int nNumRows = planningNetworkRequestProgress.size();
				for (int iRow = 0; iRow < nNumRows; iRow++) {
					Object[] row = (Object[]) planningNetworkRequestProgress
							.get(iRow);

					// Single-line text gets "..." appended; text with a newline is cut to at most
					// 15 characters, so "Reading\nfolders" shows "Reading\nfolder".
					if (row[3].toString().indexOf("\n") == -1)
						lblProgress.setText(new StringBuffer().append(
								row[3].toString()).append("...").toString());
					else
						lblProgress.setText(row[3].toString().substring(0,
								Math.min(15, row[3].toString().length())));
					Double progress;
					if (row[4] instanceof String)
						progress = Double.valueOf(((String) row[4]));
					else
						progress = (Double) row[4];
					if (progress.intValue() > -1) {
						int nPercent = progress.intValue();
						progressBar.setSelection(nPercent);
						if (nPercent == 100) {
							isScanCompleted = true;
						}
					}
					orderID = row[0].toString();
					try {
						java.lang.Thread.sleep(100);
					} catch (InterruptedException e) {
						Logging.logError("Thread interrupted", e);
					}
				}
			}
			break;

		case ProgressType.REQUEST_READ_CONTENT:
			lblProgress.setText("Reading content...");
			progressBar.setSelection(100);
			try {
				java.lang.Thread.sleep(500);
			} catch (InterruptedException e) {
				Logging.logError("Thread interrupted", e);
			}
			lblProgress.setText("Reading content...");
			break;

		// Starts from order "0" so the whole progress history of the selected request is shown.
		case ProgressType.REQUEST_VIEW_EXISTING:
			orderID = "0";
			List progress = RequestInformation
					.planningNetworkRequestProgressGetWithOrder(
							existingRequestsPane.getSelectedGuid(), orderID);
			showProgress(progress, "View Existing");

			break;
		}
	}

	/**
	 * Adds one table row per progress row with columns 3, 2 and 1, updates the final label from
	 * column 4, and then selects the last row. Column 4 must be a Double here. A null list adds a
	 * single "Initializing..." row.
	 */
	private void showProgress(List rs, String operatonName) {
		if (rs != null) {
			int nNumRows = rs.size();
			for (int iRow = 0; iRow < nNumRows; iRow++) {
				Object[] row = (Object[]) rs.get(iRow);
				orderID = row[0].toString(); // [0] bordid
				TableItem item = new TableItem(tableProgress, SWT.BORDER);
				item.setText(new String[] { row[3].toString(),
						row[2].toString(), row[1].toString() });

				Double progress = (Double) row[4];
				if (progress.intValue() > -1) {
					int nPercent = progress.intValue();
					lblFinalProgress.setText(new StringBuffer().append(
							operatonName).append(" progress: ").append(nPercent)
							.append("%").toString());
					// A row at 100 replaces the percentage text with "finished".
					if (nPercent == 100) {
						lblFinalProgress.setText(new StringBuffer().append(
								operatonName).append(" finished.").toString());
					}
				}
				try {
					java.lang.Thread.sleep(100);
				} catch (InterruptedException e) {
					Logging.logError("Thread interrupted", e);
				}
			}
			tableProgress.setSelection((tableProgress.getItemCount() - 1)); // Move
			// the
			// selection
			// to
			// the last
			// row
		} else {
			TableItem item = new TableItem(tableProgress, SWT.NONE);
			item.setText("Initializing...");
		}
	}

	/**
	 * Modal warning with the wizard title; it returns after the user presses OK.
	 */
	private void showMessage(String message) {
		MessageBox box = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK);
		box.setText(deploymentTitle);
		box.setMessage(message);
		box.open();
	}

	/**
	 * At step 0 in standalone mode the welcome page is shown so the user can pick an operation.
	 * Outside standalone mode with the welcome page turned off, the PAD thread starts here and the
	 * wizard jumps to step 1. It then dispatches to the wizard for the current operation.
	 */
	private void showWizardPage() {
		if (loadAsStandAlone
				&& currentWizardStep == 0) {
			welcomePane = new WelcomePane(shell);
			btnBack.setEnabled(false);
			btnFinish.setEnabled(false);
		} else if (currentWizardStep == 0
				&& !showWelcomeOnStart) {
			// dont show welcome if in wizard mode and its said to not show it
			padLoaderThread.start();
			currentWizardStep += 1;
		}
		switch (operationType) {
		case OperationTypes.ExportWithData:
		case OperationTypes.ExportStructureOnly:
			runPlanningExportWizard();
			break;
		case OperationTypes.ImportToProduction:
			runPlanningImportWizard();
			break;
		case OperationTypes.ViewExistingRequest:
			viewPreviouslyCreatedRequest();
			break;

		}
	}

	/**
	 * The check below disposes every view pane and returns false, so the pane for the current step
	 * is always built again.
	 */
	private void viewPreviouslyCreatedRequest() {

		if (!isViewExistingPaneInitialised()) {
			switch (currentWizardStep) {
			case ViewExistingSteps.WelcomePage:
				if (loadAsStandAlone)
					welcomePane = new WelcomePane(shell);
				else
					welcomePane = new WelcomePane(shell, operationType);
				break;
			case ViewExistingSteps.ExistingSelectionPage:
				existingRequestsPane = new ExistingRequestsPane(shell);
				break;
			// If the selected request cannot show progress, control falls through to the warnings
			// case and shows its errors and warnings instead.
			case ViewExistingSteps.StatusPage:
				if (existingRequestsPane.canShowProgress()) {
					progressWithTree = new ProgressWithTree(shell,
							operationType);
					progressWithTree.showProgressTree("View Existing");
					progressWithTree.reportProgress(existingRequestsPane.getSelectedGuid(), "View Existing", new ArrayList());
					break;
				}
				// otherwise show the warnings and errors
			case ViewExistingSteps.WarningsAndErrors:
				disableNavigation();
				String warningsGUID = getGUIDForWarningsDisplay();
				warningAndErrorsPane = new WarningAndErrorsPane(shell,
						warningsGUID, null);
				break;
			}
		}
		enableViewButtons();
	}

	/**
	 * Back on the selection page is available only in standalone mode, the only mode with a
	 * welcome page behind it.
	 */
	private void enableViewButtons() {
		switch (currentWizardStep) {
		case ViewExistingSteps.WelcomePage:
			btnBack.setEnabled(false);
			btnNext.setEnabled(true);
			btnFinish.setEnabled(false);
			btnNext.setFocus();
			break;
		case ViewExistingSteps.ExistingSelectionPage:
			btnBack.setEnabled(loadAsStandAlone);
			btnNext.setEnabled(true);
			btnFinish.setEnabled(false);
			btnNext.setFocus();
			break;
		case ViewExistingSteps.StatusPage:
			btnBack.setEnabled(true);
			btnNext.setEnabled(false);
			btnFinish.setEnabled(false);
			btnBack.setFocus();
			break;
		}
	}

	/**
	 * Hides the import panes and rebuilds the current step's pane, then sets the buttons for that
	 * step.
	 */
	private void runPlanningImportWizard() {
		if (!isImportWizardPaneInitialised())
			showImportWizardPane();
		enableImportButtons();
	}

	/**
	 * Finish is enabled only on DataStoreMappingStep. On the status page Cancel becomes "&Close"
	 * in standalone mode, which its handler treats as closing without a question.
	 */
	private void enableImportButtons() {

		switch (currentWizardStep) {
		case ImportWizardSteps.WelcomePage: {
			btnBack.setEnabled(false);
			btnNext.setEnabled(true);
			btnFinish.setEnabled(false);
			btnNext.setFocus();
			btnCancel.setText("&Cancel");
			break;
		}
		case ImportWizardSteps.ImportFileLocationStep: {
			btnBack.setEnabled(loadAsStandAlone);
			btnNext.setEnabled(true);
			btnFinish.setEnabled(false);
			btnNext.setFocus();
			btnCancel.setText("&Cancel");
			break;
		}

		case ImportWizardSteps.ImportObjectSelection: {
			btnBack.setEnabled(true);
			btnNext.setEnabled(true);
			btnFinish.setEnabled(false);
			btnNext.setFocus();
			btnCancel.setText("&Cancel");
			break;
		}

		case ImportWizardSteps.NameSpaceMappingStep: {
			btnBack.setEnabled(true);
			btnNext.setEnabled(true);
			btnFinish.setEnabled(false);
			btnNext.setFocus();
			btnCancel.setText("&Cancel");
			break;
		}

		case ImportWizardSteps.UserGroupRoleMappingStep: {
			btnBack.setEnabled(true);
			btnNext.setEnabled(true);
			btnFinish.setEnabled(false);
			btnNext.setFocus();
			btnCancel.setText("&Cancel");
			break;
		}
		case ImportWizardSteps.DataStoreMappingStep: {
			btnBack.setEnabled(true);
			btnNext.setEnabled(false);
			btnFinish.setEnabled(true);
			btnFinish.setFocus();
			btnCancel.setText("&Cancel");
			break;
		}

		case ImportWizardSteps.StatusPage: {
			btnBack.setEnabled(false);
			btnFinish.setEnabled(false);
			btnNext.setEnabled(false);
			btnCancel.setFocus();
			if (loadAsStandAlone)
				btnCancel.setText("&Close");
			else
				btnCancel.setText("&Cancel");
			break;
		}
		}
	}

	/**
	 * Builds the export pane for the current step unless an existing pane was shown again.
	 */
	private void runPlanningExportWizard() {
		if (!isExportWizardPaneInitialised())
			showExportWizardPane();

		enableExportButtons();
	}

	/**
	 * Finish is enabled only on LocationPage; on the status page all navigation is off and Cancel
	 * becomes "&Close" in standalone mode.
	 */
	private void enableExportButtons() {
		switch (currentWizardStep) {
		case ExportWizardSteps.WelcomePage: {
			btnBack.setEnabled(false);
			btnNext.setEnabled(true);
			btnFinish.setEnabled(false);
			btnNext.setFocus();
			btnCancel.setText("&Cancel");
			break;
		}
		case ExportWizardSteps.SelectionPage: {
			btnBack.setEnabled(loadAsStandAlone);
			btnNext.setEnabled(true);
			btnFinish.setEnabled(false);
			btnNext.setFocus();
			btnCancel.setText("&Cancel");
			break;
		}
		case ExportWizardSteps.LocationPage: {
			btnBack.setEnabled(true);
			btnFinish.setEnabled(true);
			btnNext.setEnabled(false);
			btnFinish.setFocus();
			btnCancel.setText("&Cancel");
			break;
		}
		case ExportWizardSteps.StatusPage: {
			btnBack.setEnabled(false);
			btnFinish.setEnabled(false);
			btnNext.setEnabled(false);
			if (loadAsStandAlone)
				btnCancel.setText("&Close");
			else
				btnCancel.setText("&Cancel");

			break;
		}
		}

	}

	/**
	 * Each time this runs while a welcome pane exists, the pane's "show again" choice is saved
	 * before the pane is disposed.
	 */
	private boolean isViewExistingPaneInitialised() {
		boolean isVisible = false;
		if (welcomePane != null) {
			setValueOnRegistry(welcomePane.showAgain());
			welcomePane.dispose();
		}
		if (existingRequestsPane != null) {
			existingRequestsPane.dispose();
		}
		if (progressWithTree != null) {
			progressWithTree.dispose();
		}
		if (warningAndErrorsPane != null)
			warningAndErrorsPane.setVisible(false);
		return isVisible;
	}

	/**
	 * Hides every import pane and returns false, so the current step's pane is always rebuilt. The
	 * user/group/role pane stays visible when that is the current step, so its cached mapping can
	 * be shown again.
	 */
	private boolean isImportWizardPaneInitialised() {
		boolean isVisible = false;
		if (welcomePane != null) {
			setValueOnRegistry(welcomePane.showAgain());
			welcomePane.setVisible(isVisible);
		}
		if (importDeploymentPackageSelectionPane != null)
			importDeploymentPackageSelectionPane.setVisible(isVisible);

		if (grpHeader != null) {
			grpHeader.dispose();
		}
		if (grpWizardImportSelectionStep != null) {
			grpWizardImportSelectionStep.setVisible(isVisible);
		}
		if (nameSpaceMappingPane != null)
			nameSpaceMappingPane.setVisible(isVisible);
		if (userGroupRoleMappingPane != null
				&& currentWizardStep != ImportWizardSteps.UserGroupRoleMappingStep)
			userGroupRoleMappingPane.setVisible(isVisible);
		if (targetPlanningObjectsPane != null)
			targetPlanningObjectsPane.setVisible(isVisible);
		return isVisible;
	}

	/**
	 * Hides all export panes, then shows an existing welcome or selection pane again and returns
	 * true, so the earlier selection is kept. The location pane is disposed on its step and false
	 * makes the caller build a new one.
	 */
	private boolean isExportWizardPaneInitialised() {
		boolean isVisible = false;
		if (welcomePane != null) {
			setValueOnRegistry(welcomePane.showAgain());
			welcomePane.setVisible(isVisible);
		}

		if (exportObjectSelectionPane != null)
			exportObjectSelectionPane.setVisible(isVisible);
		if (exportLocationPane != null) {
			exportLocationPane.setVisible(isVisible);
		}
		switch (currentWizardStep) {
		case ExportWizardSteps.WelcomePage:
			if (welcomePane != null) {
				isVisible = true;
				welcomePane.setVisible(isVisible);
			}
			break;
		case ExportWizardSteps.SelectionPage:
			if (exportObjectSelectionPane != null) {
				isVisible = true;
				exportObjectSelectionPane.setVisible(isVisible);
			}
			break;
		case ExportWizardSteps.LocationPage:
			if (exportLocationPane != null) {
				exportLocationPane.dispose();
			}
			break;
		}
		return isVisible;
	}

	/**
	 * Stores "1" when the welcome page should be shown again and "0" otherwise, under the current
	 * deploymentType. A COM failure is only logged.
	 */
	private void setValueOnRegistry(boolean showWelcomeAgain) {
		String value = "1";
		try {
			Ole32.CoInitialize(COINIT.MULTITHREADED);
			Helper objHelper = new Helper();
			String deploymentValue = "1";

			if (showWelcomeAgain)
				deploymentValue = "1";
			else
				deploymentValue = "0";

			objHelper.SetShowDeploymentWelcomePaneFromRegistry(deploymentType,
					deploymentValue);
			Ole32.CoUninitialize();
		} catch (COMException e) {
			Logging.logError(
					"Unable to update value in registy for Show in Future", e);
		}
	}

	private void showImportWizardPane() {

		switch (currentWizardStep) {
		case ImportWizardSteps.WelcomePage:
			if (loadAsStandAlone)
				welcomePane = new WelcomePane(shell);
			else
				welcomePane = new WelcomePane(shell, operationType);
			break;
		case ImportWizardSteps.ImportFileLocationStep:
			importDeploymentPackageSelectionPane = new ImportDeploymentPackageSelectionPane(
					shell);
			break;
		case ImportWizardSteps.ImportObjectSelection:
			// The header and group are built first, because the scan's progress bar and the import
			// tree are placed on grpWizardImportSelectionStep.
			initialiseImportObjectSelectionPane();
			shell.setCursor(cursorWait);
			scanImportLocation();
			shell.setCursor(cursorArrow);
			break;
		case ImportWizardSteps.NameSpaceMappingStep:
			nameSpaceMappingPane = new NameSpaceMappingPane(shell);
			shell.setCursor(cursorWait);
			nameSpaceMappingPane.populateNamespaceMappingTable(scanResult);
			shell.setCursor(cursorArrow);
			break;
		case ImportWizardSteps.UserGroupRoleMappingStep:
			shell.setCursor(cursorWait);
			// A pane kept from an earlier visit with cached user information is shown again.
			// Otherwise the mapping is built from the namespace map; after a new scan the pane is
			// null, so it is always rebuilt.
			if (userGroupRoleMappingPane != null) {
				String cachedUserInformation = userGroupRoleMappingPane
						.getCachedUserInformation();
				if (cachedUserInformation.length() > 0) {
					userGroupRoleMappingPane.populateUGRMappingTable();
					userGroupRoleMappingPane.setVisible(true);
				} else
					showUserGroupRoleInformation();
			} else {
				showUserGroupRoleInformation();
			}
			shell.setCursor(cursorArrow);
			break;
		case ImportWizardSteps.DataStoreMappingStep:
			// getPAD may block here until the loader thread has finished.
			targetPlanningObjectsPane = new TargetPlanningObjectsPane(shell,
					getPAD(), scanResult.isLimitedApplicationContents());
			shell.setCursor(cursorWait);
			// ecAnalystLibraries is filled by the loader thread started when the selection page
			// was accepted; without a selected library, null is passed.
			if (isLibraryIncludedForImport)
				targetPlanningObjectsPane
						.setLibrariesList(ecAnalystLibraries);
			else
				targetPlanningObjectsPane.setLibrariesList(null);

			targetPlanningObjectsPane
					.createDatastoreMapping(selectedTreeItems);

			targetPlanningObjectsPane.populateWithDatastoreInformation();
			shell.setCursor(cursorArrow);

			break;
		case ImportWizardSteps.StatusPage:
			progressWithTree = new ProgressWithTree(shell, operationType);
			break;

		}
	}

	/**
	 * Uses the namespace page's source-to-target map, which exists because Next reaches this page
	 * only when namespaces are available.
	 */
	private void showUserGroupRoleInformation() {
		userGroupRoleMappingPane = new UserGroupRoleMappingPane(shell);
		Map sourceTargetMap = nameSpaceMappingPane.getSourceTargetMap();

		UserInformation sourceUserInformation = scanResult.getUserInfo();

		userGroupRoleMappingPane.createUGRMapping(sourceUserInformation,
				sourceTargetMap);

		userGroupRoleMappingPane.populateUGRMappingTable();
	}

	/**
	 * The tree is rebuilt in a Runnable queued with asyncExec, which runs on a later event pump in
	 * the UI thread. The call itself returns before the tree exists.
	 */
	private void populateImportTree() {
		display.asyncExec(new Runnable() {
			public void run() {
				if (scanResult != null) {
					clearControls();
					if (grpWizardImportSelectionStep != null) {
						grpWizardImportSelectionStep.dispose();
						grpWizardImportSelectionStep = new Group(shell, SWT.NONE);
						grpWizardImportSelectionStep
								.setBounds(Constants.WIZARD_CONTENT_BOUNDS_NO_IMAGE);
					}
					// The tree is rebuilt on a new group, with macros, inter-application links,
					// applications and libraries added in that order, and it is scrolled to its
					// first top-level item.
					importSelectionTree = new Tree(
							grpWizardImportSelectionStep, SWT.BORDER
							| SWT.V_SCROLL | SWT.H_SCROLL | SWT.CHECK);
					importSelectionTree.setBounds(new Rectangle(
							Constants.WIZARD_SELECTION_TREE.x, 
							Constants.WIZARD_SELECTION_TREE.y, 
							Constants.WIZARD_SELECTION_TREE.width, 
							Constants.WIZARD_SELECTION_TREE.height - 30));

					importSelectionTree.setVisible(true);
					addListenersToImportTree();
					ImportSelection objImportSelection = new ImportSelection();
					Macros macros = scanResult.getMacros();
					objImportSelection.addMacrosToImportTree(
							importSelectionTree, macros, scanResult
							.getSourceSystemName());
					InterApplicationLinks interApplicationLinks = scanResult.getInterApplicationLinks();
					objImportSelection.addInterApplicationLinksToImportTree(
							importSelectionTree, interApplicationLinks, scanResult
							.getSourceSystemName());
					Applications applications = scanResult.getApplications();
					objImportSelection.addApplicationsToImportTree(
							importSelectionTree, applications,
							scanResult.getSourceSystemName());
					Libraries libraries = scanResult.getLibraries();
					objImportSelection.addAnalystLibrariesToImportTree(
							importSelectionTree, libraries);
					importSelectionTree.setTopItem(importSelectionTree
							.getItem(0));
				}
			}
		});
		display.update();
	}

	/**
	 * Replaces the header and content groups; the title font is disposed with its label, because
	 * an SWT Font must be released explicitly.
	 */
	private void initialiseImportObjectSelectionPane() {
		if (grpHeader != null)
			grpHeader.dispose();
		if (grpWizardImportSelectionStep != null)
			grpWizardImportSelectionStep.dispose();

		grpHeader = new Group(shell, SWT.NONE);
		grpHeader.setBounds(Constants.WIZARD_TITLE_CONTAINER_PANEL);
		grpHeader.setBackground(display.getSystemColor(SWT.COLOR_WHITE));

		final Label titleLabel = new Label(grpHeader, SWT.NONE);
		Font fBigTitle = new Font(display, "Courier", 10, SWT.BOLD);

		titleLabel.setFont(fBigTitle);

		titleLabel.setText("Import Object Selection");
		titleLabel.addDisposeListener(e -> fBigTitle.dispose());
		titleLabel.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
		titleLabel.setBackground(display.getSystemColor(SWT.COLOR_WHITE));

		titleLabel.setBounds(24, 20, 400, 20);

		Label label = new Label(grpHeader, SWT.NONE);
		label.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
		label.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		label.setText("What would you like to import?");

		label.setBounds(40, 40, 580, 20); 
		
		
		grpWizardImportSelectionStep = new Group(shell, SWT.NONE);
		grpWizardImportSelectionStep.setBounds(Constants.WIZARD_CONTENT_BOUNDS_NO_IMAGE);

	}

	/**
	 * Copies the clicked item's checked state to its whole subtree. If its parent was checked, the
	 * parent and the tree's first item are then unchecked.
	 */
	final void treeSelectEvent(TreeItem treeItem) {
		if (treeItem != null) {
			selectAllChildItems(treeItem);

			TreeItem parent = treeItem.getParentItem();
			if ((parent != null) && parent.getChecked()) {
				parent.setChecked(false);
				if (importSelectionTree.getItem(0) != null)
					importSelectionTree.getItem(0).setChecked(false);
			}
		}
	}

	/**
	 * For an item with children, each pass applies the item's own state to its whole subtree; for
	 * a leaf the loop does not run.
	 */
	private void selectAllChildItems(TreeItem treeItem) {

		for (int iChild = 0; iChild < treeItem.getItemCount(); iChild++) {
			setItemChecked(treeItem, treeItem.getChecked());
		}
	}

	/**
	 * Sets the item and then recurses into each child with the item's new state, so every
	 * descendant ends up matching it.
	 */
	private void setItemChecked(TreeItem treeItem, boolean checked) {
		treeItem.setChecked(checked);
		for (int iChild = 0; iChild < treeItem.getItemCount(); iChild++) {
			setItemChecked(treeItem.getItem(iChild), treeItem.getChecked());
		}
	}

	// Adds mouse and key listeners to the import tree
	private void addListenersToImportTree() {

		// The item under the pointer comes from the event when set, or otherwise from a hit test
		// at the click point.
		importSelectionTree.addListener(SWT.MouseDown, new Listener() {
			public void handleEvent(Event event) {
				Point p = new Point(event.x, event.y);
				TreeItem tNode = null;
				if (event.item != null) {
					tNode = (TreeItem) event.item;
				} else {
					tNode = importSelectionTree.getItem(p);
				}
				treeSelectEvent(tNode);
			}
		});

		importSelectionTree.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				if (e.keyCode == ' '
						&& importSelectionTree.getSelection().length > 0) {
					// on key press the checked state in the tree has not been
					// updated yet, so the logic is reversed
					TreeItem selectedItem = importSelectionTree.getSelection()[0];
					boolean isChecked = selectedItem.getChecked();
					// The item is flipped only while treeSelectEvent copies its state to the
					// subtree, then restored, so the tree's own toggle after the key press gives
					// the item that same new state.
					selectedItem.setChecked(!isChecked);

					treeSelectEvent(selectedItem);
					selectedItem.setChecked(isChecked);
				}
			}

		});
	}

	/**
	 * Leaves Cancel enabled so the user can still close the wizard from the warnings page.
	 */
	private void disableNavigation() {
		btnNext.setEnabled(false);
		btnBack.setEnabled(false);
		btnFinish.setEnabled(false);
	}

	/**
	 * Joins the ids with tabs and no trailing tab. For example, ["a","b","c"] gives "a\tb\tc" and
	 * an empty list gives "". Each element must be a String.
	 */
	protected String getObjectIdsFromList(List ids) {
		String retString = "";
		int nCount = ids.size();
		for (int i = 0; i < nCount; i++) {
			if ((nCount - 1) == i)
				retString = new StringBuffer().append(retString).append(
						(String) ids.get(i)).toString();
			else
				retString = new StringBuffer().append(retString).append(
						(String) ids.get(i)).append("\t").toString();
		}
		return retString;
	}

	/**
	 * Next is disabled while the export tree is filled from the PAD model, which may first wait
	 * for the loader thread.
	 */
	private void showExportWizardPane() {

		switch (currentWizardStep) {
		case ExportWizardSteps.WelcomePage:
			if (loadAsStandAlone)
				welcomePane = new WelcomePane(shell);
			else
				welcomePane = new WelcomePane(shell, operationType);
			break;
		case ExportWizardSteps.SelectionPage:
			btnNext.setEnabled(false);
			exportObjectSelectionPane = new ExportObjectSelectionPane(shell);
			shell.setCursor(cursorWait);
			try {
				exportObjectSelectionPane.populateExportTree(getPAD());
			} catch (COMException e) {
				throw new InteroperabilityException(e);
			}
			shell.setCursor(cursorArrow);
			btnNext.setEnabled(true);
			break;
		case ExportWizardSteps.LocationPage:
			exportLocationPane = new ExportLocationPane(shell);
			btnNext.setEnabled(true);
			break;
		case ExportWizardSteps.StatusPage:
			progressWithTree = new ProgressWithTree(shell, operationType);
			break;
		}
	}

	/**
	 * Joins the loader thread only while the model is not yet marked loaded; an interrupt while
	 * waiting becomes a RuntimeException.
	 */
	private PAD getPAD() {
		if (!isPADLoaded) {
			try {

				padLoaderThread.join();
			} catch (InterruptedException e) {
				throw new RuntimeException("Thread to load PAD was interrupted", e);
			}
		}
		return oPad;
	}

	/**
	 * Back and Cancel are left as they are; the kickOff methods set them separately.
	 */
	protected void disableAllButtons() {
		btnNext.setEnabled(false);
		btnHelp.setEnabled(false);
		btnFinish.setEnabled(false);
	}

	/**
	 * Resets the scan phase flags and disposes the progress controls and the old import tree
	 * before a new scan or a rebuilt tree.
	 */
	private void clearControls() {
		isReadContentCompleted = false;
		isRequestWriteCompleted = false;
		isScanCompleted = false;

		if (progressBar != null)
			progressBar.dispose();

		if (lblProgress != null)
			lblProgress.dispose();

		if (importSelectionTree != null)
			importSelectionTree.dispose();

	}

	/**
	 * Runs on its own thread. On a COM failure the list stays null, so the data store page gets no
	 * libraries.
	 */
	private Runnable createLoadLibrariesCommand() {
		return new Runnable() {
			public void run() {
				try {
					Ole32.CoInitialize(COINIT.MULTITHREADED);
					Helper objHelper = new Helper();
					ecAnalystLibraries = objHelper.GetAnalystLibraries();
					Ole32.CoUninitialize();
				} catch (COMException e) {
					// Failed to load the libraries - This will not show them in
					// any list
					Logging.logError("Unable to load Analyst Libraries", e);
					ecAnalystLibraries = null;
				}
			}

		};

	}

}
