package com.norbevia.ep.planningnetworktransfer;

import com.norbevia.ep.eadmindb.iDB;
import com.norbevia.ep.filehelper.Helper;
import com.norbevia.ep.planningnetworkindex.exceptions.InteroperabilityException;
import com.norbevia.ep.planningnetworkindex.requests.Request;
import com.norbevia.ep.planningnetworkindex.requests.RequestFactory;
import com.norbevia.ep.planningnetworkindex.requests.enumerations.RequestStatus;
import com.norbevia.ep.planningnetworktransfer.exceptions.ArgumentsException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.jawin.COMException;

/**
 * This is the main class for planningnetworktransfer application.
 */
public class Main
{
	static String validMethodNames = "export, import, scan, upload";

	private static String appName = "planningnetworktransfer";
	private static Properties properties = null;
	private static boolean propertiesFailed = false;

	/**
	 * Returns null when the properties file is absent or unreadable, or when the key is not set.
	 * The file is read once, from the working directory, and cached on first success.
	 */
	public static String propertyValue(String property)
	{
		if (propertiesFailed)
			return null;

		if (properties == null)
		{
			Properties p = new Properties();
			String propertyFile = appName+".properties";
			try {
				p.load(new FileInputStream(propertyFile));
			} catch(FileNotFoundException fnfe) {
				// A failed load leaves properties null, so every later call tries the file again.
				propertiesFailed = false;
				//Note: It's valid for the properties file to be missing.
				return null;
			} catch (IOException ex) {
				propertiesFailed = false;
				//Note: It's valid for the properties file to be missing.
				return null;
			}
			properties = p;
		}

		return properties.getProperty(property);
	}

	/**
	 * Whenever this executable runs, it has to do the following:
	 * 1. Update the request status to show that the request is running
	 * 2. Read the request into memory
	 * 3. Process the request
	 * 4. Update the request status to show that the request is done, whether there was an error or not
	 */
	public static void main(String[] args)
	{
		try {
			if (args.length != 3)
				throw new ArgumentsException("There were "+args.length+" arguments, but 3 were expected.");

			// The expected arguments, in order, are verb, request GUID and passport ID; any other
			// count is rejected before the request status is touched.
			String verb = args[0];
			String requestGUID = args[1];
			String passportID = args[2];
			
			Utils.updateStatus(requestGUID, RequestStatus.EXAMINING_REQUEST, 1.00);

			try {
				// For upload, the third argument holds a file name, not a passport ID, and the
				// request is only stored, not processed.
				if (verb.equals("upload"))
				{
					//This would normally go into processRequest(), but it's done so bare bones it makes almost no sense to create a processor class for this scenario.
					Helper fileHelper = new Helper();

					String filename = args[2]; //passportId is actually the filename
					String requestContent;
					
					if (fileHelper.IsFileUnicode(filename))
						requestContent = fileHelper.ReadUnicodeFile(filename, -1);
					else
						requestContent = fileHelper.ReadFileWithoutTruncation(filename);

					iDB idB = new iDB();
					idB.PlanningNetworkRequestWrite(requestContent, requestGUID);

					Utils.updateStatus(requestGUID, RequestStatus.UPLOADED, 100.00);

					// Returning here skips the request type lookup, because an uploaded request is
					// written to the database rather than read from it.
					return;
				}

				//Read request into memory
				Request request = populateRequest(requestGUID);
				
				//Process request
				RequestProcessor processor = null;
				String requestProcessorParticularName = "com.norbevia.ep.planningnetworkindex.requests";
				String requestType = request.getRequestType();
				// Only request types whose name starts with this package prefix are accepted. The
				// prefix and the following dot are stripped, so for example
				// "com.norbevia.ep.planningnetworkindex.requests.ExportRequest" leaves
				// "ExportRequest".
				if (!requestType.startsWith(requestProcessorParticularName))
					throw new RuntimeException("Requests of type '"+requestType+"' cannot be processed");
				requestType = requestType.substring(requestProcessorParticularName.length()+1);
				if (requestType.equals("ExportRequest")) processor = new Export();
				if (requestType.equals("ImportRequest")) processor = new Import();
				if (requestType.equals("ScanRequest")) processor = new Scan();
				// Any other short type name, including a nested package, finds no processor and is
				// rejected here.
				if (processor == null)
					throw new RuntimeException("There is no request processor for requests of type '"+requestType+"'.");
				processor.processRequest(requestGUID, passportID, request);

			} catch (Exception ex) {
				// Any failure before or during processing is recorded on the request and the
				// status is set to COMPLETE. It is then rethrown so the outer catch writes it to
				// the log.
				Utils.progressAdd(requestGUID, "", "Unable to process request: "+ex.toString(), 100.00, 1);
				Utils.updateFailureNote(requestGUID, "Unable to process request", ex);

				//Update the request status - COMPLETE on failure, to indicate to the user that something's wrong and manual intervention is required
				Utils.updateStatus(requestGUID, RequestStatus.COMPLETE, 100.00);

				throw ex;
			}
		} catch (Throwable t) {
			// Every Throwable, including a bad argument count, ends here, so main never throws.
			logSeriousProblem("There was a problem processing the request.", t);
		}
	}
    
	private static void logSeriousProblem(String descriptionOfProblem, Throwable t)
	{
		//Note: This method is good for cases when there's a non-recoverable problem.
		//For example, if the iDB table can't be found.
		System.err.println(descriptionOfProblem);
		Utils.logError(descriptionOfProblem, t);
	}

	// =====================================================================
	// Private
	// =====================================================================

	private static Request populateRequest(String requestGUID) {
		try {
			iDB idbObject = new iDB();
			String serialization = idbObject.PlanningNetworkRequestReadContent(requestGUID);
			return RequestFactory.hydrateRequest(serialization);
		} catch (COMException e) {
			throw new InteroperabilityException(e);
		}
	}
}
