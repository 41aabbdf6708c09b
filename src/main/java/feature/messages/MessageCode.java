package feature.messages;

/**
 * The code of an order message, read from the reason text the server sends ("201 Order rejected - ..."
 * or a plain text, which is a rejection).
 */
public class MessageCode {
    public static final int REJECTED = 201;

    private final int code;
    private final String text;

    public MessageCode(int code, String text) {
        this.code = code;
        this.text = text == null ? "" : text;
    }

    public static MessageCode fromString(String reason) {
        if (reason == null) {
            return new MessageCode(REJECTED, "");
        }
        String s = reason.trim();
        int i = 0;
        while (i < s.length() && Character.isDigit(s.charAt(i))) {
            i++;
        }
        if (i > 0 && i < 10) {
            int code = Integer.parseInt(s.substring(0, i));
            String rest = s.substring(i).trim();
            if (rest.startsWith(":") || rest.startsWith("-")) {
                rest = rest.substring(1).trim();
            }
            return new MessageCode(code, rest);
        }
        return new MessageCode(REJECTED, s);
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return code + " " + text;
    }
}
