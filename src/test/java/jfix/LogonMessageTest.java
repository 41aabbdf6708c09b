package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The logon handshake as ConfigUploadConnection reads the server's reply. */
class LogonMessageTest {
    @Test
    void logonRequestAndReplyRoundTrip() {
        LogonMessage request = new LogonMessage(false, 3, "1", "127.0.0.1", "127.0.0.1", "TCP", 0);
        String wire = request.encode();
        assertTrue(wire.startsWith("8=FIX.4.1\u00019="));
        String body = request.encodeBodyText();
        assertEquals(body.getBytes().length, Integer.parseInt(wire.substring(12, wire.indexOf('\u0001', 12))));
        assertEquals("3", FixMessage.parse(body).get(LogonMessage.TAG_SESSION));

        LogonMessage reply = new LogonMessage("35=A\u00011=U123\u00016500=S3\u00016501=AK1\u00016502=127.0.0.1:4443\u0001");
        assertFalse(reply.hasError());
        assertEquals("S3", reply.getStorageType());
        assertEquals("AK1", reply.getAccessKeyId());
        assertEquals("127.0.0.1:4443", reply.getS3Host());

        assertTrue(new LogonMessage("35=5\u000158=refused\u0001").hasError());
    }

    @Test
    void propertiesRemovedOrClearedAreGoneFromTheMessageToo() {
        FixFieldMap properties = new FixFieldMap(FixMessage.parse("35=U\u00016040=1\u00016500=S3\u00016501=AK1\u0001"));
        properties.remove("6500");
        assertFalse(properties.has(6500), "removed 6500 still in the message");
        properties.clear();
        assertEquals("35=U\u0001", properties.encodeBodyText());
    }
}
