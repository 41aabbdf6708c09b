package feature.company.ratios;

/**
 * A per-share amount, independent of the current price.
 */
class ShareFormat extends RatioFormat {
    public String format(String val, double price, double multiplier) {
        return formatText(val);
    }
}
