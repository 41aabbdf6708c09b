package feature.company.ratios;

/**
 * The ratio's number as it is, two decimals.
 */
class PlainFormat extends RatioFormat {
    public String format(String val, double price, double multiplier) {
        return formatText(val);
    }
}
