package jtoolbar;

/**
 * The main window's toolbar: its entries by name.
 */
public class JtsToolbar {

    /** The entry that holds the toolbar's overflow and extra actions. */
    public static final String EXTRA_BUTTON = "ExtraButton";

    /** A separator entry. */
    public static final String SEPARATOR = "Separator";

    private JtsToolbar() {
    }

    /** Where an added entry goes: before the trailing separator, else at the end. */
    public static int getInsertIndex(ToolbarItems items) {
        int last = items.lastIndexOf(SEPARATOR);
        return last >= 0 && last == items.size() - 1 ? last : items.size();
    }
}
