/*
 * Forwards an API order's events to the EServer that owns the order: previews and messages are
 * sent, errors and rejections are reported. The FixOrder given at construction decides the server
 * and the symbol. The order passed to each callback is only handed on, as a second argument, by
 * the send paths.
 */
package trader.order;

import feature.messages.MessageCode;

import jclient.FixOrder;

import jexec.OrderRejection;

import ixnorel.EServer;
import ixnorel.OrderMessageFactory;

import jfix.OrderPreviewResult;

import ji18n.messages.LocalizedMessage;

import jutils.Log;

public class ApiOrderListener implements OrderEventListener {

    private FixOrder order;

    public ApiOrderListener(FixOrder order) {
        this.order = order;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * The server comes from the constructed order. An error is logged when it is null and
     * OrderEntry.ready is false, and null is still returned.
     */
    private EServer getEServer() {
        EServer target = order.getServer();

        if (!OrderEntry.ready) {
            if (target == null)
                Log.error("Cannot resolve eServer for API order:" + order.getSymbol() + " id:" + order.getId());
        }

        return target;
    }

    @Override
    public void sendOrder(FixOrder order, OrderPreviewResult target) {

        EServer eServer = getEServer();

        // A missing server ends the call here only when OrderEntry.ready is false.
        if (!OrderEntry.ready) {
            if (eServer == null)
                return;
        }

        eServer.send(this.order, order, target, null);
    }

    @Override
    public void reportError(FixOrder order, OrderRejection reason) {

        EServer eServer = getEServer();

        if (eServer != null) {
            // The rejection's reason string is mapped to a MessageCode, which picks the error
            // message reported.
            MessageCode code = MessageCode.fromString(reason.getReason());

            eServer.report(this.order.getSymbol(), OrderMessageFactory.errorFactory.create(code));
        }
    }

    @Override
    public void onOrderRejected(FixOrder order, OrderPreviewResult target, LocalizedMessage message) {

        EServer eServer = getEServer();

        if (!OrderEntry.ready) {
            if (eServer == null)
                return;
        }

        // The LocalizedMessage argument is not passed on, so every rejection reports the same
        // message.
        eServer.report(this.order.getSymbol(), OrderMessageFactory.rejectionMessage);
    }

    @Override
    public void onOrderMessage(FixOrder order, OrderPreviewResult target, String text) {
        EServer eServer = getEServer();

        if (!OrderEntry.ready) {
            if (eServer == null)
                return;
        }

        // Same route as sendOrder, with the message text added.
        eServer.send(this.order, order, target, text);
    }
}
