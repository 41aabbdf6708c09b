package belvalio;

/**
 * Settings that hold a trade blink type.
 */
public interface IBlinkTypeSettings {

    TradeBlinkType getBlinkType();

    void setBlinkType(TradeBlinkType type);
}
