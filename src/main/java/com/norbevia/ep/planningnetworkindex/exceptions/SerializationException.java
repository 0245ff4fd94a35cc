/*
 * Unchecked exception built from a cause, a message, or both; TransformerException in this package
 * extends it.
 */
package com.norbevia.ep.planningnetworkindex.exceptions;

public class SerializationException extends RuntimeException {
    private static final long serialVersionUID = -3948801785186706267L;

    public SerializationException( Throwable t ) {
        super( t );
    }

    public SerializationException( String s, Exception e ) {
        super( s, e );
    }

    public SerializationException( String s ) {
        super( s );
    }
}
