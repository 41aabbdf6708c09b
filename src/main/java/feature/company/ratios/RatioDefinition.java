package feature.company.ratios;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jutils.Log;

import trader.common.tag.TagLabels;

/**
 * Catalogue of the fundamental ratios: each definition has the tag the server sends, the code it
 * is stored under, its labels, its format and display type. Only the ratios the code refers to by
 * name are defined here.
 */
public class RatioDefinition {
    private static final List ALL = new ArrayList();
    private static final Set REPORTED = new HashSet();

    public static final RatioDefinition PRICE = new RatioDefinition("PRICE", "Price",
            RatioFormat.CURRENCY);
    public static final RatioDefinition PRIMARY_SUMMARY = new RatioDefinition("PRIMARY_SUMMARY",
            TagLabels.PRIMARY_SUMMARY.text(), RatioFormat.PLAIN);
    public static final RatioDefinition SECONDARY_SUMMARY = new RatioDefinition(
            "SECONDARY_SUMMARY", TagLabels.SECONDARY_SUMMARY.text(), RatioFormat.PLAIN);

    private final String code;
    private final String label;
    private final RatioFormat format;

    private RatioDefinition(String code, String label, RatioFormat format) {
        this.code = code;
        this.label = label;
        this.format = format;
        ALL.add(this);
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return label;
    }

    public RatioFormat getFormat() {
        return format;
    }

    public DisplayType2 getDisplayType() {
        return DisplayType2.PLAIN;
    }

    /**
     * @return the definition whose value stands for this one
     */
    public RatioDefinition getAlias() {
        return this;
    }

    /**
     * @return the definition sent under this tag, or null
     */
    public static RatioDefinition byTag(String tag) {
        for (int i = 0; i < ALL.size(); i++) {
            RatioDefinition def = (RatioDefinition)ALL.get(i);
            if (def.code.equals(tag)) return def;
        }
        return null;
    }

    /**
     * @return the definition with this code or label (case ignored), or null
     */
    public static RatioDefinition find(String text) {
        if (text == null) return null;
        for (int i = 0; i < ALL.size(); i++) {
            RatioDefinition def = (RatioDefinition)ALL.get(i);
            if (def.code.equalsIgnoreCase(text) || text.equalsIgnoreCase(def.label)) return def;
        }
        return null;
    }

    /**
     * Logs an unknown tag once.
     */
    public static void reportUnknown(String key, String tags) {
        synchronized (REPORTED) {
            if (!REPORTED.add(key)) return;
        }
        Log.warning("Unknown ratio tag " + key + " in " + tags);
    }

    @Override
    public String toString() {
        return code;
    }
}
