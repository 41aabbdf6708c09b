/*
 * Order event listener that turns preview events into feedback for the user. A preview result
 * opens a confirmation on the Swing event thread. Errors and messages are posted for the order
 * given at construction. Rejections set the trading client's status line. The static accessors
 * give package helpers such as ConfirmOrderRunnable the order and the session.
 */
package trader.order;

import javax.swing.SwingUtilities;

import feature.messages.MessageCode;

import jclient.TradingClient;
import jclient.FixOrder;

import jexec.OrderRejection;

import ixnorel.OrderMessageFactory;

import jfix.OrderPreviewResult;

import ji18n.messages.LocalizedMessage;

import trader.common.tag.TagLabels;

public class OrderErrorHandler implements OrderEventListener {

    private final FixOrder order;

    private TradingClient getSession() {
        return TradingClient.current();
    }

    public OrderErrorHandler(FixOrder order) {
        this.order = order;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void sendOrder(FixOrder order, OrderPreviewResult result) {
        // The confirmation is queued with invokeLater, not shown inside this callback.
        SwingUtilities.invokeLater(new ConfirmOrderRunnable(this, result));
    }

    @Override
    public void reportError(FixOrder order, OrderRejection rejection) {
        // The rejection reason string picks a MessageCode, which picks the posted message.
        MessageCode fromCode = MessageCode.fromString(rejection.getReason());

        OrderMessageSink.post(this.order, OrderMessageFactory.messageFactory.fromCode(fromCode));
    }

    @Override
    public void onOrderRejected(FixOrder order, OrderPreviewResult result, LocalizedMessage message) {
        boolean flag = OrderEntry.ready;

        // A null order shows the rejected tag with the preview id. With OrderEntry.ready false, a
        // null result gives an empty id and the method returns here. With ready true, it goes on
        // to the checks below.
        if (order == null) {
            TradingClient session = getSession();

            String id;

            if (!flag) {
                id = result == null ? "" : result.getId().toString();
            }
            else {
                id = result.getId().toString();
            }

            session.setStatus(TagLabels.orderRejectedTag.format(new String[]{"" + id}));

            if (!flag)
                return;
        }

        // A message's text becomes the status. With ready false nothing more is written; with
        // ready true the submitted label then overwrites it.
        if (message != null) {
            getSession().setStatus(message.getText());

            if (!flag)
                return;
        }

        // With ready false, this line runs only for a non-null order with no message.
        getSession().setStatus(TagLabels.orderSubmittedTag.getLabel());
    }

    @Override
    public void onOrderMessage(FixOrder order, OrderPreviewResult result, String msg) {
        OrderMessageSink.post(this.order, OrderMessageFactory.messageFactory.fromText(msg));
    }

    static FixOrder getOrder(OrderErrorHandler handler) {
        return handler.order;
    }

    static TradingClient sessionOf(OrderErrorHandler handler) {
        return handler.getSession();
    }
}
