/*
 * Holder of a single double value that can be read and set.
 */
package chart.settings;

public interface DoubleValue {

    void setValue(double value);

    double getValue();

}
