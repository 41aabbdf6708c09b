/*
 * Holds the raw text of one ratio together with its definition, where the text -99999.99 marks an
 * unavailable value. formatWith delegates to a definition's RatioFormat with the price and
 * multiplier and returns an empty string for empty text. parseNumber turns the text into a double,
 * using Double.MAX_VALUE for empty, unavailable or non-numeric text.
 */
package feature.company.ratios;

import jutils.Log;

/**
 * Valeur pour une codification particuliere d'un ratio fondamental
 */
public class RatioValue {
    public static final String UNAVAILABLE = "-99999.99";

    private final RatioDefinition definition;
    private final String text;

    public String getText() {
        return text;
    }

    public RatioDefinition getDefinition() {
        return definition;
    }

    public RatioValue(RatioDefinition definition, String text) {
        this.definition = definition;
        this.text = text;
    }

    public boolean isUnavailable() {
        return UNAVAILABLE.equals(text);
    }

    /**
     * @param price prix de l'instrument
     * @param multiplier multiplier to compute the ratio
     * @return la valeur formatee selon les specifications du ratio
     */
    public String formatFor(double price, double multiplier) {
        return formatWith(price, multiplier, definition);
    }

    /**
     * Uses the passed definition's format, which need not be this value's own; RatioSet passes the
     * definition it was asked for after looking the value up by alias.
     */
    public String formatWith(double price, double multiplier, RatioDefinition definition) {
        String out = "";
        boolean bypassed = RatioFormat.bypass;
        String val = text;
        if (!bypassed) {
            if (Log.isNotEmpty(val)) {
                out = definition.getFormat().format(text, price, multiplier);
            }
            val = out;
        }
        return val;
    }

    /**
     * @return la valeur numerique du texte precedemment analyse ou Double.MAX_VALUE en cas
     *         d'invalidite.
     */
    public double parseNumber() {
        double value = Double.MAX_VALUE;
        boolean bypassed = RatioFormat.bypass;
        boolean check = Log.isNotEmpty(text);
        if (!bypassed) {
            if (!check) return value;
            check = isUnavailable();
        }
        // Unavailable text yields Double.MAX_VALUE here rather than being parsed as -99999.99.
        if (check) return value;
        try {
            value = Double.parseDouble(text);
        }
        catch (Exception ignore) {
        }
        return value;
    }

    /**
     * Matches by prefix, unlike isUnavailable, so '-99999.990' also counts; null or empty text
     * does not.
     */
    public static boolean isUnavailableText(String text) {
        boolean bypassed = RatioFormat.bypass;
        boolean result = Log.isNotEmpty(text);
        if (!bypassed) {
            if (!result) {
                return false;
            }
            result = text.startsWith(UNAVAILABLE);
        }
        return result;
    }

    @Override
    public String toString() {
        // Relies on the definition's own toString for the key part.
        return definition + "=" + text;
    }
}
