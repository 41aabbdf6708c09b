/*
 * Immutable pair of low and high bounds read through static getters; the private constructor means
 * instances are created only inside this class.
 */
package scanner.similarproducts;

class DoubleRange {
    final private double low;
    final private double high;

    private DoubleRange(double low, double high) {
        this.low = low;
        this.high = high;
    }

    static double getLow(DoubleRange range) {
        return range.low;
    }

    static double getHigh(DoubleRange range) {
        return range.high;
    }
}
