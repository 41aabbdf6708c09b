package calrelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.junit.jupiter.api.Test;

/**
 * A local client's bytes are relayed over loopback to the other side of a circuit, and a
 * burst above 150 messages a second is paced: held to the next second, with the 35=U warning
 * put between whole messages and nothing lost.
 */
class ThrottledConnectionTest {
    private static final String SOH = "\u0001";

    @Test
    void relaysBurstAndPacesIt() throws Exception {
        final InetAddress loopback = InetAddress.getLoopbackAddress();
        try (ServerSocket listener = new ServerSocket(0, 5, loopback);
             Socket client = new Socket(loopback, listener.getLocalPort());
             Socket clientSide = listener.accept();
             Socket remote = new Socket(loopback, listener.getLocalPort());
             Socket remoteSide = listener.accept()) {
            final AuthConnection source = new AuthConnection(null, clientSide);
            final AuthConnection target = new AuthConnection(null, remoteSide);
            final ThrottledConnection relay = new ThrottledConnection(null, "test-relay", source, target);
            relay.setTracing(true);
            source.setDispatcher(relay);

            final StringBuilder burst = new StringBuilder();
            for (int i = 0; i < 200; i++) {
                burst.append("8=FIX.4.1").append(SOH).append("9=5").append(SOH)
                     .append("35=0").append(SOH).append("10=000").append(SOH);
            }
            final long start = System.currentTimeMillis();
            client.getOutputStream().write(burst.toString().getBytes());
            client.getOutputStream().flush();

            remote.setSoTimeout(4000);
            final InputStream in = remote.getInputStream();
            final ByteArrayOutputStream got = new ByteArrayOutputStream();
            final byte[] buf = new byte[8192];
            String text = "";
            try {
                while (count(text, "35=0") < 200 || !text.contains("35=U")) {
                    final int n = in.read(buf);
                    if (n < 0) {
                        break;
                    }
                    got.write(buf, 0, n);
                    text = got.toString();
                }
            } catch (SocketTimeoutException timeout) {
                // fall through to the checks
            }
            final long elapsed = System.currentTimeMillis() - start;
            source.notifyClosing();
            source.close(9);
            target.close(9);

            assertEquals(200, count(text, "35=0"), "every client message reaches the other side");
            assertTrue(text.contains("35=U" + SOH + "6040=34" + SOH + "58=WARNING: bandwidth limit exceeded."),
                    "the pacing warning is sent");
            assertTrue(text.contains("150 messages per second limit."), "the message limit is named");
            // the warning sits between whole messages
            final int warning = text.lastIndexOf("8=FIX.4.1", text.indexOf("35=U"));
            assertTrue(text.startsWith("10=000" + SOH, warning - 7));
            assertTrue(elapsed < 4000, "held only until the next second");
        }
    }

    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }
}
