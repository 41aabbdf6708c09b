/*
 * Builds the outgoing logon by storing constructor arguments as tag fields, and reads a reply by
 * parsing its text into the same fields. Arguments go through str, so a null argument leaves its
 * tag out because set removes null values. The reset flag adds tag 141 only when true. The reply
 * getters return the raw tag text, or null when the tag is absent.
 */
package jfix;

/**
 * The logon request (type 'A') the client sends, and the server's logon reply read back from its
 * text. Reply tags: 58 error text, 6500 settings storage type, 6501 access key id, 6502 storage host.
 */
public class LogonMessage extends FixMessage {
    public static final int TAG_USER = 553;
    public static final int TAG_SESSION = 6001;
    public static final int TAG_VERSION = 6002;
    public static final int TAG_HOST = 6003;
    public static final int TAG_LOCAL_ADDRESS = 6004;
    public static final int TAG_CONNECTION_TYPE = 6005;
    public static final int TAG_CLIENT_ID = 6006;
    public static final int TAG_RESET = 141;
    public static final int TAG_ERROR = 58;
    public static final int TAG_STORAGE = 6500;
    public static final int TAG_ACCESS_KEY = 6501;
    public static final int TAG_STORAGE_HOST = 6502;

    public LogonMessage(boolean reset, Object sessionId, Object clientVersion, String host, Object localAddress,
            Object connectionType, Object clientId) {
        super('A');
        if (reset) {
            set(TAG_RESET, "Y");
        }
        set(TAG_SESSION, str(sessionId));
        set(TAG_VERSION, str(clientVersion));
        set(TAG_HOST, host);
        set(TAG_LOCAL_ADDRESS, str(localAddress));
        set(TAG_CONNECTION_TYPE, str(connectionType));
        set(TAG_CLIENT_ID, str(clientId));
    }

    /** Reads a reply from its body text. */
    public LogonMessage(String text) {
        // The type starts as 'A', and read replaces it when the text carries a 35 field. That is
        // what lets hasError see a '3' or '5' reply.
        super('A');
        read(text);
    }

    private static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    public boolean hasError() {
        String e = get(TAG_ERROR);
        // A reject or logout type counts as an error even without text, but an empty tag 58 alone
        // does not.
        return getType() == '3' || getType() == '5' || (e != null && e.length() > 0);
    }

    public String getError() {
        return get(TAG_ERROR);
    }

    public String getStorageType() {
        return get(TAG_STORAGE);
    }

    public String getAccessKeyId() {
        return get(TAG_ACCESS_KEY);
    }

    public String getS3Host() {
        return get(TAG_STORAGE_HOST);
    }
}
