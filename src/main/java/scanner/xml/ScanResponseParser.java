package scanner.xml;

import jfix.FixMessage;

import jxmlable.XmlParseException;
import jxmlable.XmlParser;

import scanner.ScanResponse;

/**
 * Reads a large scan result (over 100000 characters) straight from the message text, without
 * encoding the whole message once more to decode it.
 */
public class ScanResponseParser {
    public ScanResponse parse(FixMessage m) throws XmlParseException {
        ScanResponse sr = new ScanResponse();
        XmlParser.parse(sr, m.getText());
        return sr;
    }
}
