package jtoolbar;

/**
 * Builds the tooltip of a configurable button: its text, then the action it runs and the key.
 */
public final class TooltipBuilder {

    private TooltipBuilder() {
    }

    public static String build(Object context, String actionKey, Object targetAction, String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null && text.length() > 0) {
            sb.append(text);
        }
        if (targetAction != null) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(targetAction);
        }
        if (actionKey != null && actionKey.length() > 0 && !actionKey.equals(text)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append('(').append(actionKey).append(')');
        }
        return sb.toString();
    }
}
