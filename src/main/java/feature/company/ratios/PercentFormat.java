package feature.company.ratios;

/**
 * A ratio already in percent, shown with a percent sign.
 */
class PercentFormat extends RatioFormat {
    public String format(String val, double price, double multiplier) {
        return formatWithSuffix(val, "%");
    }
}
