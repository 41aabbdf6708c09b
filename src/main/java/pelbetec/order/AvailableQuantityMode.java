/*
 * Quantity mode that uses whatever is available. Saving stores quantity 0 and sets the
 * use-available flag. The field is disabled and blanked because its value is not used.
 */
package pelbetec.order;

import jclient.OrderCreator;

import veldaren.IntegerField;

class AvailableQuantityMode extends QuantityMode {
    AvailableQuantityMode(String label) {
        super(label);
    }

    @Override
    public void saveTo(OrderCreator creator, IntegerField field) {
        creator.setQuantity(0);
        creator.setUseAvailable(true);
    }

    @Override
    public void configureField(OrderCreator creator, IntegerField field) {
        field.setEnabled(false);
        field.setText("");
    }
}
