package feature.company.ratios;

/**
 * A number of days.
 */
class DaysFormat extends RatioFormat {
    public String format(String val, double price, double multiplier) {
        return formatText(val);
    }
}
