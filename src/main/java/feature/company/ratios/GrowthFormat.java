package feature.company.ratios;

/**
 * A growth rate in percent.
 */
class GrowthFormat extends RatioFormat {
    public String format(String val, double price, double multiplier) {
        return formatWithSuffix(val, "%");
    }
}
