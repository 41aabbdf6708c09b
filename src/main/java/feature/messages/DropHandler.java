package feature.messages;

/**
 * Handles an object dropped on a component (a contract, a chart).
 */
public interface DropHandler {
    /** @return true when the drop was accepted */
    boolean handleDrop(Object object);

    /** @return the text of the drop action */
    String getActionText();
}
