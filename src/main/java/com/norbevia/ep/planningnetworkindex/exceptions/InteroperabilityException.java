/*
 * Unchecked exception wrapping a cause; the two-argument constructor adds a message but accepts
 * only a Jawin COMException as its cause.
 */
package com.norbevia.ep.planningnetworkindex.exceptions;

import org.jawin.COMException;

public class InteroperabilityException extends RuntimeException {
    private static final long serialVersionUID = 699177447445043316L;

    public InteroperabilityException( Throwable t ) {
        super( t );
    }

    public InteroperabilityException( String message, COMException t ) {
        super( message, t );
    }

}
