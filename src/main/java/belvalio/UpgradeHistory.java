package belvalio;

import jxmlable.DontObfuscate;

/**
 * Which one-time settings migrations already ran on this settings file.
 */
public class UpgradeHistory implements DontObfuscate {

    private boolean m_upgraded;
    private boolean m_freshInstall;
    private boolean m_resetWarnOnExit;
    private boolean m_shownSizeTypeSelectionDlg;
    private boolean m_insertPagesSortedUpgraded;
    private boolean m_autoEditOnFocusUpgraded;
    private boolean m_uptickColorUpgraded;
    private boolean m_openingPositionPnlUpgraded;

    public UpgradeHistory() {
    }

    /** Called once the settings are loaded: the file has now been brought to this build. */
    public void update(jclient.TradingClient tc) {
        m_upgraded = true;
    }

    public boolean isUpgraded() { return m_upgraded; }
    public void setUpgraded(boolean upgraded) { m_upgraded = upgraded; }
    public boolean isFreshInstall() { return m_freshInstall; }
    public void setFreshInstall(boolean freshInstall) { m_freshInstall = freshInstall; }
    public boolean isResetWarnOnExit() { return m_resetWarnOnExit; }
    public void setResetWarnOnExit(boolean reset) { m_resetWarnOnExit = reset; }
    public boolean isShownSizeTypeSelectionDlg() { return m_shownSizeTypeSelectionDlg; }
    public void setShownSizeTypeSelectionDlg(boolean shown) { m_shownSizeTypeSelectionDlg = shown; }

    /** A fresh settings file starts with the current behaviour and needs no migration. */
    public boolean skipInsertPagesSortedUpgrade() { return m_freshInstall; }
    public boolean isInsertPagesSortedUpgraded() { return m_insertPagesSortedUpgraded; }
    public void setInsertPagesSortedUpgraded(boolean done) { m_insertPagesSortedUpgraded = done; }
    public boolean skipAutoEditOnFocusUpgrade() { return m_freshInstall; }
    public boolean isAutoEditOnFocusUpgraded() { return m_autoEditOnFocusUpgraded; }
    public void setAutoEditOnFocusUpgraded(boolean done) { m_autoEditOnFocusUpgraded = done; }
    public boolean needsUptickColorUpgrade() { return !m_freshInstall; }
    public boolean isUptickColorUpgraded() { return m_uptickColorUpgraded; }
    public void setUptickColorUpgraded(boolean done) { m_uptickColorUpgraded = done; }

    /** The opening-position P&L migration runs once; asking marks it done. */
    public boolean skipOpeningPositionPnlUpgrade() {
        boolean skip = m_freshInstall || m_openingPositionPnlUpgraded;
        m_openingPositionPnlUpgraded = true;
        return skip;
    }
}
