package feature.company.ratios;

/**
 * A figure that may be negative, shown as it is.
 */
class NegativeFormat extends RatioFormat {
    public String format(String val, double price, double multiplier) {
        return formatText(val);
    }
}
