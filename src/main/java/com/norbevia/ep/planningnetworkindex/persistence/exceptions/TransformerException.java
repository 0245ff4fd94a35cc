package com.norbevia.ep.planningnetworkindex.persistence.exceptions;

/**
 * Wraps any failure from XMLHelper.serializeDOMDocument, and catching SerializationException also
 * catches it.
 */
public class TransformerException extends SerializationException {
    private static final long serialVersionUID = -55911687194543323L;

    public TransformerException( Throwable t ) {
        super( t );
    }
}
