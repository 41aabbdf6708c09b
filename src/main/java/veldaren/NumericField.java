package veldaren;

/**
 * Decimal field of a price offset.
 */
public class NumericField extends DecimalField {
    private static final long serialVersionUID = 1L;
}
