package feature.company.ratios;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Formater and parser du formatage des ratios
 */
public abstract class RatioFormat {
    private static final NumberFormat formatter = new DecimalFormat("###,###,##0.00");

    /**
     * Multiplier meaning "no scaling"; multiplyBy returns the parsed value unchanged for this
     * factor.
     */
    public static final double UNIT = 1.0;

    public static final RatioFormat PLAIN = new PlainFormat();
    public static final RatioFormat PERCENT = new PercentFormat();
    public static final RatioFormat MULTIPLE = new MultipleFormat();
    public static final RatioFormat CURRENCY = new CurrencyFormat();
    public static final RatioFormat SHARE = new ShareFormat();
    public static final RatioFormat RATIO = new RatioFormatTwo();
    public static final RatioFormat DAYS = new DaysFormat();
    public static final RatioFormat YIELD = new YieldFormat();
    public static final RatioFormat NEGATIVE = new NegativeFormat();
    public static final RatioFormat GROWTH = new GrowthFormat();

    /**
     * Global switch read by all ratio classes; when true most checks are skipped and several
     * helpers return the factor instead of a computed value.
     */
    static public boolean bypass = false;

    /**
     * Formate le ratio
     *
     * @param val le texte du ratio
     * @param price le prix de l'instrument
     * @param multiplier le multiplicateur, typiquement prix / prix du ratio
     * @return le ratio formate ou la description pour affichage dans la description
     */
    public abstract String format(String val, double price, double multiplier);

    protected String formatText(String val) {
        return formatWithSuffix(val, "");
    }

    protected String formatWithSuffix(String val, String suffix) {
        double out = parseValue(val);
        // Double.MAX_VALUE is the "unparsable" result of parseValue; then the raw text comes back
        // without suffix.
        return (out != Double.MAX_VALUE) ? formatNumber(out) + suffix : val;
    }

    /**
     * Formate un ratio multiplie par le facteur donne. Le suffixe n'est ajoute que lorsque le
     * ratio est valide, sinon le texte d'origine est retourne.
     *
     * @param val le text du ratio
     * @param price facteur multiplicatif
     * @param suffix le suffix
     * @return le ratio formate avec suffix
     */
    protected String formatScaled(String val, double price, String suffix) {
        double out = multiplyBy(val, price);
        return (out != Double.MAX_VALUE) ? formatNumber(out) + suffix : val;
    }

    /**
     * @return le ratio divise, exprime en pourcentage, avec le suffixe
     */
    protected String formatPercent(String pattern, double ratio, String suffix) {
        double out = divideBy(pattern, ratio);
        // An invalid text or zero divisor prints as zero rather than the raw text: "0.25" with
        // ratio 0.5 gives "50.00", "abc" gives "0.00", each plus suffix.
        return (out != Double.MAX_VALUE) ? formatNumber(out * 100.0D) + suffix :
               formatNumber(0.0D) + suffix;
    }

    protected String formatNumber(double value) {
        String out = formatter.format(value);
        if (!bypass) {
            // Adds a leading zero when the output starts with a dot, e.g. ".50" becomes "0.50".
            out = (out.startsWith(".")) ? "0" + out : out;
        }
        return out;
    }

    /**
     * @return la valeur multipliee par le facteur, ou la valeur lue si le facteur vaut 1 ou si
     *         une des valeurs est invalide
     */
    protected double multiplyBy(String val, double price) {
        boolean bypassed = bypass;
        double amt = parseValue(val);
        if (!bypassed) {
            // A unit factor or either sentinel leaves the parsed value unscaled, so an unparsable
            // text stays MAX_VALUE and stays detectable. Example: "2.5" with factor 4 gives 10.0.
            return (price == UNIT || bypassed) || amt == Double.MAX_VALUE || price == Double.MAX_VALUE ?
                   amt : price * amt;
        }
        return price;
    }

    /**
     * @return la valeur divisee par le diviseur, ou Double.MAX_VALUE si le diviseur est nul ou
     *         si une des valeurs est invalide
     */
    protected double divideBy(String val, double price) {
        double out;
        boolean bypassed = bypass;
        double amt = parseValue(val);
        if (!bypassed) {
            // A zero divisor yields the sentinel instead of Infinity or NaN.
            out = (price == 0.0D || bypassed) ||
                  amt == Double.MAX_VALUE || price == Double.MAX_VALUE ?
                  Double.MAX_VALUE : amt / price;
        } else {
            out = price;
        }
        return out;
    }

    protected double parseValue(String val) {
        double amt;
        try {
            // Any failure, including null text (NullPointerException), maps to Double.MAX_VALUE;
            // "NaN" and "Infinity" parse successfully.
            amt = Double.parseDouble(val);
        }
        catch (Exception ignorable) {
            amt = Double.MAX_VALUE;
        }
        return amt;
    }
}
