/*
 * Unchecked exception wrapping a caught Exception together with a message about what failed.
 */
package com.norbevia.ep.planningnetworktransfer.exceptions;

public class ProcessingException extends RuntimeException {

	private static final long serialVersionUID = -5370710261931785248L;

	public ProcessingException(String message, Exception exc) {
		super(message, exc);
	}

}
