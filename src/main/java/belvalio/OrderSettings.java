package belvalio;

import jxmlable.DontObfuscate;

/**
 * Order settings kept in the settings file: transmit options, the restart-time rule and the
 * completed-order blink type. Settings reads some fields directly.
 */
public class OrderSettings implements DontObfuscate, ICompletedOrderBlinkTypeSettings {

    /** Designated location used for locates of exempt accounts. */
    public static final String TMBR = "TMBR";

    boolean m_king;
    boolean m_reuseRejectedOrd;
    int m_triggerMethod;
    boolean m_saveAsDefaultSize;
    boolean m_filterRfq;
    private boolean m_useRestartTime;
    private CompletedOrderBlinkType m_blinkType = CompletedOrderBlinkType.ON_CANCELLED_BY_SYSTEM;

    /** How OMS tickets are routed on. */
    public static class Routing implements DontObfuscate {
        private boolean m_alwaysChecked;

        /** A routed ticket's destination is checked even when a blotter tab shows it. */
        public boolean isAlwaysChecked() {
            return m_alwaysChecked;
        }
    }

    private Routing m_routing = new Routing();

    public Routing getRouting() {
        return m_routing;
    }

    public OrderSettings() {
    }

    /** Brings values read from an older file into range. */
    public void validate() {
        if (m_triggerMethod < 0) {
            m_triggerMethod = 0;
        }
        if (m_blinkType == null) {
            m_blinkType = CompletedOrderBlinkType.ON_CANCELLED_BY_SYSTEM;
        }
    }

    public boolean isUseRestartTime() {
        return m_useRestartTime;
    }

    public void setUseRestartTime(boolean useRestartTime) {
        m_useRestartTime = useRestartTime;
    }

    public CompletedOrderBlinkType getBlinkType() {
        return m_blinkType;
    }

    public void setBlinkType(CompletedOrderBlinkType type) {
        m_blinkType = type;
    }
}
