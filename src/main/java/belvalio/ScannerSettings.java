package belvalio;

import jxmlable.DontObfuscate;

/**
 * Settings of the market scanner pages: whether the first-use help was shown, and whether a scan
 * left by its page is restarted only by hand.
 */
public class ScannerSettings implements DontObfuscate {

    private boolean m_helpShown;
    private boolean m_manualRestart;

    public boolean isHelpShown() { return m_helpShown; }
    public void setHelpShown(boolean shown) { m_helpShown = shown; }
    public boolean isManualRestart() { return m_manualRestart; }
    public void setManualRestart(boolean manual) { m_manualRestart = manual; }
}
