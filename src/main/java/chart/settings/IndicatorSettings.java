/*
 * Holds an indicator code and its parameters, and prints them as code(p1,p2,...).
 */
package chart.settings;

import java.io.Serializable;

/**
 * An indicator of a chart: its code and parameters, e.g. "SMA(20)".
 */
public class IndicatorSettings implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private double[] parameters;

    /** For the settings file reader, which sets the fields. */
    private IndicatorSettings() {
        this(null, null);
    }

    public IndicatorSettings(String code, double[] parameters) {
        this.code = code;
        // Null parameters become an empty array, so toString prints just code() instead of
        // failing.
        this.parameters = parameters == null ? new double[0] : parameters;
    }

    public String getCode() {
        return code;
    }

    public double[] getParameters() {
        return parameters;
    }

    public String toString() {
        StringBuilder b = new StringBuilder(code).append('(');
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                b.append(',');
            }
            double p = parameters[i];
            // Whole values print without a fraction: 20.0 gives 20 while 2.5 stays 2.5, so SMA
            // with a parameter of 20 prints SMA(20).
            b.append(p == Math.rint(p) ? String.valueOf((long) p) : String.valueOf(p));
        }
        return b.append(')').toString();
    }
}
