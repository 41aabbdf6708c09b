package belvalio;

import java.io.Serializable;

import ji18n.Language;

/**
 * When a trade makes the window blink: always, only while the main window is closed, or never.
 * The three shared constants are the only values; deserialized copies resolve to them.
 */
public abstract class TradeBlinkType implements Serializable {

    public static final TradeBlinkType ALWAYS = new AlwaysBlinkType();
    public static final TradeBlinkType ON_WINDOW_CLOSED = new ClosedBlinkType();
    public static final TradeBlinkType NEVER = new NeverBlinkType();

    private static final TradeBlinkType[] TYPES = { ALWAYS, ON_WINDOW_CLOSED, NEVER };

    private final transient String m_tag;

    protected TradeBlinkType(String tag) {
        m_tag = tag;
    }

    public static TradeBlinkType[] getTypes() {
        return TYPES.clone();
    }

    /** Whether a trade blinks now: while this type applies. */
    public boolean shouldBlink() {
        return isActive();
    }

    /** Whether the condition of this type holds now. */
    public boolean isActive() {
        return true;
    }

    public String getTag() {
        return m_tag;
    }

    @Override
    public String toString() {
        return m_tag == null ? "" : Language.translate(m_tag);
    }
}
