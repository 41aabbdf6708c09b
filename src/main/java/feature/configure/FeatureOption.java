package feature.configure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A choice of a combo box that stands for a code (an account, a clearing sub-account, a feature
 * configuration): the code is what is stored, the display name what is shown. Entries are given
 * as "code" or "code=display name".
 */
public class FeatureOption {

    private final String value;
    private final String displayName;

    public FeatureOption(String value) {
        this(value, value);
    }

    public FeatureOption(String value, String displayName) {
        this.value = value;
        this.displayName = displayName == null || displayName.length() == 0 ? value : displayName;
    }

    /** The option of an account (shown by its code). */
    public static FeatureOption forAccount(String account) {
        return fromEntry(account);
    }

    private static FeatureOption fromEntry(String entry) {
        if (entry == null) {
            return new FeatureOption("", "");
        }
        int eq = entry.indexOf('=');
        return eq < 0 ? new FeatureOption(entry.trim()) : new FeatureOption(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim());
    }

    /** The options of a list of entries. */
    public static FeatureOption[] parseAll(Collection entries) {
        List result = new ArrayList();
        if (entries != null) {
            for (Iterator it = entries.iterator(); it.hasNext();) {
                Object e = it.next();
                if (e != null) {
                    result.add(e instanceof FeatureOption ? e : fromEntry(e.toString()));
                }
            }
        }
        return (FeatureOption[]) result.toArray(new FeatureOption[result.size()]);
    }

    /** The options of a configuration: a list, or a text of entries separated by ',' or ';'. */
    public static FeatureOption[] parse(Object config) {
        if (config instanceof Collection) {
            return parseAll((Collection) config);
        }
        List entries = new ArrayList();
        if (config != null) {
            String[] parts = config.toString().split("[,;]");
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].trim().length() > 0) {
                    entries.add(parts[i].trim());
                }
            }
        }
        return parseAll(entries);
    }

    /** The code a combo selection stands for (an option's code, or the text itself). */
    public static String resolve(Object selection) {
        if (selection instanceof FeatureOption) {
            return ((FeatureOption) selection).getValue();
        }
        return selection == null ? null : selection.toString();
    }

    public String getValue() {
        return value;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FeatureOption && value.equals(((FeatureOption) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return displayName;
    }
}
