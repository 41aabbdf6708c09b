package feature.messages;

/**
 * An action run when a message is answered or shown.
 */
public interface MessageAction {
    void perform();
}
