/*
 * Unchecked exception that carries only a message and has no constructor for a cause.
 */
package com.norbevia.ep.planningnetworkindex.exceptions;

public class InvalidPADObjectException extends RuntimeException {
    private static final long serialVersionUID = -8474111576037725031L;

    public InvalidPADObjectException( String message ) {
        super( message );
    }

}
