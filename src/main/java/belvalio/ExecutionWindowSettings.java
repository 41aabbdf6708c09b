package belvalio;

import jxmlable.DontObfuscate;

/**
 * Settings of the trades (execution) window: when a new trade blinks.
 */
public class ExecutionWindowSettings implements IBlinkTypeSettings, DontObfuscate {

    private TradeBlinkType m_blinkType = TradeBlinkType.ALWAYS;

    public ExecutionWindowSettings() {
    }

    public TradeBlinkType getBlinkType() {
        return m_blinkType == null ? TradeBlinkType.ALWAYS : m_blinkType;
    }

    public void setBlinkType(TradeBlinkType type) {
        m_blinkType = type;
    }
}
