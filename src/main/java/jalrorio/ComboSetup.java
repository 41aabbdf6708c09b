package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Setup panel of a combo kind: a ratio combo box on top and the kind's own part (for the delta
 * hedge, the underlying panel) below. Subclasses create both; the setup keeps the order
 * quantity, the leg ratio and whether the user changed a field.
 */
public abstract class ComboSetup extends JPanel {
    protected JComboBox comboBox;
    protected UnderlyingPanel underlyingPanel;
    protected final JLabel deltaLabel = new JLabel("Delta");
    protected boolean prepared;

    private final ComboPanelContext context;
    private final InstrumentSource instruments = new InstrumentSource();
    private boolean changed;
    private int ratio = 1;
    private int quantity = 1;

    protected ComboSetup(ComboPanelContext context) {
        super(new BorderLayout());
        this.context = context;
        initComboBox();
        initLayout();
        if (comboBox != null) {
            comboBox.setEditable(isEditable());
            add(comboBox, BorderLayout.NORTH);
        }
        if (underlyingPanel != null) {
            add(underlyingPanel, BorderLayout.CENTER);
        }
    }

    /** Creates {@link #comboBox}. */
    protected abstract void initComboBox();

    /** Creates the kind's own part of the panel. */
    protected abstract void initLayout();

    public abstract ComboKind getKind();

    /** True when the user may type into the combo box. */
    protected abstract boolean isEditable();

    /** Readies the setup for placing; false when it can't be. */
    protected abstract boolean prepare();

    public boolean isPrepared() {
        return prepared;
    }

    public ComboPanelContext getContext() {
        return context;
    }

    public OrderModel getOrderModel() {
        return context.getOrderModel();
    }

    public InstrumentSource getInstrumentSource() {
        return instruments;
    }

    public UnderlyingPanel getUnderlyingPanel() {
        return underlyingPanel;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
