package feature.company.ratios;

/**
 * An amount that moves with the price (such as the market value): scaled by the multiplier.
 */
class CurrencyFormat extends RatioFormat {
    public String format(String val, double price, double multiplier) {
        return formatScaled(val, multiplier, "");
    }
}
