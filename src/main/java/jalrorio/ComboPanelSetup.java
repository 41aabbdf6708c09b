/*
 * Delta-hedge kind of ComboSetup: it fills the combo box with one fixed item, lays out an
 * UnderlyingPanel built with the inherited delta label, and reports itself as not editable.
 */
package jalrorio;

import javax.swing.JComboBox;

/**
 * Contains dialog setup logic.
 */
public class ComboPanelSetup extends ComboSetup {
    /**
     * Initial combo items.
     */
    private static final String[] ITEMS = new String[] {
        " 1 "
    };
    
    /**
     * Creates setup logic.
     * @param context
     */
    public ComboPanelSetup(final ComboPanelContext context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initComboBox() {
        comboBox = new JComboBox(ITEMS);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initLayout() {
        underlyingPanel = new UnderlyingPanel(this, deltaLabel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ComboKind getKind() {
        return ComboKinds.DELTA_HEDGE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isEditable() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean prepare() {
        // Sets the inherited prepared flag and returns true with no checks, so preparation never
        // fails for this kind.
        prepared = true;
        return true;
    }
}
