package app.core;

/** An XMP packet that is not well-formed RDF/XML. */
public final class XmpException extends Exception {
    public XmpException(String message, Throwable cause) {
        super(message, cause);
    }
}
