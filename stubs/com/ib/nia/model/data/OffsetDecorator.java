// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.model.data;

/**
 * How a price offset is applied.
 */
public class OffsetDecorator {

    public enum OffsetType {
        Absolute, Percentage
    }
}
