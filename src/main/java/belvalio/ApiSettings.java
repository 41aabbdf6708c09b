/*
 * Holds the API socket settings: the port, whether socket clients may connect, the open-order
 * options, and a set of logging and order flags. init binds the running client and repairs the
 * port. setEnabled is the only setter with a side effect: it starts serving when clients are
 * allowed while the client is logged in.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Settings of the API socket: whether socket clients may connect, the port, and the open-order
 * options. Settings reads the fields directly.
 */
public class ApiSettings implements DontObfuscate {

    /**
     * Default port. This field and the next three have no private modifier, so they are visible to
     * the whole package.
     */
    int m_port = 7496;
    boolean m_socketClient;
    boolean m_autoOpenOrdDonwload = true;
    boolean m_fireOpenOrderToAPIOnModify;
    private boolean m_logMessages;
    private boolean m_readOnly;
    private boolean m_includeFxPositions;
    private boolean m_continuousUpdate;
    private boolean m_bypassOrderPrecautions;
    private boolean m_bypassBondWarning;
    private boolean m_englishMessages;
    private boolean m_largeSize;
    private boolean m_preferSpeed;
    private boolean m_orderSpeed;
    private boolean m_orderPrice;
    private String m_logLevel = "Error";
    private int m_logRange = 5;

    public ApiSettings() {
    }

    /**
     * Transient, so Java serialization skips it. It stays null until init runs, which stops
     * setEnabled from serving before a client exists.
     */
    private transient jclient.TradingClient m_client;

    /** Ties the loaded section to the running client; a port that was never set gets the default. */
    public void init(jclient.TradingClient tc) {
        m_client = tc;
        // Any port of zero or below, such as one from a file that held none, becomes 7496; 0 and
        // -1 both give 7496.
        if (m_port <= 0) {
            m_port = 7496;
        }
    }

    public int getPort() { return m_port; }
    public void setPort(int port) { m_port = port; }

    /** Socket clients may connect. */
    public boolean isEnabled() { return m_socketClient; }
    public void setEnabled(boolean enabled) {
        m_socketClient = enabled;
        // Serving happens only when enabling with a bound, logged-in client. Disabling only clears
        // the flag, and before init or login the flag is just stored.
        if (enabled && m_client != null && m_client.isLoggedIn()) {
            // Serves on the current m_port, so setPort must come before setEnabled for a new port
            // to take effect at once.
            ixnorel.ClientSession.serve(m_port);
        }
    }

    public boolean isAutoOpenOrdDownload() { return m_autoOpenOrdDonwload; }
    public void setAutoOpenOrdDownload(boolean download) { m_autoOpenOrdDonwload = download; }

    public boolean isLogMessages() { return m_logMessages; }
    public void setLogMessages(boolean v) { m_logMessages = v; }
    public boolean isReadOnly() { return m_readOnly; }
    public void setReadOnly(boolean v) { m_readOnly = v; }
    public boolean isIncludeFxPositions() { return m_includeFxPositions; }
    public void setIncludeFxPositions(boolean v) { m_includeFxPositions = v; }
    public boolean isContinuousUpdate() { return m_continuousUpdate; }
    public void setContinuousUpdate(boolean v) { m_continuousUpdate = v; }
    public boolean isBypassOrderPrecautions() { return m_bypassOrderPrecautions; }
    public void setBypassOrderPrecautions(boolean v) { m_bypassOrderPrecautions = v; }
    public boolean isBypassBondWarning() { return m_bypassBondWarning; }
    public void setBypassBondWarning(boolean v) { m_bypassBondWarning = v; }
    public boolean isEnglishMessages() { return m_englishMessages; }
    public void setEnglishMessages(boolean v) { m_englishMessages = v; }
    public boolean isLargeSize() { return m_largeSize; }
    public void setLargeSize(boolean v) { m_largeSize = v; }
    public boolean isPreferSpeed() { return m_preferSpeed; }
    public void setPreferSpeed(boolean v) { m_preferSpeed = v; }
    public boolean isOrderSpeed() { return m_orderSpeed; }
    public void setOrderSpeed(boolean v) { m_orderSpeed = v; }
    public boolean isOrderPrice() { return m_orderPrice; }
    public void setOrderPrice(boolean v) { m_orderPrice = v; }
    public String getLogLevel() { return m_logLevel; }
    public void setLogLevel(String v) { m_logLevel = v; }
    public int getLogRange() { return m_logRange; }
    public void setLogRange(int v) { m_logRange = v; }

    public boolean isFireOpenOrderToApiOnModify() { return m_fireOpenOrderToAPIOnModify; }
    public void setFireOpenOrderToApiOnModify(boolean fire) { m_fireOpenOrderToAPIOnModify = fire; }
}
