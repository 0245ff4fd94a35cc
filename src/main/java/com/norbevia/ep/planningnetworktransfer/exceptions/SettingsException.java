/*
 * Unchecked settings exception, built from a message alone or wrapping an underlying cause.
 */
package com.norbevia.ep.planningnetworktransfer.exceptions;

public class SettingsException extends RuntimeException {

	private static final long serialVersionUID = 2272023770816843893L;
	
	public SettingsException(Throwable cause) {
		super(cause);
	}
	
	public SettingsException(String message) {
		super(message);
	}
}
