package belvalio;

import jxmlable.DontObfuscate;

/**
 * Settings of the API socket: whether socket clients may connect, the port, and the open-order
 * options. Settings reads the fields directly.
 */
public class ApiSettings implements DontObfuscate {

    int m_port = 7496;
    boolean m_socketClient;
    boolean m_autoOpenOrdDonwload = true;
    boolean m_fireOpenOrderToAPIOnModify;

    public ApiSettings() {
    }

    public int getPort() { return m_port; }
    public void setPort(int port) { m_port = port; }

    /** Socket clients may connect. */
    public boolean isEnabled() { return m_socketClient; }
    public void setEnabled(boolean enabled) { m_socketClient = enabled; }

    public boolean isAutoOpenOrdDownload() { return m_autoOpenOrdDonwload; }
    public void setAutoOpenOrdDownload(boolean download) { m_autoOpenOrdDonwload = download; }

    public boolean isFireOpenOrderToApiOnModify() { return m_fireOpenOrderToAPIOnModify; }
    public void setFireOpenOrderToApiOnModify(boolean fire) { m_fireOpenOrderToAPIOnModify = fire; }
}
