/*
 * Unchecked exception with a cause or a message; XMLHelper's text-search getNodeValue throws this
 * one when a tag is missing.
 */
package com.norbevia.ep.planningnetworkindex.exceptions;

public class HydrationException extends RuntimeException {
    private static final long serialVersionUID = -5911186849684273757L;

    public HydrationException( Throwable t ) {
        super( t );
    }

    public HydrationException( String s ) {
        super( s );
    }
}
