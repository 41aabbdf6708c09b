package jalrorio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import trader.common.DisplayException;

/**
 * Holds a combo setup panel (for the delta hedge, its underlying panel) with Apply and Reset.
 * Apply checks the hedge fields and puts the hedge order into the order model; Reset empties the
 * fields. Both are ignored while an apply is running.
 */
public class ComboOrderPanel extends JPanel {
    private final ComboSetup setup;
    private final JButton applyButton = new JButton("Apply");
    private final JButton resetButton = new JButton("Reset");
    private volatile boolean busy;

    public ComboOrderPanel(ComboSetup setup) {
        super(new BorderLayout());
        this.setup = setup;
        applyButton.addActionListener(new ApplyActionListener(this));
        resetButton.addActionListener(new ResetActionListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(applyButton);
        buttons.add(resetButton);
        add(setup, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        if (setup.getUnderlyingPanel() != null) {
            setup.getUnderlyingPanel().setFieldsEnabled(true);
        }
    }

    public ComboSetup getSetup() {
        return setup;
    }

    static boolean isBusy(ComboOrderPanel panel) {
        return panel.busy;
    }

    /**
     * Prepares the setup, checks the hedge (delta not above 1, a valid underlying price) and
     * applies it; a bad field is shown in a message and nothing is applied.
     */
    static void apply(ComboOrderPanel panel) {
        panel.busy = true;
        try {
            if (!panel.setup.prepare()) {
                return;
            }
            UnderlyingPanel up = panel.setup.getUnderlyingPanel();
            if (up == null) {
                return;
            }
            if (!up.validateOrder(-1)) {
                JOptionPane.showMessageDialog(panel, "Enter the delta and the underlying price.");
                return;
            }
            up.applyUnderlying();
            panel.setup.setChanged(false);
        } catch (DisplayException e) {
            JOptionPane.showMessageDialog(panel, e.getMessage());
        } finally {
            panel.busy = false;
        }
    }

    /** Empties the hedge fields and leaves them open for entry. */
    static void reset(ComboOrderPanel panel) {
        UnderlyingPanel up = panel.setup.getUnderlyingPanel();
        if (up != null) {
            up.setFieldsEnabled(false);
            up.setFieldsEnabled(true);
        }
        panel.setup.setChanged(false);
    }
}
