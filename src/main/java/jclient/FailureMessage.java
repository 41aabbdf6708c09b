package jclient;

/**
 * A warning the server sent about an order, asking whether to go on: its text, the kind flags a
 * user may suppress it by, and the named preset (name and the settings path it is defined in)
 * the warning came from, if any.
 */
public class FailureMessage {
    private final String text;
    private final int flags;
    private final boolean suppressible;
    private final String name;
    private final String definition;

    public FailureMessage(String text, int flags, boolean suppressible, String name, String definition) {
        this.text = text == null ? "" : text;
        this.flags = flags;
        this.suppressible = suppressible;
        this.name = name;
        this.definition = definition;
    }

    public String getText() {
        return text;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isSuppressible() {
        return suppressible;
    }

    public String getName() {
        return name;
    }

    public String getDefinition() {
        return definition;
    }
}
