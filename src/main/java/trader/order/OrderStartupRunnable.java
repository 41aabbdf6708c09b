/*
 * Runnable that may turn on order confirmation in the session preferences, then shows the layout
 * and submits the owner.
 */
package trader.order;

import feature.messages.MessageConfig;

class OrderStartupRunnable implements Runnable {

    final OrderEntry owner;

    OrderStartupRunnable(OrderEntry owner) {
        this.owner = owner;
    }

    public void run() {
        boolean check = MessageConfig.confirmPrompt.isSuppressed(false);

        // With OrderEntry.ready false, confirmation is enabled when the prompt is not suppressed
        // and should prompt. With ready true, it is enabled when the prompt is suppressed.
        if (!OrderEntry.ready) {
            check = !check && MessageConfig.confirmPrompt.shouldPrompt();
        }

        if (check)
            OrderEntry.instance().getSession().getPreferences().setConfirmEnabled(true);

        OrderEntry.instance().getSession().getLayout().setShown(true);

        OrderEntry.submit(owner);
    }
}
