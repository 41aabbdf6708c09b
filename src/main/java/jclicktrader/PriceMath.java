package jclicktrader;

/**
 * Price comparisons with a tolerance.
 */
public class PriceMath {
    /** True when the two prices differ by no more than {@code error}. */
    public static boolean isEqual(double a, double b, double error) {
        return Math.abs(a - b) <= Math.abs(error);
    }
}
