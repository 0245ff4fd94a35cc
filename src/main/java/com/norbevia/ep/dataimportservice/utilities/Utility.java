package com.norbevia.ep.dataimportservice.utilities;

import com.norbevia.ep.debugtools.Helper;
import com.norbevia.ep.epbranding.FolderBranding;
import com.norbevia.ep.eperrorlogger.ErrorLogger;

import org.jawin.COMException;
import org.jawin.FuncPtr;
import org.jawin.ReturnFlags;
import org.jawin.io.LittleEndianOutputStream;
import org.jawin.io.NakedByteStream;
import org.jawin.marshal.GenericStub;

/**
 * 
 * Title: Utilities Class
 *  
 * Description: All utility functions for Data Importer.
 * 
 */
public class Utility
{
    /******************************************************************
	 	Common data variables
	 *******************************************************************/
	// common id generators
	static private int commonId               = 0;
	static private int dataStreamColId        = 0;
	static private int dataSourceColId        = 0;
	static private int attributeKeyId         = 0;
	static private int attributeId            = 0;
	static private int elementId              = 0;
	static private int dimensionId            = 0;
	static private int templateColId          = 0;
	static private int derivationId           = 0;
	static private int lookupId               = 0;
	static private int hierarchyId            = 0;
	static private int levelId                = 0;
	static private int parameterId            = 0;

	// Lazily created COM components for logging, password handling and folder lookup
	private static ErrorLogger  logger     = null;
	private static ConnectionDocument connDoc    = null;
	private static FolderBranding folderBranding = null;
	private static Helper logHelper  = null;
	
    /**
	 * Retrieves a generic higher int for the id, and writes it to xml for
	 * Norbevia to intepret later. This type of id is responsible for queries,
	 * filters, dataItems, joins, etc.
	 * 
	 * @return String - id to be used in xml
	 */
	public static String getNextId()
	{
		// Each counter starts at 0, so the first id returned is "1". The counters are static,
		// unsynchronized and never reset, so ids keep rising for the whole life of the JVM.
		return String.valueOf(++commonId);
	}
	
	/**
	 * Retrieves a higher int for the data stream colums id, and writes it to xml for
	 * Norbevia to intepret later. This type of id is responsible for data stream columns.
	 * 
	 * @return String - id to be used in xml
	 */
	public static String getNextDataStreamColId()
	{
		return String.valueOf(++dataStreamColId);
	}
	
	/**
	 * Retrieves a higher int for the data sources colums id, and writes it to xml for
	 * Norbevia to intepret later. This type of id is responsible for data sources columns.
	 * 
	 * @return String - id to be used in xml
	 */
	public static String getNextDataSourceColId()
	{
		return String.valueOf(++dataSourceColId);
	}
	
	/**
	 * Retrieves a higher int for the attribute key id, and writes it to xml for
	 * Norbevia to intepret later. This type of id is responsible for attribute keys.
	 * 
	 * @return String - id to be used in xml
	 */
	public static String getNextAttributeKeyId()
	{
		return String.valueOf(++attributeKeyId);
	}
	
	/**
	 * Retrieves a higher int for the attribute id, and writes it to xml for
	 * Norbevia to intepret later. This type of id is responsible for the first part
	 * of referenced attribute input properties.
	 * 
	 * @return String - id to be used in xml
	 */
	public static String getNextAttributeId()
	{
		return String.valueOf(++attributeId);
	}
	
	/**
	 * Retrieves a higher int for the element id, and writes it to xml for
	 * Norbevia to intepret later. This type of id is responsible for the second part
	 * of referenced attribute input properties.
	 * 
	 * @return String - id to be used in xml
	 */
	public static String getNextElementId()
	{
		return String.valueOf(++elementId);
	}		
	
	/**
	 * Retrieves a higher int for the dimension id, and writes it to xml for
	 * Norbevia to intepret later. This type of id is responsible for dimensions.
	 * 
	 * @return String - id to be used in xml
	 */
	public static String getNextDimensionId()
	{
		return String.valueOf(++dimensionId);
	}		
	
	/**
	 * Retrieves a higher int for the template id, and writes it to xml for
	 * Norbevia to intepret later. This type of id is responsible for template columns.
	 * 
	 * @return String - id to be used in xml
	 */
	public static String getNextTemplateColumnId()
	{
		return String.valueOf(++templateColId);
	}		
	
	/**
	 * Retrieves a higher int for the derivation id, and writes it to xml for
	 * Norbevia to intepret later. This type of id is responsible for derivations.
	 * 
	 * @return String - id to be used in xml
	 */
	public static String getNextDerivationId()
	{
		return String.valueOf(++derivationId);
	}		
	
	/**
	 * Retrieves a higher int for the lookup id, and writes it to xml for
	 * Norbevia to intepret later. This type of id is responsible for lookups.
	 * 
	 * @return String - id to be used in xml
	 */
	public static String getNextLookupId()
	{
		return String.valueOf(++lookupId);
	}		
	
	/**
	 * Retrieves a higher int for the hierarchy id, and writes it to xml for
	 * Norbevia to intepret later. This type of id is responsible for hierarchies.
	 * 
	 * @return String - id to be used in xml
	 */
	public static String getNextHierarchyId()
	{
		return String.valueOf(++hierarchyId);
	}		
	
	/**
	 * Retrieves a higher int for the level id, and writes it to xml for
	 * Norbevia to intepret later. This type of id is responsible for levels.
	 * 
	 * @return String - id to be used in xml
	 */
	public static String getNextLevelId()
	{
		return String.valueOf(++levelId);
	}	
	
	/**
	 * Retrieves a higher int for the parameter id, and writes it to xml for
	 * Norbevia to intepret later. This type of id is responsible for parameters.
	 * 
	 * @return String - id to be used in xml
	 */
	public static String getNextParameterId()
	{
		return String.valueOf(++parameterId);
	}	
	
	
	/**
	 * Extracts the exact name from a Norbevia path.  The name must be separated
	 * by periods and can optionally contain square brackets.
	 * Eg. Source.DataServer.Database.Schema.Table
	 * 
	 * @param source - String that contains a Norbevia source name.
	 * 
	 * @return String - The exact name of the object.  This name will not
	 * contain square brackets.
	 */
	public static String determineName(String source)
	{
		StringBuffer name = new StringBuffer();

		// Split the '.' delimited string
		String splitString[] = source.split("[.]");

		// Get the last element from the above splitting
		int value = splitString.length;
		// Always true, because String.split returns at least one element; an input made only of
		// dots yields an array of length 1 holding "".
		if (value > 0)
			name.append(splitString[value-1]);
		else
			return name.toString();
		
		// Remove open square brackets if there are any
		int location = name.indexOf("[");
		// Only the first "[" is removed, and the same applies to "]" below, so "[a[b]]" becomes
		// "a[b]".
		if (location > -1)
			name.delete(location, location+1);

		// Remove close square brackets if there are any
		location = name.indexOf("]");
		if (location > -1)
			name.delete(location, location+1);

		return name.toString();
	}

	
	/**
	 * Replaces all instances of &, <, >, and ' from a string with the xml
	 * representations of them.
	 * 
	 * @param source - the string to alter.
	 * 
	 * @return String - altered string with replaced chars.
	 */
	public static String replaceSpecialChars(String source)
	{
		// "&" must be replaced first; doing it later would turn the "&" in "&lt;" into "&amp;lt;".
		source = source.replaceAll("&", "&amp;");
		source = source.replaceAll("<", "&lt;");
		source = source.replaceAll(">", "&gt;");
		source = source.replaceAll("'", "&apos;");
		return source;
	}  //end replaceSpecialChars
	
	
	/**
	 * Replaces all instances of < and > from a string with the xml
	 * representations of them.
	 * 
	 * @param source - the string to alter.
	 * 
	 * @return String - altered string with replaced chars.
	 */
	public static String replaceGreaterAndLessThan(String source)
	{
		source = source.replaceAll("<", "&lt;");
		source = source.replaceAll(">", "&gt;");
		return source;
	}  //end replaceGreaterAndLessThan
	
	/**
	 * Replaces all instances of &, <, >, ', and " from a string with the xml
	 * representations of them.
	 * 
	 * @param source - the string to alter.
	 * 
	 * @return String - altered string with replaced chars.
	 */
	public static String replaceSpecialCharsForNames(String source)
	{
		// Same order rule as replaceSpecialChars: "&" is escaped before the other entities are
		// introduced.
		source = source.replaceAll("&", "&amp;");
		source = source.replaceAll("<", "&lt;");
		source = source.replaceAll(">", "&gt;");
		source = source.replaceAll("'", "&apos;");
		source = source.replaceAll("\"", "&quot;");
		return source;
	}  //end replaceSpecialCharsForNames
	
	/**
	 * Removes all xml encoding for &, <, >, and ' in a string. These instances
	 * can be reppresented as &amp;, &#38;, &lt;, &#60;, &gt;, &#62;, &apos;, 
	 * or &#39;.
	 * 
	 * @param source - the string to alter.
	 * 
	 * @return String - altered string with replaced chars.
	 */
	public static String removeSpecialChars(String source)
	{
		// "&amp;" is decoded first, so "&amp;lt;" becomes "&lt;" and is then decoded again to "<".
		// Escaped text is therefore not restored exactly.
		source = source.replaceAll("&amp;", "&");
		source = source.replaceAll("&#38;", "&");
		source = source.replaceAll("&lt;", "<");
		source = source.replaceAll("&#60;", "<");
		source = source.replaceAll("&gt;", ">");
		source = source.replaceAll("&#62;", ">");
		source = source.replaceAll("&apos;", "'");
		source = source.replaceAll("&#39;", "'");
		return source;
	}  //end removeSpecialChars
	
	
	/**
	 * Doubles up all single quotes in a string for SQL reasons.
	 * 
	 * @param source - the string to alter.
	 * 
	 * @return String - altered string with replaced quotes.
	 */
	public static String doubleUpSpecialChars(String source)
	{
		// A null source throws NullPointerException here, as it does in the other replace methods.
		source = source.replaceAll("'", "''");
		return source;
	}  //end doubleUpSpecialChars
	
	
	/**
	 * This function will log importing messages to the Norbevia log.
	 * 
	 * @param application - message will be logged with this application name.
	 * @param errorType - Can be informational, warning, or critical.
	 * @param exceptionMessage - Text to be displayed in logs.
	 * @param stackTrace - stack trace if applicable
	 * @param username - message will be logged with this username
	 * @param computername - computer from which message was received.
	 * @param callDetails - other supplemental information
	 * 
	 * @param userDebugLevel -
	 * @param developerDebugLevel -
	 */
	private static void logError(String application, int errorType,
		String exceptionMessage, int stackTrace, String username, String computername, String callDetails, String userDebugLevel, String developerDebugLevel)
	{
		// The logger is created once on first use and reused afterwards. If creation fails, the
		// field stays null and the next call tries again.
		if (logger == null)
		{
			try
			{
				logger = new ErrorLogger();
			}
			catch(COMException e)
			{
				throw new RuntimeException("Unable to create the logging component", e);
			}
		}
		
		try
		{
			// The two debug levels are passed in swapped order compared with this method's
			// parameters (developer level first, then user level).
			logger.log(application, errorType, exceptionMessage, stackTrace, username, computername, callDetails, developerDebugLevel, userDebugLevel, false, false);
		}
		catch (COMException e) 
		{
			throw new RuntimeException("Unable to log message:\n\n" + exceptionMessage, e);
		}
	} 

	
	/**
	 * This method will just call the Data Importer specific logError method. The 
	 * messages are logged at the Error level.
	 * 
	 * @param exceptionMessage
	 */
	public static void logError(String exceptionMessage)
	{
		String applicationString = "Data Import Service";
		// Error type 1 is used for every message logged through this entry point.
		Utility.logError(applicationString, 1, exceptionMessage, 
			0, "Admin Links Import", " ", " ", " ", " ");
		// The message is echoed to stderr only after the COM log call returns; if that call
		// throws, nothing is printed.
		System.err.print(exceptionMessage);
	}
	
	
	/**
	 * This method will just call the Data Importer specific logError method. The 
	 * messages are logged at the Error level.
	 * 
	 * @param exceptionMessage
	 */
	public static void logError(String exceptionMessage, Throwable throwable)
	{
		StringBuffer trace = new StringBuffer();
		// Also includes each cause in the chain, each one capped at 50 frames.
		serializeStackTrace(throwable, trace);
		String stackTrace = trace.toString();
		
		String applicationString = "Data Import Service";
		Utility.logError(applicationString, 1, exceptionMessage + "\n\n" + stackTrace, 
			0, "Admin Links Import", " ", " ", " ", " ");
		System.err.print(exceptionMessage + "\n\n" + stackTrace);

	}
	
	/**
	 * Extracts the stack trace from an exception (and its chain of 'causes').
	 * This method limits the stack trace to only 50 elements per exception. When the 50
	 * element limit is reached, the method appends a line stating how many items were not
	 * included in the output.
	 * 
	 * @param throwable - The exception to extract the stack trace from
	 * @param result - A StringBuffer used internally to build the stack trace
	 */
	private static void serializeStackTrace( Throwable throwable, StringBuffer result )
	{
		final int INPUT_PARM_MAX_SIZE = 50;
		StackTraceElement[] stackTrace = throwable.getStackTrace();
		int actualLength = stackTrace.length;
		
		// Caps output at 50 frames; e.g. 120 frames prints 50 and then "... 70 more".
		int maxLength = Math.min( actualLength, INPUT_PARM_MAX_SIZE );
		
		// The top exception is also labelled "Caused by:", not only the causes.
		result.append( "Caused by: " );
		result.append( throwable.getClass().getName() );
		result.append( ": " );
		result.append( throwable.getMessage() );
		result.append( "\r\n" );
		for( int i = 0; i < maxLength; i++ )
		{
			result.append( "\tat " );
			result.append( stackTrace[i].toString() );
			result.append( "\r\n" );
		}
		
		int numUnwrittenElements = actualLength - maxLength;
		if ( numUnwrittenElements > 0 )
		{
			result.append( "\t" );
			result.append( "... " + numUnwrittenElements + " more" );
			result.append( "\r\n" );
		}
		
		Throwable cause = throwable.getCause();
		if( cause != null ) 
		{
			// Recurses once per cause. A cyclic cause chain would recurse without end.
			serializeStackTrace( cause, result );
		}
	}
	
	
	/**
	 * This method will de-offuscate a password using the supplied string.
	 * 
	 * @param offuscatedString - the string to de-obfuscate
	 */
	public static String deOffuscatePassword(String offuscatedString) 
	{
		// The one shared ConnectionDocument is loaded again on every call. Concurrent callers can
		// therefore read each other's value, since nothing is synchronized.
		if (connDoc == null)
		{
			try
			{
				connDoc = new ConnectionDocument();
			}
			catch (COMException e)
			{
				throw new RuntimeException("Unable to create the password deoffuscate component", e);
			}
		}
		try
		{
			connDoc.hydrate(offuscatedString);
		}
		catch (COMException e)
		{
			throw new RuntimeException("Unable to hydrate the connection document", e);
		}

		try 
		{
			return (connDoc.getPassword());
		}
		catch (COMException e) 
		{
			throw new RuntimeException("Unable to get the clear text password", e);
		}
	}

	
	/**
	 * This method will retrieve norbevia bin folder location.
	 * 
	 * @return String binLocation.
	 */
	public static String getBinLocation() 
	{
		// This lazy FolderBranding instance is shared with getTempFolderLocation.
		if (folderBranding == null)
		{
			try
			{
				folderBranding = new FolderBranding();
			}
			catch (COMException e)
			{
				// The COMException is not attached as the cause here, so its details are lost.
				throw new RuntimeException("Unable to create the folder branding component");
			}
		}
		try
		{
			return folderBranding.getbinLocation();
		}
		catch (COMException e)
		{
			throw new RuntimeException("Unable to retrieve the bin folder location");
		}
		
	}	
	
	/**
	 * This method will retrieve norbevia temp folder location.
	 * 
	 * @return String temp folder location.
	 */
	public static String getTempFolderLocation() 
	{
		if (folderBranding == null)
		{
			try
			{
				folderBranding = new FolderBranding();
			}
			catch (COMException e)
			{
				throw new RuntimeException("Unable to create the folder branding component");
			}
		}
		try
		{
			return folderBranding.gettempFolderPath();
		}
		catch (COMException e)
		{
			throw new RuntimeException("Unable to retrieve the temp folder location");
		}		
	}	
	
	
	/**
	 * This function will log messages to the Norbevia log.
	 * 
	 * @param application - message will be logged with this application name.
	 * @param errorType - Can be informational, warning, or critical.
	 * @param exceptionMessage - Text to be displayed in logs.
	 * @param userDebugLevel -
	 * @param developerDebugLevel -
	 */
	 public static void logMessage(String application, int errorType,
			String exceptionMessage, String userDebugLevel, String developerDebugLevel) 
	 {

		// Helper is created once on first use; if creation fails, later calls try again.
		if (logHelper == null)
		{
			try
			{
				logHelper = new Helper();
			}
			catch (COMException e)
			{
				throw new RuntimeException("Unable to create the logging component");
			}
		}
		try
		{	
			logHelper.LogMessage(exceptionMessage, errorType, application, userDebugLevel, developerDebugLevel);
		}
		catch (COMException e)
		{
			throw new RuntimeException("Unable to log message");
		}
	}
	 
	
	/**
	 * Returns the substring from an exact location. This function will 
	 * right pad the string with spaces if necessary.
	 * 
	 * @param original - string to result substring from.
	 * @param start - starting location to cut substring from.
	 * @param end - ending location to cut substring from.
	 * 
	 * @return String substring.
	 */
	public static String substringValue(String original, int start, int end)
	{
		StringBuffer result = new StringBuffer();
		int length = end - start;
		int temp = original.length();
		
		// A start past the end of the string gives an empty result with no padding. A start
		// exactly at the length gives only padding.
		if (temp < start) 
			return result.toString();
		
		// check to see if the original length is less than the requested end.
		if (temp < end)
			end = temp;
		
		// end is clamped to the string length, so only start and end values outside the range
		// (start > end or start < 0) can still throw.
		result.append(original.substring(start, end));
		
		// right padd string?
		while(result.length() < length)
			result.append(" ");
		
		return result.toString();
	}
	
	/**
	 * Encrypt password so that it can be saved on disk.
	 *
	 * @param clearPassword- password to encrypt.
	 *@throws RuntimeException if an error occurs.
	 */
	public static String encryptPassword(String clearPassword) 
	{
		/*
		 * Use DSRM.dll - 'Encrypt function' to encrypate the password - reversible encryptiom.
		 */
		StringBuffer encodedPassword = new StringBuffer();
		FuncPtr encrptPtr = null;
		try
		{			
			encrptPtr = new FuncPtr("dsrm.DLL", "Encrypt_L");
			NakedByteStream nbs = new NakedByteStream();
			LittleEndianOutputStream les = new LittleEndianOutputStream(nbs);
			byte[] bytesOut = clearPassword.getBytes("UTF-8");
			les.write(bytesOut, 0, bytesOut.length);
			int lengthClear = bytesOut.length;
			// Size of the cipher buffer expected by the native function.
			int helpCiphLen = 32 * ((lengthClear / 16) + 1);
			// Two more bytes beyond the block size; this total is passed in the marshalling
			// signature as the output buffer length.
			int lengthCipher = helpCiphLen + 2;

			// Marshalling signature for the native call: "P1:n<cipher length>:"
			StringBuffer helpString = new StringBuffer();
			helpString.append("P1:n");
			helpString.append(lengthCipher);
			helpString.append(":");
			
			String parmString1 = helpString.toString();
			// Calls the native function with the stack bytes built above. The returned byte array
			// replaces bytesOut and holds the output buffer.
			bytesOut = GenericStub.win32Invoke(encrptPtr.getPeer(), parmString1, 8, les.size(), nbs.getInternalBuffer(), null, ReturnFlags.CHECK_NONE);
			
			for (int i= 0; i < bytesOut.length; i++) {
				// Each signed byte is cast straight to char, so bytes at or above 0x80 become
				// chars in the U+FF80 to U+FFFF range, not Latin-1.
				encodedPassword.append((char)bytesOut[i]);  // one char per returned byte
			}
			
		}
		catch (COMException e) 
		{
			throw new RuntimeException("Unable to encrypt target database password.", e);
		}
		catch (Exception e) 
		{
			throw new RuntimeException("Unable to encrypt target database password.", e);
		}
		finally
		{
			if (encrptPtr != null)
			{
				try 
				{
					// Runs even when the call failed. A close failure here throws a new exception
					// that replaces any exception already in flight.
					encrptPtr.close();
				}
				catch (COMException e) 
				{
					throw new RuntimeException("Unable to close the FunctPtr class after encrypting the target db password.", e);
				}
			}
		}
		// The leading "~" is added only after a successful call; every failure path throws before
		// reaching this point.
		encodedPassword.insert(0,  "~");
		return encodedPassword.toString();

	}	
}    //end class
