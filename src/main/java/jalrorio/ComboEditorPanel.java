package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Editor of a cached combo: its quantity in a text field, its legs and a status line. Leaving the
 * quantity field stores it (a short moment later); a refresh shows the combo as it stands.
 */
public class ComboEditorPanel extends JPanel {
    private final ComboStrategyModel model;
    private final JTextField quantityField = new JTextField(8);
    private final JLabel legsLabel = new JLabel();
    private final JLabel statusLabel = new JLabel();

    public ComboEditorPanel(ComboStrategyModel model) {
        super(new BorderLayout(4, 4));
        this.model = model;
        quantityField.addFocusListener(new DelayedFocusLostListener(this));
        add(quantityField, BorderLayout.NORTH);
        add(legsLabel, BorderLayout.CENTER);
        add(statusLabel, BorderLayout.SOUTH);
        refresh();
    }

    /** Shows the combo again, on the event thread. */
    public void refresh() {
        new PanelRefreshTask(this).run();
    }

    /** Stores the typed quantity in the combo's definition, or tells that it is no number. */
    static void commit(ComboEditorPanel panel) {
        ComboLegDefinition def = panel.model.getDefinition();
        if (def == null) {
            return;
        }
        try {
            def.setQuantity(Double.parseDouble(panel.quantityField.getText().trim()));
            update(panel, "");
        } catch (NumberFormatException e) {
            update(panel, "Invalid quantity: " + panel.quantityField.getText());
        }
    }

    /** Shows the combo's quantity and legs and the given status text. */
    static void update(ComboEditorPanel panel, String status) {
        ComboLegDefinition def = panel.model.getDefinition();
        StringBuilder legs = new StringBuilder();
        if (def != null) {
            if (!panel.quantityField.hasFocus()) {
                panel.quantityField.setText(String.valueOf(def.getQuantity()));
            }
            ComboLegList list = def.getLegs();
            for (int i = 0; i < list.size(); i++) {
                ComboLeg leg = list.get(i);
                legs.append(legs.length() == 0 ? "" : ", ").append(leg.getRatio()).append(' ').append(leg.getSymbol());
            }
        }
        panel.legsLabel.setText(legs.toString());
        panel.statusLabel.setText(status);
    }
}
