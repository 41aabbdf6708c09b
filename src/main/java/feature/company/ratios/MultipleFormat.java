package feature.company.ratios;

/**
 * A multiple of the price (such as price to earnings): follows the price.
 */
class MultipleFormat extends RatioFormat {
    public String format(String val, double price, double multiplier) {
        return formatScaled(val, multiplier, "");
    }
}
