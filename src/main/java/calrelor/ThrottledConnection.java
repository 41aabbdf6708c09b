/*
 * Relays bytes read from one AuthConnection's buffer to another connection's socket, optionally
 * limiting FIX messages and bytes per second. onDataAvailable hands each pending chunk to
 * writeThrottled and consumes it only after the write succeeds; a failure or an interrupt is
 * posted to the event thread. With tracing on, messages are counted by their checksum trailers,
 * and the previous chunk is kept in buffer so a trailer split across reads is still found. On a
 * limit hit it waits for the next second and splices a framed FIX warning in after the last
 * complete message. After its retries, or with no message end in the chunk, it throws
 * BandwidthException.
 */
package calrelor;

import java.awt.EventQueue;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import jconnection.MessageReaderThread;

public class ThrottledConnection extends MessageReaderThread {
    private AuthConnection source;
    private AuthConnection target;
    private ConnectionManager owner;
    /**
     * Turns on the counting and limiting path in writeThrottled; when off, bytes are copied
     * straight through.
     */
    private boolean tracing = false;
    /**
     * Prints raw traffic and counter values to standard output.
     */
    private boolean debug = false;
    /**
     * Size of the previous chunk, which sits at the start of buffer; subtracting it turns a buffer
     * index into an index into the current chunk.
     */
    private int lastSize = 0;
    /**
     * Messages and bytes counted in the second that starts at windowStart.
     */
    private int messageCount = 0;
    private int bytesInWindow = 0;
    /**
     * Counts limit hits that led to a wait; nothing here resets it, so it counts over the relay's
     * whole life.
     */
    private int limitHits = 0;
    /**
     * Holds the previous chunk's length between calls; during writeThrottled it serves as the scan
     * position.
     */
    private int bufferLength = 0;
    private int maxMessagesPerSecond = DEFAULT_MESSAGE_LIMIT;
    private int maxCharsPerSecond = DEFAULT_CHAR_LIMIT;
    /**
     * Epoch second of the counting window; 0 means nothing has been counted yet.
     */
    private long windowStart = 0;
    /**
     * Holds the previous chunk followed by the new one; it grows with Arrays.copyOf when both
     * don't fit and never shrinks.
     */
    private byte[] buffer = new byte[1024 * 8];
    private static final int DEFAULT_MESSAGE_LIMIT = 150;
    private static final int DEFAULT_CHAR_LIMIT = 99000;
    /**
     * With the post-increment test in writeThrottled, the first two counted hits wait and the
     * third throws.
     */
    private static final int MAX_LIMIT_RETRIES = 2;
    private static final int READ_CHUNK_SIZE = 1024 * 4;

    private static final byte SOH = 1; // end of message delimiter
    private static final byte[] SOH_BYTES = { SOH };
    private static final String SOH_STRING = String.valueOf((char) SOH);
    private static final int DEFAULT_SOURCE_FLAG = 1;
    // '*' matches any byte
    private static final byte[] CHECKSUM_TRAILER_PATTERN = { SOH, '1', '0', '=', '*', '*', '*', SOH };
    private static final String BANDWIDTH_WARNING_PREFIX = "WARNING: bandwidth limit exceeded. CalreLor has a ";
    /**
     * Body of the warning sent on a limit hit: FIX fields 35, 6040 and 58, with sendFramed
     * appending the limit text to field 58.
     */
    private static final String BANDWIDTH_WARNING_MESSAGE = new StringBuilder().append("35=U")
            .append(SOH_STRING)
            .append("6040=34")
            .append(SOH_STRING)
            .append("58=")
            .append(BANDWIDTH_WARNING_PREFIX)
            .toString();
    private static final byte[] BANDWIDTH_WARNING_BYTES = BANDWIDTH_WARNING_MESSAGE.getBytes();
    /**
     * States the same figure as DEFAULT_CHAR_LIMIT; the message-limit text below matches
     * DEFAULT_MESSAGE_LIMIT.
     */
    private static final String CHAR_LIMIT_MESSAGE = "99000 characters per second limit.";
    private static final byte[] CHAR_LIMIT_MESSAGE_BYTES = CHAR_LIMIT_MESSAGE.getBytes();
    private static final String MESSAGE_LIMIT_MESSAGE = "150 messages per second limit.";
    private static final byte[] MESSAGE_LIMIT_MESSAGE_BYTES = MESSAGE_LIMIT_MESSAGE.getBytes();
    /**
     * FIX BeginString for version 4.1 followed by the BodyLength tag; sendFramed writes the length
     * value right after it.
     */
    private static final byte[] HEADER_PREFIX = { '8', '=', 'F', 'I', 'X', '.', '4', '.', '1', SOH, '9', '=' };
    private static final byte[] CHECKSUM_FIELD_PREFIX = { '1', '0', '=' };


    public ThrottledConnection(final ConnectionManager manager,
                               final String name, final AuthConnection sourceConnection, final AuthConnection targetConnection) {
        super(name, sourceConnection.getReader());
        owner = manager;
        source = sourceConnection;
        target = targetConnection;
    }

    @Override
    public void onDataAvailable() {
        Exception ex = null;
        // The whole pending chunk is written; consume runs only after writeThrottled returns, so
        // on failure the bytes stay in internalData.
        final byte[] data = internalData.getData();
        final int length = internalData.getSize();
        try {
            writeThrottled(data, length);
            internalData.consume(length);
        } catch (final Exception anyEx) {
            ex = anyEx;
        }
        // An interrupt, such as the one AuthConnection.notifyClosing sends, is reported like an
        // error even when the write succeeded.
        if (isInterrupted() && ex == null) {
            ex = new Exception("CalreLor curcuit interrupted.");
        }
        if (ex != null) {
            EventQueue.invokeLater(new ErrorHandlerRunnable(this, ex));
        }
    }

    private void writeThrottled(final byte[] bytes, final int length) throws Exception {
        boolean limitHit = false;
        if (tracing) {
            final long currTimeMillis = System.currentTimeMillis();
            long currentSecond = currTimeMillis / 1000;
            if (windowStart == 0) {
                windowStart = currentSecond;
            }
            // Appends the new chunk after the previous one kept from the last call, growing the
            // array if the two together exceed its size.
            if (bufferLength + length > buffer.length) {
                buffer = Arrays.copyOf(buffer, bufferLength + length);
            }
            for (int i = 0; i < length; i++) {
                buffer[bufferLength + i] = bytes[i];
            }
            // Index of the last byte of the new data.
            int bufferPos = bufferLength + length - 1;
            // back up to the end of the last complete message
            while (bufferLength > 0) {
                // Starts from the previous chunk's end and stops on its last SOH, so a trailer
                // that straddles two reads is scanned whole; if there is no SOH, the scan starts
                // at 0.
                bufferLength--;
                if ((buffer[bufferLength] == SOH)) {
                    break;
                }
            }
            int messageEnd = 0;
            int newMessages = 0;
            treeWalk:
            for (; bufferLength <= bufferPos - (CHECKSUM_TRAILER_PATTERN.length - 1); bufferLength++) {
                if ((buffer[bufferLength] == CHECKSUM_TRAILER_PATTERN[0])) {
                    for (int k = 1; k < CHECKSUM_TRAILER_PATTERN.length; k++) {
                        // A mismatch fails the match only where the pattern byte is not the '*'
                        // wildcard.
                        if ((buffer[bufferLength + k] != CHECKSUM_TRAILER_PATTERN[k])
                                && CHECKSUM_TRAILER_PATTERN[k] != '*') {
                            continue treeWalk;
                        }
                        if (k == CHECKSUM_TRAILER_PATTERN.length - 1) {
                            newMessages++;
                            messageEnd = bufferLength + k;
                            if (debug) {
                                System.out.println("END: " + currentSecond + " " + windowStart + " " + lastSize
                                        + " " + length + " " + messageEnd + " " + newMessages + " " + messageCount
                                        + "\n");
                            }
                            break;
                        }
                    }
                }
            }
            // Limits are checked only inside the window's second; the first chunk of a new second
            // just restarts the counts below.
            if (currentSecond == windowStart) {
                messageCount += newMessages;
                bytesInWindow += length;
                final boolean messageLimitHit = messageCount > maxMessagesPerSecond;
                // With the defaults, the 151st message or the 99001st byte within one second trips
                // the limit.
                limitHit = messageLimitHit || bytesInWindow > maxCharsPerSecond;
                if (limitHit) {
                    if (debug) {
                        System.out.println("LIMIT REACHED: " + currentSecond + " "
                                + lastSize + " " + length + " " + messageEnd + " " + bytesInWindow + " "
                                + messageCount);
                    }
                    // Offset of the last trailer's SOH within the current chunk: lastSize 100 and
                    // messageEnd 160 give 60, so bytes 0 to 60 go out before the warning. A
                    // trailer found only in the previous chunk makes this negative.
                    final int size = messageEnd - lastSize;
                    // limitHits is incremented only when size is non-negative; the test passes at
                    // counts 0 and 1, and after that the exception reports the running total.
                    if (size >= 0 && limitHits++ < MAX_LIMIT_RETRIES) {
                        // At 12.300 s remainderTime is 300 and the thread sleeps 700 ms; an
                        // interrupt during the sleep surfaces as an exception in onDataAvailable.
                        final long remainderTime = currTimeMillis % 1000;
                        // sleep until the next second
                        sleep(1000 - remainderTime);
                        // Moves currentSecond past windowStart, so the block below restarts the
                        // counts with this chunk.
                        currentSecond = System.currentTimeMillis() / 1000;
                        // Complete messages go first, then the warning, then the partial tail, so
                        // the warning never lands inside a message; size + 1 never exceeds length.
                        target.getSocket().getOutputStream().write(bytes, 0, size + 1);
                        sendFramed(messageLimitHit ? MESSAGE_LIMIT_MESSAGE_BYTES : CHAR_LIMIT_MESSAGE_BYTES);
                        target.getSocket().getOutputStream().write(bytes, size + 1, length - (size + 1));
                    } else {
                        throw new BandwidthException(BANDWIDTH_WARNING_PREFIX
                                + (messageLimitHit ? MESSAGE_LIMIT_MESSAGE : CHAR_LIMIT_MESSAGE)
                                + "  This has happened " + limitHits + " times.");
                    }
                }
            }
            if (currentSecond != windowStart) {
                // In a new second the counts restart from this chunk's messages and bytes instead
                // of adding to the old totals.
                messageCount = newMessages;
                bytesInWindow = length;
                windowStart = currentSecond;
            }
            // Keeps this chunk as the previous one for the next call's scan for split trailers.
            for (int i = 0; i < length; i++) {
                buffer[i] = bytes[i];
            }
            bufferLength = length;
            lastSize = length;
        }
        if (debug) {
            // Echoes printable ASCII and ends a line at each SOH, tagged with the thread name.
            for (int i = 0; i < length; i++) {
                final byte ch = bytes[i];
                if (ch >= ' ' && ch <= '~') {
                    System.out.print((char) ch);
                }
                if (ch == SOH) {
                    System.out.println(" --> " + getName());
                }
            }
        }
        // when the limit was hit the data has already been written
        if (!limitHit) {
            target.getSocket().getOutputStream().write(bytes, 0, length);
        }
    }

    public void setTracing(final boolean trace) {
        tracing = trace;
    }

    public void setDebug(final boolean flag) {
        debug = flag;
    }

    /**
     * Prepends c until s reaches length, so "97" with 4 and '0' gives "0097"; a longer s is
     * returned unchanged.
     */
    private static String padLeft(String s, final int length, final char c) {
        StringBuilder builder = null;
        while (s.length() < length) {
            builder = new StringBuilder();
            builder.append(c);
            builder.append(s);
            s = builder.toString();
        }
        return s;
    }

    /**
     * Sums the signed byte values; callers add the parts and reduce the total modulo 256, as the
     * FIX CheckSum does.
     */
    private static int checksum(final byte[] data) {
        int sum = 0;
        for (final byte item : data) {
            sum += item;
        }
        return sum;
    }

    /**
     * Builds a complete FIX message: header, four-digit BodyLength, warning fields plus text, then
     * a three-digit CheckSum over every byte before the 10= tag. It is sent with target.sendBytes.
     */
    private void sendFramed(final byte[] text) throws IOException {
        final byte[] prefix = BANDWIDTH_WARNING_BYTES;
        // BodyLength counts the warning fields, the text and the SOH after them; a 97-byte body
        // gives "0097".
        final String len = padLeft(String.valueOf(prefix.length + text.length + 1), 4, '0');
        final byte[] length = len.getBytes();
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        buffer.write(HEADER_PREFIX);
        buffer.write(length);
        buffer.write(SOH_BYTES);
        buffer.write(prefix);
        buffer.write(text);
        buffer.write(SOH_BYTES);
        // Adds up the written parts in order, with each SOH adding 1; for ASCII bytes, % 256 keeps
        // the result in 0 to 255, padded to three digits (5 becomes "005").
        int checksum = checksum(HEADER_PREFIX);
        checksum += checksum(length);
        checksum += SOH;
        checksum += checksum(prefix);
        checksum += checksum(text);
        checksum += SOH;
        checksum %= 256;
        buffer.write(CHECKSUM_FIELD_PREFIX);
        buffer.write(padLeft(String.valueOf(checksum), 3, '0').getBytes());
        // Final SOH closing the CheckSum field.
        buffer.write(1);
        target.sendBytes(buffer.toByteArray());
        buffer.close();
    }

    static AuthConnection getSource(ThrottledConnection connection) {
        return connection.source;
    }

    static ConnectionManager getOwner(ThrottledConnection connection) {
        return connection.owner;
    }

}
