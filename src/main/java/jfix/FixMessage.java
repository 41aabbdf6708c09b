package jfix;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message of the client's FIX wire format: "8=FIX.4.1" SOH "9=" length SOH, then the body
 * "35=" type SOH tag=value SOH ..., then the trailer "10=" three-digit checksum SOH (7 bytes).
 * The length counts the body only, as jconnection.MessageProcessor reads it.
 */
public class FixMessage {
    public static final char SOH = '\u0001';
    public static final String PROTOCOL = "FIX.4.1";
    public static final int TRAILER_LENGTH = 7;

    private char type;
    private final LinkedHashMap<Integer, String> fields = new LinkedHashMap<Integer, String>();

    public FixMessage(char type) {
        this.type = type;
    }

    protected FixMessage() {
        this('0');
    }

    /** Parses the body of a message (tag=value pairs separated by SOH); a header or trailer is skipped. */
    public static FixMessage parse(String text) {
        FixMessage m = new FixMessage();
        m.read(text);
        return m;
    }

    protected void read(String text) {
        if (text == null) {
            return;
        }
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(SOH, start);
            if (end < 0) {
                end = text.length();
            }
            String pair = text.substring(start, end);
            start = end + 1;
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            int tag;
            try {
                tag = Integer.parseInt(pair.substring(0, eq).trim());
            } catch (NumberFormatException e) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (tag == 8 || tag == 9 || tag == 10) {
                continue;
            }
            if (tag == 35) {
                type = value.length() > 0 ? value.charAt(0) : '0';
                continue;
            }
            fields.put(Integer.valueOf(tag), value);
        }
    }

    public char getType() {
        return type;
    }

    public void setType(char type) {
        this.type = type;
    }

    public boolean has(int tag) {
        return fields.containsKey(Integer.valueOf(tag));
    }

    public String get(int tag) {
        return fields.get(Integer.valueOf(tag));
    }

    public String getString(int tag) {
        return get(tag);
    }

    /** Returns 0 when the tag is absent or not a number. */
    public int getInt(int tag) {
        return FixValues.toInt(get(tag));
    }

    public long getLong(int tag) {
        String v = get(tag);
        try {
            return v == null ? 0L : (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(int tag) {
        String v = get(tag);
        try {
            return v == null ? 0.0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public void set(int tag, String value) {
        if (value == null) {
            fields.remove(Integer.valueOf(tag));
        } else {
            fields.put(Integer.valueOf(tag), value);
        }
    }

    public void set(int tag, int value) {
        set(tag, String.valueOf(value));
    }

    public Map<Integer, String> getFields() {
        return fields;
    }

    /** Text of the message (tag 58). */
    public String getText() {
        return get(58);
    }

    /** Numeric code of the message (tag 61), such as a bulletin's id. */
    public int getCode() {
        return getInt(61);
    }

    /** The encoded body bytes. */
    public byte[] getData() {
        return encodeBodyText().getBytes();
    }

    /** False while parts of the message remain to be sent after the last encode. */
    public boolean isComplete() {
        return true;
    }

    protected StringBuffer createBuffer() {
        return new StringBuffer(256);
    }

    /** Writes the fields after the type tag. Subclasses override this, writeFields or writeBody. */
    public void encodeBody(StringBuffer buffer) {
        writeFields(buffer);
    }

    public void writeFields(StringBuffer buffer) {
        writeBody(buffer);
    }

    public void writeBody(StringBuffer buffer) {
        for (Iterator<Map.Entry<Integer, String>> it = fields.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Integer, String> e = it.next();
            appendTag(buffer, e.getKey().intValue(), e.getValue());
        }
    }

    public String encodeBodyText() {
        StringBuffer body = createBuffer();
        appendTag(body, 35, type);
        encodeBody(body);
        return body.toString();
    }

    /** The whole message as it goes on the wire. */
    public String encode() {
        return wrap(encodeBodyText());
    }

    public byte[] toBytes() {
        return encode().getBytes();
    }

    /** Adds header and trailer to a body. */
    public static String wrap(String body) {
        StringBuilder sb = new StringBuilder(body.length() + 32);
        sb.append("8=").append(PROTOCOL).append(SOH).append("9=").append(body.getBytes().length).append(SOH);
        sb.append(body);
        int sum = 0;
        byte[] b = sb.toString().getBytes();
        for (int i = 0; i < b.length; i++) {
            sum += b[i] & 0xff;
        }
        String cs = String.valueOf(1000 + (sum % 256)).substring(1);
        sb.append("10=").append(cs).append(SOH);
        return sb.toString();
    }

    public static void appendTag(StringBuffer buffer, int tag, String value) {
        if (value == null) {
            return;
        }
        buffer.append(tag).append('=').append(value).append(SOH);
    }

    public static void appendTag(StringBuffer buffer, int tag, char value) {
        buffer.append(tag).append('=').append(value).append(SOH);
    }

    public static void appendTag(StringBuffer buffer, int tag, int value) {
        buffer.append(tag).append('=').append(value).append(SOH);
    }

    public static void appendTag(StringBuffer buffer, int tag, long value) {
        buffer.append(tag).append('=').append(value).append(SOH);
    }

    public static void appendTag(StringBuffer buffer, int tag, double value) {
        buffer.append(tag).append('=').append(FixFormat.format(value)).append(SOH);
    }

    public static void appendTag(StringBuffer buffer, int tag, boolean value) {
        appendTag(buffer, tag, value ? 'Y' : 'N');
    }

    public void appendField(StringBuffer buffer, int tag, String value) {
        appendTag(buffer, tag, value);
    }

    public void appendField(StringBuffer buffer, int tag, int value) {
        appendTag(buffer, tag, value);
    }

    public void appendField(StringBuffer buffer, int tag, double value) {
        appendTag(buffer, tag, value);
    }

    public void appendField(StringBuffer buffer, int tag, char value) {
        appendTag(buffer, tag, value);
    }

    public void append(StringBuffer buffer, int tag, String value) {
        appendTag(buffer, tag, value);
    }

    public void append(StringBuffer buffer, int tag, int value) {
        appendTag(buffer, tag, value);
    }

    public void append(StringBuffer buffer, int tag, long value) {
        appendTag(buffer, tag, value);
    }

    public void append(StringBuffer buffer, int tag, double value) {
        appendTag(buffer, tag, value);
    }

    public void append(StringBuffer buffer, int tag, char value) {
        appendTag(buffer, tag, value);
    }

    public void append(StringBuffer buffer, int tag, boolean value) {
        appendTag(buffer, tag, value);
    }

    public void appendIntField(StringBuffer buffer, int tag, int value) {
        appendTag(buffer, tag, value);
    }

    public void appendStringField(StringBuffer buffer, int tag, String value) {
        appendTag(buffer, tag, value);
    }

    @Override
    public String toString() {
        return encodeBodyText().replace(SOH, '|');
    }
}
