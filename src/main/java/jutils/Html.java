package jutils;

/**
 * HTML text helpers.
 */
public final class Html {

    private Html() {
    }

    public static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** text with tip as its tooltip span. */
    public static String withTooltip(String text, String tip) {
        return "<html><span title=\"" + escape(tip) + "\">" + text + "</span></html>";
    }
}
