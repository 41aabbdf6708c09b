// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.model.data;

/**
 * A price offset: a value applied as an absolute amount or a percentage.
 */
public class PriceOffset {

    private final double value;
    private final OffsetDecorator.OffsetType type;

    public PriceOffset(double value, OffsetDecorator.OffsetType type) {
        this.value = value;
        this.type = type;
    }

    public double getValue() {
        return value;
    }

    public OffsetDecorator.OffsetType getType() {
        return type;
    }
}
