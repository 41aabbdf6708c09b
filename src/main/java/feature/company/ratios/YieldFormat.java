package feature.company.ratios;

/**
 * A yield given as a fraction at the ratio's price: divided by the multiplier, in percent.
 */
class YieldFormat extends RatioFormat {
    public String format(String val, double price, double multiplier) {
        return formatPercent(val, multiplier, "%");
    }
}
