package brabeto;

import java.text.DecimalFormat;

/**
 * Static helpers that turn doubles into text with exactly four decimal places.
 */
public class NumberFormats
{
    private NumberFormats() {}

    /**
     * DecimalFormat() takes the default locale's pattern, so grouping separators appear: under a
     * US locale 1234.5 formats as 1,234.5000.
     */
    private static final DecimalFormat amountFormat = new DecimalFormat();
    private static final DecimalFormat rateFormat   = new DecimalFormat();
    private static final DecimalFormat priceFormat  = new DecimalFormat();
    private static final DecimalFormat weightFormat = new DecimalFormat();
    
    static {
        amountFormat.setMaximumFractionDigits(4);
        amountFormat.setMinimumFractionDigits(4);
        rateFormat.setMaximumFractionDigits(4);
        rateFormat.setMinimumFractionDigits(4);
        priceFormat.setMaximumFractionDigits(4);
        priceFormat.setMinimumFractionDigits(4);
        weightFormat.setMaximumFractionDigits(4);
        weightFormat.setMinimumFractionDigits(4);
    }

    /**
     * NaN becomes an empty string, so an unknown value shows as a blank cell rather than a symbol.
     */
    public static String formatAmount(double d) {
        return Double.isNaN(d) ? "" : amountFormat.format(d);
    }
    
    public static String formatRate(double d) {
        return Double.isNaN(d) ? "" : rateFormat.format(d);
    }
    
    public static String formatPrice(double d) {
        return Double.isNaN(d) ? "" : priceFormat.format(d);
    }
    
    public static String formatWeight(double d) {
        return Double.isNaN(d) ? "" : weightFormat.format(d);
    }
}
