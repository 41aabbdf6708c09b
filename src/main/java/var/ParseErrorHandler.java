package var;

import jutils.Log;

import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Customized ErrorHandler (subclass) used for XML processing
 */
class ParseErrorHandler extends DefaultHandler {
    /**
    * Event handler, we will throw exception rather than attempt to
    * patch up
    */
    @Override
    public void error(SAXParseException e) throws SAXParseException {
        // Rethrowing turns recoverable errors into a failed parse, which is caught as
        // SAXParseException by the parse methods.
        throw e ;
    }
    
    /** 
     * Warning only, don't throw exception
     */
    @Override
    public void warning(SAXParseException e) throws SAXParseException {
        Log.info("** Warning, line " + e.getLineNumber() + ", uri " + e.getSystemId());
        Log.info("   " + e.getMessage());
    }
}
