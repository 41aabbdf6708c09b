/*
 * Edits the daily auto-log-off time, stored as one string "time,half" such as "10:30,PM": loadData
 * splits it at the first comma into the field and the AM/PM box, and saveData joins them back on
 * OK.
 */
package feature.configure.panels.custom.monitored_panels;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belvalio.SystemSettings;
import feature.configure.panels.generic.ConfigPanel;
import ji18n.Language;

/**
 * The daily automatic log-off time ("hh:mm" and AM or PM).
 */
public class AutoLogoffPanel extends ConfigPanel {

    private final JTextField time = new JTextField(5);
    private final JComboBox half = new JComboBox(new String[] { "AM", "PM" });

    public AutoLogoffPanel() {
        super();
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel(Language.translate("Auto_logoff_time")));
        time.setName("AutoLogoffTime");
        row.add(time);
        row.add(half);
        add(row);
    }

    private SystemSettings system() {
        return getClient().getSettings().getSystem();
    }

    @Override
    protected void loadData() {
        String value = system().getAutoLogoffTime();
        // A null or comma-less value gives an empty field with PM; for "10:30,PM" the comma is at
        // 5, so the field gets "10:30".
        int comma = value == null ? -1 : value.indexOf(',');
        time.setText(comma < 0 ? "" : value.substring(0, comma));
        half.setSelectedItem(comma < 0 ? "PM" : value.substring(comma + 1));
    }

    @Override
    protected void saveData(boolean confirmed) {
        // Nothing is written on cancel or when the trimmed time is blank, so clearing the field
        // keeps the stored time.
        if (confirmed && time.getText().trim().length() > 0) {
            system().setAutoLogoffTime(time.getText().trim() + "," + half.getSelectedItem());
        }
    }
}
