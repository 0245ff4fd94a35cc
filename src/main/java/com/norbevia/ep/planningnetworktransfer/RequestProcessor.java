/*
 * Base class for request processors. The constructor creates Progress and the COM helper objects.
 * processRequest stores the GUID, the passport and the request in fields, assigns the passport to
 * the current thread, reports RUNNING and then runs the subclass's process(). Its finally block
 * always marks progress complete and reports COMPLETE. Every Throwable is logged and absorbed, so
 * callers never see a failure. The helpers send status, progress and errors through Utils, keyed
 * by requestGUID, so they depend on processRequest having set that field first.
 */
package com.norbevia.ep.planningnetworktransfer;

import com.norbevia.ep.filehelper.Helper;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.planningnetworkindex.requests.Request;
import com.norbevia.ep.planningnetworkindex.requests.enumerations.RequestStatus;
import com.norbevia.ep.planningnetworktransfer.progress.Progress;
import com.norbevia.ep.pnhelper.AnalystHelper;
import com.norbevia.ep.pnhelper.CAMHelper;
import com.norbevia.ep.pnhelper.CMHelper;
import com.norbevia.ep.pnhelper.DDLHelper;
import com.norbevia.ep.tablenamehelper.TableNameHelper;

import java.util.Iterator;

import org.jawin.COMException;

public abstract class RequestProcessor {
	protected String requestGUID;
	protected Request request;
	protected String passportID;
	protected Helper fileHelper;
	protected com.norbevia.ep.pnhelper.Helper pnHelper;
	protected CAMHelper camHelper;
	protected CMHelper cmHelper;
	protected DDLHelper ddlHelper;
	protected AnalystHelper analystHelper;
	protected Progress progress;
	protected TableNameHelper tableNameHelper;

	public RequestProcessor() {
		progress = new Progress();

		try {
			fileHelper = new Helper();
			pnHelper = new com.norbevia.ep.pnhelper.Helper();
			camHelper = new CAMHelper();
			cmHelper = new CMHelper();
			ddlHelper = new DDLHelper();
			analystHelper = new AnalystHelper();
			tableNameHelper = new TableNameHelper();
		} catch (COMException e) {
			throw new InteroperabilityException("Unable to create helper components", e);
		}
	}

	/**
	 * Subclasses do their work here, after the request fields have been set.
	 */
	protected abstract void process();

	public void processRequest(String requestGUID, String passportID, Request request) {
		try {
			this.requestGUID = requestGUID;
			this.passportID = passportID;
			this.request = request;

			try {
				// A COM failure here is wrapped and then absorbed by the catch below, so process()
				// is skipped but COMPLETE is still reported.
				camHelper.SetPassportIdForThread(passportID);
				camHelper.SetServerExecutionContextFlag();
			} catch (COMException e) {
				throw new InteroperabilityException("Unable to assign passport ID to the thread.", e);
			}
    	    
			// Set before RUNNING so that status is written with 2.0.
			progress.setProgress(2.0);

			updateStatus(RequestStatus.RUNNING);
			process();
		}

		catch (Throwable e) {
			// Also catches Errors; the failure is logged at severity 1 and not rethrown.
			logAndAbsorbException("Request failed", e);
		}
    	    
		finally
		{
			progress.setComplete();
			updateStatus(RequestStatus.COMPLETE);
		}
	}

	void updateStatus(RequestStatus status) {
		Utils.updateStatus(requestGUID, status, progress.getCurrentProgress());
	}

	void progressAdd(String objectGuid, String status, int severity) {
		Utils.progressAdd(requestGUID, objectGuid, status, progress.getCurrentProgress(), severity);
	}

	void progressAdd(String status, int severity) {
		Utils.progressAdd(requestGUID, "", status, progress.getCurrentProgress(), severity);
	}

	/**
	 * Unlike the two overloads above, this one and the next also move the stored progress to the
	 * given value.
	 */
	void progressAdd(String status, double progressStatus, int severity) {
		progress.setProgress(progressStatus);
		Utils.progressAdd(requestGUID, "", status, progressStatus, severity);
	}

	void progressAdd(String objectGuid, String status, double progressStatus, int severity) {
		progress.setProgress(progressStatus);
		Utils.progressAdd(requestGUID, objectGuid, status, progressStatus, severity);
	}

	void logAndAbsorbException(String message, Throwable t)
	{
		logAndAbsorbException(message, t, 1);
	}

	/**
	 * Logs the error, writes the request's failure note and adds a progress entry "message:
	 * exception" at the current progress.
	 */
	void logAndAbsorbException(String message, Throwable t, int severity)
	{
		Utils.logError(message, t);
		Utils.updateFailureNote(requestGUID, message, t);
		progressAdd(message+": "+t.toString(), severity);
	}

	/**
	 * The object GUID prefixes only the log text, and the severity is fixed at 1.
	 */
	void logAndAbsorbException(String objectGuid, String message, Throwable t)
	{
		Utils.logError(objectGuid+": "+message, t);
		Utils.updateFailureNote(requestGUID, message, t);
		progressAdd(objectGuid, message+": "+t.toString(), 1);
	}

	String getItemsAsDelimitedString(Iterator items)
	{
		StringBuffer builder = new StringBuffer();
		for (Iterator iterator = items; iterator.hasNext();) {
			// Items must be Strings, otherwise the cast throws ClassCastException.
			String item = (String)iterator.next();
			builder.append(item+"\r\n");
		}
		// trim drops the trailing CRLF, so ["a","b"] gives "a\r\nb" and an empty iterator gives
		// "". It also strips outer whitespace from the first and last items.
		return builder.toString().trim();
	}

	String readFile(String filename)
	{
		try {
			// Unicode files go through ReadUnicodeFile with -1, as in Main; other files are read
			// without truncation.
			if (fileHelper.IsFileUnicode(filename))
				return fileHelper.ReadUnicodeFile(filename, -1);
			else
				return fileHelper.ReadFileWithoutTruncation(filename);
		} catch (COMException ce) {
			throw new InteroperabilityException(ce);
		}
	}
}
