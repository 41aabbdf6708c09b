package belvalio;

/**
 * Settings (or a page) that hold the completed-order blink type.
 */
public interface ICompletedOrderBlinkTypeSettings {

    CompletedOrderBlinkType getBlinkType();

    void setBlinkType(CompletedOrderBlinkType type);
}
