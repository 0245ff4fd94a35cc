/*
 * Sends progress messages, request status changes and failure notes to the planning network
 * helper, and also echoes progress and status lines to standard output. It writes errors to an
 * error logger and standard error. The helper calls share one Content Manager connection document,
 * which is built from the config helper on first use and then cached in a static field. COM
 * failures from the helper, the logger or the config helper are rethrown as
 * InteroperabilityException. Stack traces, including their cause chains, are flattened to text
 * before they are logged or attached to a request. The class also supplies directory and file
 * filters and a backslash-to-'#' substitution for object names.
 */
package com.norbevia.ep.planningnetworktransfer;

import com.norbevia.ep.cfgapicom.ComCCLConfigHelper;
import com.norbevia.ep.connectiondocument.Document;
import com.norbevia.ep.eperrorlogger.ErrorLogger;
import com.norbevia.ep.guidhelper.Generator;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.planningnetworkindex.requests.enumerations.RequestStatus;
import com.norbevia.ep.pnhelper.Helper;

import java.io.File;
import java.io.FileFilter;

import org.jawin.COMException;

/*
 * Utils handles messaging and formatting related tasks to be used from within the serialized export/deploy classes.
 * The progressAdd static method helps provide a centralized location for processing the progress update messages
 * and also formatting of the input parameters. 
 */
public class Utils {
	/**
	 * Stays null until a connection document has been hydrated, and then is reused by every later
	 * progress, status and failure-note call.
	 */
	private static Document connDoc = null;
	private static ErrorLogger logger = null;
	/**
	 * Accepts only directories, so the folder scans in Scan skip plain files.
	 */
	public static final FileFilter folderFilter;
	static {
		folderFilter = new FileFilter() {
			public boolean accept(File pathname) {
				return pathname.isDirectory();
			}
		};
	}
	public static final FileFilter fileFilter;
	static {
		fileFilter = new FileFilter() {
			public boolean accept(File pathname) {
				return pathname.isFile();
			}
		};
	}
	public static void progressAdd(String parentRequestGuid,
			String agentRequestGuid, String message, double percentComplete,
			int severity, String severityLabelText1, String severityLabelText2,
			String reportURL) {
		try {
			Helper pnHelper = new Helper();
			// Only an empty string is swapped for the null GUID; a null agent GUID is passed
			// through unchanged.
			if ("".equals(agentRequestGuid))
				agentRequestGuid = new Generator().getNullGUID();
			pnHelper.ProgressAdd(contentManagerConnectionDocument(),
					parentRequestGuid, agentRequestGuid, "", message,
					percentComplete, severity, severityLabelText1,
					severityLabelText2, reportURL);
			// A percentage of -1 prints the message with no percentage. Any other value is rounded
			// to one decimal place: 42.37 gives Math.round(423.7) = 424, printed as 42.4.
			if (percentComplete == -1) {
				System.out.println(agentRequestGuid + ": " + message);
			} else {
				System.out.println(agentRequestGuid + " "
						+ (Math.round(percentComplete * 10) / 10d) + "%: "
						+ message);
			}
		} catch (COMException comEx) {
			throw new InteroperabilityException(comEx);
		}
	}

	public static void progressAdd(String parentRequestGuid,
			String agentRequestGuid, String message, double percentComplete,
			int severity) {
		// Sends empty strings for both severity labels and the report URL.
		progressAdd(parentRequestGuid, agentRequestGuid, message,
				percentComplete, severity, "", "", "");
	}

	public static void updateStatus(String agentRequestGuid,
			RequestStatus requestStatus, double percentComplete) {
		try {
			Helper pnHelper = new Helper();
			// Only the status code goes to the helper; percentComplete is used just for the
			// printed line.
			pnHelper.UpdateRequestStatus(contentManagerConnectionDocument(),
					agentRequestGuid, requestStatus.getStatus());
			System.out.println(agentRequestGuid + " "
					+ (Math.round(percentComplete * 10) / 10d) + "%: "
					+ requestStatus);
		} catch (COMException comEx) {
			throw new InteroperabilityException(comEx);
		}
	}

	public static Document contentManagerConnectionDocument() {
		try {
			if (connDoc == null) {
				// use the ccl config helper to get the connection document data to build the connection document
				ComCCLConfigHelper cclHelper = new ComCCLConfigHelper();
				Document doc = new Document();
				String connDocString = cclHelper.getCMConnectionDocument();
				// The document is cached only after hydration succeeds, so a failure here is
				// retried on the next call.
				if (connDocString == null)
					throw new RuntimeException("The connection information to the Content Manager store was not found");
				doc.Hydrate(connDocString);
				connDoc = doc;
			}
			return connDoc;
		} catch (COMException comEx) {
			throw new InteroperabilityException("Unable to determine the connection information for the Content Manager database", comEx);
		}
	}

	private static void logError(String sourceComponent, int severity,
			String errorMessage, int errorCode, String errorResolution,
			String technicalDetails, String errorDetails, String countryCode,
			String languageCode) {
		// The logger is created on first use and kept for all later calls.
		if (logger == null) {
			try {
				logger = new ErrorLogger();
			} catch (COMException comEx) {
				throw new InteroperabilityException(
						"Unable to create the logging component", comEx);
			}
		}
		try {
			logger.log(sourceComponent, severity, errorMessage, errorCode,
					errorResolution, technicalDetails, errorDetails,
					languageCode, countryCode, false, false);
		} catch (COMException comEx) {
			throw new InteroperabilityException(
					"Unable to log message:\n\n" + errorMessage, comEx);
		}
	}

	public static void logError(String errorMessage) {
		// Uses severity 1, error code 0 and single-space placeholders for the detail fields.
		logError("Planning Network Transfer", 1, errorMessage, 0,
				"Planning Network Transfer", " ", " ", " ", " ");
	}

	public static void logError(String errorMessage, Throwable t) {
		StringBuffer stackBuffer = new StringBuffer();
		serializeStackTrace(t, stackBuffer);
		String stackTrace = stackBuffer.toString();
		// The message and the flattened trace are joined by a blank line, and the same text is
		// also written to standard error.
		logError("Planning Network Transfer", 1, errorMessage + "\n\n"
				+ stackTrace, 0, "Planning Network Transfer", " ", " ", " ",
				" ");
		System.err.print(errorMessage + "\n\n" + stackTrace);
	}

	private static void serializeStackTrace(Throwable t, StringBuffer buffer) {
		StackTraceElement[] elements = t.getStackTrace();
		int maxElements = elements.length;
		// At most 50 frames are written per throwable. With 73 frames, 50 are listed and the trace
		// ends with "... 23 more".
		int maxElementsToDisplay = Math.min(maxElements, 50);
		buffer.append("Caused by: ");
		buffer.append(t.getClass().getName());
		buffer.append(": ");
		buffer.append(t.getMessage());
		buffer.append("\r\n");
		for (int i = 0; i < maxElementsToDisplay; i++) {
			buffer.append("\tat ");
			// With no file name, StackTraceElement.toString would drop the line number, so the
			// frame is built by hand to keep it.
			if (elements[i].getFileName() == null)
				buffer.append(elements[i].getClassName() + "."
						+ elements[i].getMethodName() + "(line "
						+ elements[i].getLineNumber() + ")");
			else
				buffer.append(elements[i].toString());
			buffer.append("\r\n");
		}
		int numUnshownElements = maxElements - maxElementsToDisplay;
		if (numUnshownElements > 0) {
			buffer.append("\t");
			buffer.append("... " + numUnshownElements + " more");
			buffer.append("\r\n");
		}
		// Each cause is appended after its parent with its own "Caused by:" header, and the
		// outermost throwable gets that header too.
		Throwable causalT = t.getCause();
		if (causalT != null)
			serializeStackTrace(causalT, buffer);
	}

	public static void updateFailureNote(String agentRequestGuid,
			String description, Throwable t) {
		try {
			Helper pnHelper = new Helper();
			StringBuffer stackBuffer = new StringBuffer();
			serializeStackTrace(t, stackBuffer);
			String stackTrace = stackBuffer.toString();
			pnHelper.AppendRequestFailureNote(
					contentManagerConnectionDocument(), agentRequestGuid,
					description + "\r\n\r\n" + stackTrace);
		} catch (Exception comEx) {
			throw new InteroperabilityException(comEx);
		}
	}

	public static String escapeObjectNameForFileSystem(String objectName) {
		// The regex "\\\\" matches a single backslash, so "a\b" becomes "a#b".
		return objectName.replaceAll("\\\\", "#");
	}
	
	public static String unEscapeObjectNameForFileSystem(String objectName) {
		// Every '#' becomes a backslash, including any '#' that was already in the name before
		// escaping.
		return objectName.replaceAll("#", "\\\\");
	}
}
