/*
 * Unchecked exception that XMLHelper throws when a required element, or its value, is missing
 * during XPath reads.
 */
package com.norbevia.ep.planningnetworkindex.persistence.exceptions;

public class HydrationException extends RuntimeException {
    private static final long serialVersionUID = -5911186849684273757L;

    public HydrationException( Throwable t ) {
        super( t );
    }

    public HydrationException( String s ) {
        super( s );
    }
}
