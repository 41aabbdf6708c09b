/*
 * Quantity mode for an explicit size. Saving copies the field's integer into the creator and
 * clears the use-available flag. Loading enables the field and shows the creator's stored
 * quantity.
 */
package pelbetec.order;

import jclient.OrderCreator;

import veldaren.IntegerField;

class AbsoluteQuantityMode extends QuantityMode {
    AbsoluteQuantityMode(String label) {
        super(label);
    }

    @Override
    public void saveTo(OrderCreator creator, IntegerField field) {
        creator.setQuantity(field.getValue());
        creator.setUseAvailable(false);
    }

    @Override
    public void configureField(OrderCreator creator, IntegerField field) {
        field.setEnabled(true);
        field.setValue(creator.getQuantity());
    }
}
