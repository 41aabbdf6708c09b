package jfix;

/** The server's refusal of a logon (type '5' with the reason in tag 58). */
public class LogonReject extends FixMessage {
    public LogonReject(String reason) {
        super('5');
        set(LogonMessage.TAG_ERROR, reason);
    }

    public LogonReject(FixMessage message) {
        super('5');
        getFields().putAll(message.getFields());
    }

    public String getReason() {
        String r = get(LogonMessage.TAG_ERROR);
        return r == null ? "" : r;
    }
}
