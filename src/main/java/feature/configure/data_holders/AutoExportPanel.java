/*
 * Edits the automatic trade export settings held in the client's SystemSettings. loadData copies
 * each stored value into its field, with the interval as decimal text. saveData writes the fields
 * back only when confirmed and then calls startAutoExport on the client. A value that does not
 * parse is skipped, and the stored one stays.
 */
package feature.configure.data_holders;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belvalio.SystemSettings;
import feature.configure.panels.generic.ConfigPanel;
import ji18n.Language;

/**
 * Automatic export of the day's trades: on or off, the file name, the field separator and the
 * schedule (start and stop time, interval in minutes). A confirmed change applies at once.
 */
public class AutoExportPanel extends ConfigPanel {

    private final JCheckBox enabled = new JCheckBox(Language.translate("Auto_export_trades"));
    private final JTextField file = new JTextField(20);
    private final JTextField separator = new JTextField(2);
    private final JTextField start = new JTextField(8);
    private final JTextField stop = new JTextField(8);
    private final JTextField interval = new JTextField(4);

    public AutoExportPanel() {
        super();
        // Fixed names let the fields be found by name whatever the display language.
        enabled.setName("AutoExportEnabled");
        file.setName("AutoExportFile");
        separator.setName("AutoExportSeparator");
        start.setName("AutoExportStart");
        stop.setName("AutoExportStop");
        interval.setName("AutoExportInterval");
        add(enabled);
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel(Language.translate("File")));
        row.add(file);
        row.add(new JLabel(Language.translate("Separator")));
        row.add(separator);
        add(row);
        JPanel schedule = new JPanel(new FlowLayout(FlowLayout.LEFT));
        schedule.add(new JLabel(Language.translate("Start")));
        schedule.add(start);
        schedule.add(new JLabel(Language.translate("Stop")));
        schedule.add(stop);
        schedule.add(new JLabel(Language.translate("Interval_minutes")));
        schedule.add(interval);
        add(schedule);
    }

    private SystemSettings system() {
        // Looked up on every call, so values go to whatever SystemSettings the client holds at
        // that moment.
        return getClient().getSettings().getSystem();
    }

    @Override
    protected void loadData() {
        enabled.setSelected(system().getAutoExportEnabled());
        file.setText(system().getAutoExportFile());
        separator.setText(system().getAutoExportSeparator());
        start.setText(system().getAutoExportStart());
        stop.setText(system().getAutoExportStop());
        interval.setText(String.valueOf(system().getAutoExportInt()));
    }

    @Override
    protected void saveData(boolean confirmed) {
        // An unconfirmed save stores nothing; the edits stay only in the fields.
        if (!confirmed) {
            return;
        }
        system().setAutoExportEnabled(enabled.isSelected());
        // Text is trimmed before storing, except the separator, which may itself be a space or a
        // tab.
        system().setAutoExportFile(file.getText().trim());
        // An empty separator is not stored; the previous one stays.
        if (separator.getText().length() > 0) {
            system().setAutoExportSeparator(separator.getText());
        }
        system().setAutoExportStart(start.getText().trim());
        system().setAutoExportStop(stop.getText().trim());
        try {
            // Example: " 15 " is stored as 15; "15m" or an empty field leaves the old interval.
            system().setAutoExportInt(Integer.parseInt(interval.getText().trim()));
        } catch (NumberFormatException e) {
            // not a number: the interval stays as it was
        }
        // Called after every confirmed save, even when no value changed.
        getClient().startAutoExport();
    }
}
