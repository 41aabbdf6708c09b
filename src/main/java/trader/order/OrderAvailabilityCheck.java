/*
 * Order filter that decides whether an order passes. It also reports whether the penny warning
 * should prompt.
 */
package trader.order;

import feature.messages.MessageConfig;

import jclient.FixOrder;

class OrderAvailabilityCheck implements OrderFilter {
    @Override
    public boolean isOrderAllowed(FixOrder order) {
        boolean flag = OrderEntry.ready;

        boolean check = order.isReadOnly();

        // With OrderEntry.ready false, an order passes only if all of these hold: it is not
        // read-only, the penny warning is enabled, it is an algo child whose parent is neither
        // cancelled nor filled, and it is neither cancelled nor partial. With ready true, the
        // result is just isReadOnly.
        if (!flag) {
            if (check)
                return false;

            if (!MessageConfig.pennyWarning.isEnabled())
                return false;

            if (!order.isAlgo())
                return false;

            if (!order.hasParent())
                return false;

            FixOrder parent = order.getParent();

            // the parent counts as open when it is neither cancelled nor filled
            boolean parentOpen;

            if (parent == null)
                parentOpen = false;
            else if (parent.isCancelled())
                parentOpen = false;
            else
                parentOpen = !parent.isFilled();

            if (!parentOpen)
                return false;

            if (order.isCancelled())
                return false;

            return !order.isPartial();
        }

        return check;
    }

    public boolean isPennyWarningEnabled() {
        return MessageConfig.pennyWarning.shouldPrompt();
    }
}
