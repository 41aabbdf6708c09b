package jxmlable;

/**
 * XML that could not be read into an object.
 */
public class XmlParseException extends Exception {
    private static final long serialVersionUID = 1L;

    public XmlParseException(String message) {
        super(message);
    }

    public XmlParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
