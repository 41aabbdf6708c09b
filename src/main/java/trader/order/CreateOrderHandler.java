/*
 * Handles creation of a new order from the click trader panel. It sets the order's quantity from
 * the action or from the configured minimum. The action then fills in any related orders, and each
 * one is attached to and added to the panel. The main order is marked NEW and is passed to the
 * sink only when the action transmits automatically. Afterwards the price model and the status
 * line are set back.
 */
package trader.order;

import jclicktrader.ClickTraderPanel;

import jclient.FixOrder;
import jclient.OrderContext;

import pelbetec.CreateOrderAction;

public class CreateOrderHandler implements OrderCreationHandler
{

    public CreateOrderHandler(CreateOrderAction action, ClickTraderPanel clickTraderPanel, OrderContext context, int minQuantity)
    {
        createOrderAction = action;
        quoteSource = clickTraderPanel;
        tradeContext = context;
        this.minQuantity = minQuantity;
    }

    /**
     * Applies the quantity to the order, lets the action fill in the related orders,
     * adds them to the click trader panel and passes the order on when the action
     * transmits automatically.
     */
    public void handle(FixOrder order, OrderSink sink)
    {
        if(order == null)
            return;
        OrderList changedOrders = new OrderList();
        changedOrders.add(order);
        // A positive result is used as given. Otherwise the minimum applies if it is positive. For
        // example, 0 with a minimum of 100 gives 100, and 250 gives 250. If both are zero or less,
        // the order keeps its quantity.
        int i = createOrderAction.resolveQuantity(order, minQuantity);
        if(i <= 0)
        {
            if(minQuantity > 0)
                order.setQuantity(minQuantity);
        } else
        {
            order.setQuantity(i);
        }
        createOrderAction.populate(order, quoteSource.getSelection(), changedOrders);
        // The list holds the original order first, so it is attached together with every order
        // that populate added.
        i = 0;
        for(; i < changedOrders.size(); i++)
            changedOrders.getOrder(i).attachTo(quoteSource);

        // Only the main order gets the NEW phase, and that happens before any order is added to
        // the panel.
        order.setPhase(OrderPhase.NEW);
        i = 0;
        for(; i < changedOrders.size(); i++)
        {
        	quoteSource.addOrder(changedOrders.getOrder(i), 0);
        }
        
        // Without auto-transmit, the orders stay in the panel and nothing reaches the sink.
        if(createOrderAction.isAutoTransmit())
        	sink.accept(order);
        
        // This runs after every creation, whether or not the order was transmitted.
        tradeContext.getPriceModel().setPrice(Double.MAX_VALUE);
        createOrderAction.getStatusLine().setText((String) null);
    }

    public boolean isBlocking()
    {
        return false;
    }

    public boolean isRepeatable()
    {
        return false;
    }

    private final CreateOrderAction createOrderAction;
    private final ClickTraderPanel quoteSource;
    private final OrderContext tradeContext;
    private final int minQuantity;
}
