/*
 * Quantity mode with no explicit size. Saving stores quantity 0 with use-available off, and the
 * field is disabled and emptied because its value is ignored.
 */
package pelbetec.order;

import jclient.OrderCreator;

import veldaren.IntegerField;

class DefaultQuantityMode extends QuantityMode {
    DefaultQuantityMode(String label) {
        super(label);
    }

    @Override
    public void saveTo(OrderCreator creator, IntegerField field) {
        creator.setQuantity(0);
        creator.setUseAvailable(false);
    }

    @Override
    public void configureField(OrderCreator creator, IntegerField field) {
        field.setEnabled(false);
        field.setText("");
    }
}
