package trader.order;

/**
 * Receives the user's answer to an order confirmation prompt.
 */
public interface ConfirmationHandler {

    void onConfirm();

    void onDecline();
}
