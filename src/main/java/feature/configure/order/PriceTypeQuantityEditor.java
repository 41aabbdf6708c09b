/*
 * Edits a price-type quantity unit with three linked widgets: a price-type input, a numeric offset
 * field and a unit combo box. It converts between those widgets and a PriceTypeQuantityUnit,
 * places them in a form row and switches their enabled state together.
 */
package feature.configure.order;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import jclient.PriceType;

import pelbetec.order.OrderWidgets;
import pelbetec.order.ValueInput;

import belvalio.PriceTypeQuantityUnit;

import veldaren.NumericField;

import trader.common.tag.FieldTag;
import trader.order.Unit;
import trader.order.entry.FieldRowPanel;

final class PriceTypeQuantityEditor
{

    PriceTypeQuantityEditor(FieldTag field, PriceType priceTypes[])
    {
        offsetField = OrderTabPanel.createOffsetField();
        unitBox = new JComboBox(Unit.CHOICES);
        // A null price-type array gives an input built with its no-argument constructor.
        priceField = priceTypes != null ? new ValueInput(priceTypes) : new ValueInput();
        tag = field;
        // The three widgets are linked once, at construction.
        OrderWidgets.linkPriceFields(priceField, offsetField, unitBox);
    }

    PriceTypeQuantityUnit getUnit()
    {
        // Builds a new unit from the widgets' current state on each call. The selected unit item
        // must be a Unit.
        return new PriceTypeQuantityUnit(priceField.getPriceType(), offsetField.getValue(), (Unit)unitBox.getSelectedItem());
    }

    void setUnit(PriceTypeQuantityUnit value)
    {
        priceField.setPriceType(value.getPriceType());
        // Both setters share applyUnit, so offset and unit are always restored the same way. They
        // differ only in how the price type is set.
        applyUnit(value);
    }

    void setUnitAt(PriceTypeQuantityUnit value, int index)
    {
        // Sets the price type at the given index, passing true and false as the input's two flags.
        priceField.setPriceTypeAt(index, value.getPriceType(), true, false);
        applyUnit(value);
    }

    private void applyUnit(PriceTypeQuantityUnit value)
    {
        offsetField.setValue(value.getOffset());
        unitBox.setSelectedItem(value.getUnit());
    }

    void bindTo(FieldRowPanel entryPanel, FieldTag field)
    {
        // The row is labelled by this editor's own tag, with a "+/-" label between the price input
        // and the offset field.
        entryPanel.addRow(tag, new Component[] {
            priceField, new JLabel("+/-"), offsetField, unitBox
        });
        // Names come from the given field's key, not the stored tag. For example, key "stop"
        // registers "stop_priceType", "stop_offset" and "stop_units".
        tag.registerComponent(priceField, field.getKey() + "_priceType");
        tag.registerComponent(offsetField, field.getKey() + "_offset");
        tag.registerComponent(unitBox, field.getKey() + "_units");
    }

    void setEnabledState(boolean enable)
    {
        // Only the three input widgets are toggled; the "+/-" label keeps its state.
        priceField.setEnabled(enable);
        offsetField.setEnabled(enable);
        unitBox.setEnabled(enable);
    }

    void setPriceType(PriceType priceType)
    {
        priceField.setPriceType(priceType);
    }

    private final pelbetec.order.ValueInput priceField;
    private final NumericField offsetField;
    private final JComboBox unitBox;
    private final FieldTag tag;
}
