package jalrorio;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The fields of a strategy, one row each: a text field or a choice box kept in step with the
 * strategy's values by key.
 */
public class StrategyFieldsPanel extends JPanel {
    private final StrategyFields model = new StrategyFields();
    private JTextField activeField;

    public StrategyFieldsPanel() {
        super(new GridLayout(0, 2, 4, 2));
    }

    /** A text field for the key: Enter stores its text; values set from outside show in it. */
    public JTextField addField(String label, final String key) {
        final JTextField field = new JTextField(10);
        model.addListener(new ComboValueListener(this, key, field));
        field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                activeField = field;
                try {
                    model.put(key, field.getText());
                    model.fireChanged(key);
                } finally {
                    activeField = null;
                }
            }
        });
        add(new JLabel(label));
        add(field);
        return field;
    }

    /** A choice box for the key: the chosen item is stored, then the handler is told of it. */
    public JComboBox addChoice(String label, final String key, Object[] items, final SelectionHandler handler) {
        JComboBox box = new JComboBox(items);
        box.addItemListener(new ComboItemStateListener(this, new SelectionHandler() {
            public void select(Object item) {
                model.put(key, item);
                if (handler != null) {
                    handler.select(item);
                }
            }
        }, box, key));
        add(new JLabel(label));
        add(box);
        return box;
    }

    static StrategyFields getModel(StrategyFieldsPanel panel) {
        return panel.model;
    }

    static JTextField getActiveField(StrategyFieldsPanel panel) {
        return panel.activeField;
    }
}
