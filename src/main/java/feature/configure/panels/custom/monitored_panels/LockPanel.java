/*
 * Edits the auto-lock timeout in minutes through a spinner bounded to 0..1440 in steps of 1:
 * loadData copies the system setting into it and saveData writes it back only on OK.
 */
package feature.configure.panels.custom.monitored_panels;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import belvalio.SystemSettings;
import feature.configure.panels.generic.ConfigPanel;
import ji18n.Language;

/**
 * Lock options: minutes of inactivity after which the screen locks (0 = never).
 */
public class LockPanel extends ConfigPanel {

    private final JSpinner timeout = new JSpinner(new SpinnerNumberModel(0, 0, 1440, 1));

    public LockPanel() {
        super();
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel(Language.translate("Auto_lock_after_minutes")));
        timeout.setName("AutoLockTimeout");
        row.add(timeout);
        add(row);
    }

    private SystemSettings system() {
        return getClient().getSettings().getSystem();
    }

    @Override
    protected void loadData() {
        timeout.setValue(Integer.valueOf(system().getAutoLockTimeout()));
    }

    @Override
    protected void saveData(boolean confirmed) {
        if (confirmed) {
            // The model was built from int arguments, so getValue returns an Integer here.
            system().setAutoLockTimeout(((Integer) timeout.getValue()).intValue());
        }
    }
}
