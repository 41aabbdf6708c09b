/*
 * Fixed set of result kinds, each with a weight, a translation key and an icon holder. Results are
 * grouped and ordered by weight, and fromWeight turns a stored weight back into its kind. The
 * title is translated on each call, while toString gives the raw key. iconFor turns an icon set
 * into a Swing icon for callers.
 */
package feature.search.local;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import feature.search.ResultContext;
import ji18n.Language;
import trader.common.IconSet;

/**
 * The kind of a search result (settings page, settings option, feature, field, hotkey, shortcut,
 * external, text): the heading results are grouped under. Stored rows keep it as its weight.
 */
public class SearchIconKind implements ResultContext {

    public static final SearchIconKind CONFIG_PAGE = new SearchIconKind(1, "Configuration");
    public static final SearchIconKind CONFIG_OPTION = new SearchIconKind(2, "Configuration_Options");
    public static final SearchIconKind FEATURE = new SearchIconKind(3, "Features");
    public static final SearchIconKind FIELD = new SearchIconKind(4, "Windows");
    public static final SearchIconKind HOTKEY = new SearchIconKind(5, "Hotkeys");
    public static final SearchIconKind SHORTCUT = new SearchIconKind(6, "Shortcuts");
    public static final SearchIconKind EXTERNAL = new SearchIconKind(7, "External");
    public static final SearchIconKind TEXT_RESULT = new SearchIconKind(8, "Results");

    /**
     * Holds the same order as the weights, and fromWeight scans it linearly.
     */
    private static final SearchIconKind[] ALL = { CONFIG_PAGE, CONFIG_OPTION, FEATURE, FIELD, HOTKEY, SHORTCUT,
            EXTERNAL, TEXT_RESULT };

    private final int weight;
    private final String key;
    private final ImageIcon source;

    private SearchIconKind(int weight, String key) {
        this.weight = weight;
        this.key = key;
        // The holder starts with no image and carries the key as its description; getIcon stays
        // null until an image is put in through getSource.
        this.source = new ImageIcon();
        this.source.setDescription(key);
    }

    public static SearchIconKind fromWeight(int weight) {
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].weight == weight) {
                return ALL[i];
            }
        }
        // A weight with no matching kind, such as 0 or 9, comes back as TEXT_RESULT rather than
        // null.
        return TEXT_RESULT;
    }

    /** The small icon of an icon set, or null when the set has none. */
    public static Icon iconFor(IconSet icons) {
        if (icons == null) {
            return null;
        }
        // The set's own icon wins; only when it has none is its image wrapped in an ImageIcon.
        // When neither exists the result is null.
        Icon icon = icons.getIcon();
        if (icon == null) {
            Image image = icons.getImage();
            icon = image == null ? null : new ImageIcon(image);
        }
        return icon;
    }

    public int getWeight() {
        return weight;
    }

    public ImageIcon getSource() {
        return source;
    }

    public Icon getIcon() {
        // Answers null rather than an empty icon, so callers can tell that no image was loaded.
        return source.getImage() == null ? null : source;
    }

    public String getTitle() {
        // Translated on every call, so the heading follows a change of language, whereas toString
        // keeps the untranslated key.
        return Language.translate(key);
    }

    @Override
    public String toString() {
        return key;
    }
}
