/*
 * Adds stepping, value lists, validation and rounding to ValueTextModel's conversion between
 * values and text.
 */
package veldaren.spinner;

import java.util.List;

import jutils.ValueTextModel;

public interface SpinnerValueRules extends ValueTextModel
{
    Number snapToStep(Number value);
    List getValueList(Number value);
    boolean isValid(Number value);
    Number roundTo(Number value, boolean up);
}
