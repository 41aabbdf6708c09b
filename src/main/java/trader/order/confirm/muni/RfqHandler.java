package trader.order.confirm.muni;

import javax.swing.JFrame;

import jclient.OrderContext;
import jclient.RfqQuote;

import jfix.OrderSide;

import trader.action.rfq.RfqSupport;
import trader.order.OrderEventHandler;

/**
 * Adapts a MuniOrderConfirm to RfqSupport. The frame is the client's main frame, side and quantity
 * come from the owner's current order, events go to the default handler, and it reports itself as
 * not standalone.
 */
final class RfqHandler extends RfqSupport {
    final MuniOrderConfirm owner;

    RfqHandler(MuniOrderConfirm owner) {
        this.owner = owner;
    }


    @Override
    public JFrame getFrame() {
        return getClient().getMainFrame();
    }


    @Override
    public boolean isStandalone() {
        return false;
    }


    @Override
    public OrderSide getSide() {
        return OrderSide.of(owner.getOrder().getContext());
    }


    @Override
    public OrderEventHandler getEventHandler() {
        return OrderEventHandler.DEFAULT_HANDLER;
    }


    @Override
    public void onQuote(OrderContext context, RfqQuote rfq, int srcID, boolean display) {
    }


    @Override
    public int getQuantity() {
        return owner.getOrder().getQuantity();
    }

    /**
     * The action argument is unused; this delegates to the one-argument constructor.
     */
    RfqHandler(MuniOrderConfirm owner, MuniAction action) {
        this(owner);
    }
}
