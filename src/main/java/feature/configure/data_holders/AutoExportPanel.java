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
 * Automatic export of the day's trades: on or off, the file name and the field separator.
 */
public class AutoExportPanel extends ConfigPanel {

    private final JCheckBox enabled = new JCheckBox(Language.translate("Auto_export_trades"));
    private final JTextField file = new JTextField(20);
    private final JTextField separator = new JTextField(2);

    public AutoExportPanel() {
        super();
        enabled.setName("AutoExportEnabled");
        file.setName("AutoExportFile");
        separator.setName("AutoExportSeparator");
        add(enabled);
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel(Language.translate("File")));
        row.add(file);
        row.add(new JLabel(Language.translate("Separator")));
        row.add(separator);
        add(row);
    }

    private SystemSettings system() {
        return getClient().getSettings().getSystem();
    }

    @Override
    protected void loadData() {
        enabled.setSelected(system().getAutoExportEnabled());
        file.setText(system().getAutoExportFile());
        separator.setText(system().getAutoExportSeparator());
    }

    @Override
    protected void saveData(boolean confirmed) {
        if (!confirmed) {
            return;
        }
        system().setAutoExportEnabled(enabled.isSelected());
        system().setAutoExportFile(file.getText().trim());
        if (separator.getText().length() > 0) {
            system().setAutoExportSeparator(separator.getText());
        }
    }
}
