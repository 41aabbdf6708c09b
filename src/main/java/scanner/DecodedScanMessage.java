package scanner;

import java.nio.charset.StandardCharsets;

import jfix.FixMessage;

/**
 * The XML a scanner message carries: the encoded message body is read back and its text (tag 58)
 * is the parameter XML (6040=10002) or the scan result XML (6040=10005).
 */
class DecodedScanMessage {
    private final String xml;

    DecodedScanMessage(byte[] data, int type) {
        FixMessage m = FixMessage.parse(new String(data, StandardCharsets.UTF_8));
        this.xml = m.getText();
    }

    String getXml() {
        return xml;
    }
}
