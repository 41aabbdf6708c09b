package feature.company.ratios;

/**
 * A plain ratio of two reported figures, independent of the price.
 */
class RatioFormatTwo extends RatioFormat {
    public String format(String val, double price, double multiplier) {
        return formatText(val);
    }
}
