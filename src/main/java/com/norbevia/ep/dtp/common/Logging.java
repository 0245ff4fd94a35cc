/*
 * Writes error messages to standard error and to one shared ErrorLogger component. The public
 * logError overloads fill in fixed category, severity and application values. For a Throwable they
 * also append a stack trace capped at 50 frames per throwable that follows the cause chain.
 * getImage loads image resources for the UI through this class.
 */
package com.norbevia.ep.dtp.common;

import com.norbevia.ep.eperrorlogger.ErrorLogger;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.jawin.COMException;

public class Logging {
	
	/**
	 * Created by the first call to the private logError and reused by all later calls.
	 */
	private static ErrorLogger logger = null;
	
	private static void logError(final String category, final int severity, final String errorMsg, 
			final int errorCode, final String applicationName, final String formChange, 
			final String userID, final String destination, final String text) {
		if (logger == null) {
			try {
				logger = new ErrorLogger();
			}
			catch (COMException e) {
				// A failure to create or call the logger is rethrown unchecked, so callers of the
				// public overloads can see a RuntimeException.
				throw new RuntimeException("Unable to create the logging component", e);
			}
		}
		try {
			logger.log(category, severity, errorMsg, errorCode, applicationName, formChange, userID, text, destination, false, false);
		}
		catch (COMException e) {
			throw new RuntimeException("Unable to log message:\n\n" + errorMsg, e);
		}
	}
	
	public static void logError(final String errorMsg) {
		logError("Deployment", 1, errorMsg, 0, "Deployment Wizard", " ", " ", " ", " ");
		System.err.print(errorMsg);
	}
	
	public static void logError(final String errorMsg, final Throwable e) {
		String stackTrace;
		StringBuffer buffer = new StringBuffer();
		serializeStackTrace(e, buffer);
		stackTrace = buffer.toString();
		// Printed before the logger call, so standard error keeps the message even if logging then
		// throws.
		System.err.print(errorMsg + "\n\n" + stackTrace);
		logError("Deployment", 1, errorMsg + "\n\n" + stackTrace, 0, "Deployment Wizard", " ", " ", " ", " ");
	}

	private static void serializeStackTrace(final Throwable throwable, final StringBuffer buffer) {
		final StackTraceElement[] aStack = throwable.getStackTrace();
		final int aFullDepth = aStack.length;
		// Example: a trace of 73 frames gives 50 "at" lines followed by "... 23 more".
		final int aDepth = Math.min(aFullDepth, 50);
		buffer.append("Caused by: ");
		buffer.append(throwable.getClass().getName());
		buffer.append(": ");
		buffer.append(throwable.getMessage());
		buffer.append("\r\n");
		for (int _i = 0; _i < aDepth; ++_i) {
			buffer.append("\tat ");
			// Frames without a file name are written as class.method(line n) instead of the
			// element's own text.
			if (aStack[_i].getFileName() == null)
				buffer.append(aStack[_i].getClassName() + "." + aStack[_i].getMethodName()
						+ "(line " + aStack[_i].getLineNumber() + ")");
			else
				buffer.append(aStack[_i].toString());
			buffer.append("\r\n");
		}
		
		final int aRemainderDepth = aFullDepth - aDepth;
		if (aRemainderDepth > 0) {
			buffer.append("\t");
			buffer.append("... " + aRemainderDepth + " more");
			buffer.append("\r\n");
		}
		Throwable aCause = throwable.getCause();
		// Each cause is written after its parent under its own "Caused by:" heading, and its
		// frames are capped separately.
		if (aCause != null)
			serializeStackTrace(aCause, buffer);
	}

	
    static Class loggingClass;
	public static Image getImage(final String file) {
		Image img = null;
		try {		    
			ImageDescriptor desc =
				     ImageDescriptor.createFromURL(
				        (loggingClass == null ? loggingClass = classForName("com.norbevia.ep.dtp.common.Logging") : loggingClass).getResource(file));
			img = desc.createImage();
		} catch(Exception e) {
			Logging.logError("Unable to retrieve the image for the " + file, e);
		}
		return img;
	}
	
    static Class classForName(String name) {
        try {
                return Class.forName(name);
        } catch (ClassNotFoundException e) {
                 throw new NoClassDefFoundError(e.getMessage());
             }
     }	
}
