package belvalio;

import jclient.FixOrder;
import jxmlable.DontObfuscate;

/**
 * Whether orders are shown in the confirmation window (with their margin and commission preview)
 * before they are sent; on by default.
 */
public class ConfirmationSettings implements DontObfuscate {
    private boolean m_confirmOrders = true;

    public boolean isConfirmationRequired(FixOrder order) {
        return m_confirmOrders;
    }
}
