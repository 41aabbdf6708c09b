/*
 * Runnable that replaces the dialog's message area with an info panel built from the stored key
 * and then lays the dialog out again.
 */
package trader.order.confirm;

import trader.configuration.gui.MessagePanel;

class MessageAreaUpdater implements Runnable {
    
    final String key;
    final BaseOrderConfirm owner;
    
    MessageAreaUpdater(BaseOrderConfirm dialog, String messageKey) {
        owner = dialog;
        key = messageKey;
    }

    public void run() {
        owner.replaceComponent(BaseOrderConfirm.getMessageArea(owner), MessagePanel.createInfoPanel(key));
        owner.relayout();
    }
}
