package com.norbevia.ep.planningnetworkindex.persistence.exceptions;

/**
 * Unchecked exception for failures while writing XML; XMLHelper throws it directly for values
 * containing a CDATA opening marker.
 */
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
