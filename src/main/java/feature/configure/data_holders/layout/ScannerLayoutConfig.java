package feature.configure.data_holders.layout;

import java.util.ArrayList;
import java.util.List;

import jclient.TradingClient;
import jxmlable.DontObfuscate;

/**
 * The layouts of the scanner pages, kept in the settings file.
 */
public class ScannerLayoutConfig implements DontObfuscate {

    private ArrayList m_layoutNames = new ArrayList();

    public ScannerLayoutConfig() {
    }

    /** After loading: the named layouts are filed as scanner layouts. */
    public void init(TradingClient context) {
        if (m_layoutNames == null) {
            m_layoutNames = new ArrayList();
        }
        for (int i = 0; i < m_layoutNames.size(); i++) {
            LayoutDataHolder.getInstance().addScannerLayout((String) m_layoutNames.get(i));
        }
    }

    public List getLayoutNames() {
        return m_layoutNames;
    }
}
