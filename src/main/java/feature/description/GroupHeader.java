package feature.description;

/**
 * A group header of a description: the entries after it, up to the next header, belong to it.
 * It carries the object the group stands for, an optional summary text and its indent level.
 */
public class GroupHeader extends TextEntry {
    private final Object source;
    private final int level;

    public GroupHeader(Object source, String label, String summary, int level) {
        super(label, summary);
        this.source = source;
        this.level = level;
    }

    public Object getSource() {
        return source;
    }

    public int getLevel() {
        return level;
    }
}
