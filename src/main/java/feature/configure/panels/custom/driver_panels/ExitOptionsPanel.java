/*
 * Two check boxes mirror the client's system settings fields for warning on exit and for warning
 * on exit with open positions. loadData copies the fields into the boxes. saveData writes them
 * back only when confirmed, so cancelling leaves the settings unchanged.
 */
package feature.configure.panels.custom.driver_panels;

import javax.swing.JCheckBox;

import belvalio.SystemSettings;
import feature.configure.panels.generic.ConfigPanel;
import ji18n.Language;
import jclient.TradingClient;

/**
 * Exit options: ask before exiting, and ask when positions are open.
 */
public class ExitOptionsPanel extends ConfigPanel {

    final TradingClient client;
    private final JCheckBox warnOnExit = new JCheckBox(Language.translate("Warn_on_exit"));
    private final JCheckBox warnWithPositions = new JCheckBox(Language.translate("Warn_on_exit_with_positions"));

    public ExitOptionsPanel(TradingClient client) {
        super();
        this.client = client;
        warnOnExit.setName("WarnOnExit");
        warnWithPositions.setName("WarnOnExitWithPositions");
        add(warnOnExit);
        add(warnWithPositions);
    }

    /**
     * Fetched from the client on each use instead of cached, so loads and saves act on whatever
     * settings object the client holds at that moment.
     */
    private SystemSettings system() {
        return client.getSettings().getSystem();
    }

    @Override
    protected void loadData() {
        warnOnExit.setSelected(system().m_warnOnExit);
        warnWithPositions.setSelected(system().m_warnOnExitWithPos);
    }

    @Override
    protected void saveData(boolean confirmed) {
        if (confirmed) {
            system().m_warnOnExit = warnOnExit.isSelected();
            system().m_warnOnExitWithPos = warnWithPositions.isSelected();
        }
    }
}
