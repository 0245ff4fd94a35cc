package com.norbevia.ep.planningnetworktransfer.exceptions;

/**
 * An exception that states that there was a problem with the input arguments
 *
 */
public class ArgumentsException extends RuntimeException {

	private static final long serialVersionUID = 7261476088103417037L;
	public ArgumentsException(String msg) {
		// Unchecked, so callers are not forced to declare it; the message is the only detail
		// carried.
		super(msg);
	}

}
