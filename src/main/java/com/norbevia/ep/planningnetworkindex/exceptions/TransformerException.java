/*
 * SerializationException subtype that only wraps a cause, so catching the parent also catches it.
 */
package com.norbevia.ep.planningnetworkindex.exceptions;

public class TransformerException extends SerializationException {
    private static final long serialVersionUID = -55911687194543323L;

    public TransformerException( Throwable t ) {
        super( t );
    }
}
