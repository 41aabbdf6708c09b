package feature.description;

/**
 * One labelled line of a description: a label, its text, and either a tooltip title or a display
 * type telling how the text is shown.
 */
public class TextEntry {
    private final String label;
    private final String text;
    private final String title;
    private final Object displayType;

    public TextEntry(String label, String text) {
        this(label, text, null, null);
    }

    /**
     * @param title the full name of the entry
     * @param text its value
     * @param label the short name shown beside the value
     */
    public TextEntry(String title, String text, String label) {
        this(label, text, title, null);
    }

    public TextEntry(String label, String text, Object displayType) {
        this(label, text, null, displayType);
    }

    private TextEntry(String label, String text, String title, Object displayType) {
        this.label = label;
        this.text = text;
        this.title = title;
        this.displayType = displayType;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title != null ? title : label;
    }

    public Object getDisplayType() {
        return displayType;
    }

    @Override
    public String toString() {
        return text == null ? String.valueOf(label) : label + ": " + text;
    }
}
