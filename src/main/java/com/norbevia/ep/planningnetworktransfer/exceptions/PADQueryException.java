package com.norbevia.ep.planningnetworktransfer.exceptions;

/**
 * An exception that indicates that there was a problem querying PAD
 * 
 *
 */
public class PADQueryException extends RuntimeException {

	
	private static final long serialVersionUID = -2825260920477671289L;
	/**
	 * Unchecked and holds only a message, so any underlying cause has to be folded into the text.
	 */
	public PADQueryException(String message) {
		super(message);
	}
	
	

}
