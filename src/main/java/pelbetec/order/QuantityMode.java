/*
 * Three fixed quantity modes that move a size between an OrderCreator and an integer field. modeOf
 * picks a mode from the creator, configureField prepares the field on load, and saveTo writes the
 * creator on save. ALL_MODES fills the order panel's combo, and BASIC_MODES leaves out AVAILABLE.
 */
package pelbetec.order;

import jclient.OrderCreator;

import ji18n.Language;

import veldaren.IntegerField;

public abstract class QuantityMode {

    private static final QuantityMode DEFAULT = new DefaultQuantityMode(Language.getText("Default"));
    private static final QuantityMode ABSOLUTE = new AbsoluteQuantityMode(Language.getText("Absolute"));
    private static final QuantityMode AVAILABLE = new AvailableQuantityMode(Language.getText("Available"));

    public static final QuantityMode[] ALL_MODES = new QuantityMode[]{
            DEFAULT,
            ABSOLUTE,
            AVAILABLE
    };

    public static final QuantityMode[] BASIC_MODES = new QuantityMode[]{DEFAULT, ABSOLUTE};

    private final String label;

    public abstract void configureField(OrderCreator creator, IntegerField field);

    public abstract void saveTo(OrderCreator creator, IntegerField field);

    public QuantityMode(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }

    /**
     * With controlState 0, the use-available flag wins first. After that, a nonzero quantity means
     * ABSOLUTE and zero means DEFAULT. Example: quantity 100 without use-available gives ABSOLUTE.
     */
    public static QuantityMode modeOf(OrderCreator creator) {
        boolean available = creator.isUseAvailable();

        if (PriceSourceChooser.controlState == 0) {
            if (available) {
                return AVAILABLE;
            }

            available = creator.getQuantity() != 0;
        }

        return available ? ABSOLUTE : DEFAULT;
    }
}
