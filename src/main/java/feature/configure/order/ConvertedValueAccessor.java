/*
 * Reads and writes an order default's raw value as a double through the owner model's converter.
 * Reads first resolve the raw value through the model.
 */
package feature.configure.order;

import belvalio.OrderDefault;

class ConvertedValueAccessor
    implements OrderValueAccessor
{

    ConvertedValueAccessor(OrderValueModel owner)
    {
        this.owner = owner;
    }

    public double getValue(OrderDefault order)
    {
        // The raw value is resolved through the owner model before conversion. Writes below store
        // the converted value directly, without resolving.
        return OrderValueModel.getConverter(owner).toDouble(OrderValueModel.resolve(owner, order.getRawValue()));
    }

    public void setValue(OrderDefault order, double value)
    {
        order.setRawValue(OrderValueModel.getConverter(owner).fromDouble(value));
    }

    public boolean isModified(OrderDefault order)
    {
        // Modified means the resolved raw value differs from the converter's default value.
        return OrderValueModel.getConverter(owner).differs(OrderValueModel.resolve(owner, order.getRawValue()), OrderValueModel.getConverter(owner).getDefault());
    }

    public boolean isFlagged(OrderDefault order)
    {
        // The definition's flag is returned unchanged in every mode.
        return order.getDefinition().isFlagged();
    }

    final OrderValueModel owner;
}
