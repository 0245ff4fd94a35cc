/*
 * Abstract base that holds an error code and text for subclasses' getResponse.
 */
package com.norbevia.ep;

public abstract class EpException extends Exception {
	
	protected long _errorCode;
	protected String _errorText;
	
	public abstract String getResponse();
	
}
