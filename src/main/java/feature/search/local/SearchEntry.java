/*
 * Describes one thing the search index can find, together with the locator that opens it. Creating
 * an entry with both a locator and a name gives the locator the translated display string of that
 * name as its title. Sorting groups entries by the weight of their kind and then by name. An entry
 * counts as enabled only while its own flag, the locator and the locator's own check all allow it.
 */
package feature.search.local;

import javax.swing.Icon;

import feature.search.SearchItemBase;
import feature.search.local.locator.SearchLocator;
import ji18n.LanguageBundles;

/**
 * An indexed thing: its kind, its name, the words it is found by, and the locator that opens it.
 */
public class SearchEntry implements Comparable {

    private final SearchIconKind kind;
    private final String name;
    private final String keywords;
    private final Icon icon;
    private final SearchLocator item;
    /**
     * Starts true, so a new entry is offered until setEnabled(false) is called.
     */
    private boolean enabled = true;

    public SearchEntry(SearchIconKind kind, String name, String keywords, SearchLocator item) {
        this(kind, name, keywords, null, item);
    }

    public SearchEntry(SearchIconKind kind, String name, String keywords, Icon icon, SearchLocator item) {
        this.kind = kind;
        this.name = name;
        this.keywords = keywords;
        this.icon = icon;
        this.item = item;
        // The locator's title is the display string looked up for the name, not the raw name, and
        // LocatorKind.getTitle falls back to its code while no title is set.
        if (item != null && name != null) {
            item.setTitle(LanguageBundles.getDisplayString(name));
        }
    }

    /** Text worth indexing: not empty and not only punctuation or digits. */
    public static boolean isValidText(String text) {
        if (text == null) {
            return false;
        }
        // One letter anywhere is enough: "4b" returns true, while "42", "--" and the empty string
        // return false.
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetter(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public SearchIconKind getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public String getKeywords() {
        return keywords;
    }

    public Icon getIcon() {
        return icon;
    }

    public SearchItemBase getItem() {
        return item;
    }

    public boolean isEnabled() {
        // A null locator makes the entry disabled whatever the flag says.
        return enabled && item != null && item.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** By kind, then by name. */
    public int compareTo(Object o) {
        SearchEntry other = (SearchEntry) o;
        // The weights are the small values 1 to 8 from SearchIconKind, so subtracting them cannot
        // overflow. For example, CONFIG_PAGE (1) minus HOTKEY (5) gives -4.
        if (kind.getWeight() != other.kind.getWeight()) {
            return kind.getWeight() - other.kind.getWeight();
        }
        // A null name sorts like "", which puts it before every non-empty name of the same kind.
        String a = name == null ? "" : name;
        String b = other.name == null ? "" : other.name;
        return a.compareToIgnoreCase(b);
    }

    @Override
    public String toString() {
        return name;
    }
}
