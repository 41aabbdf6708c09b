/*
 * WhatIfContext view over a WhatIfDialog. Each getter reads the dialog's active order again, so
 * the answers follow whichever order is current. The account, market and position are derived in a
 * chain from that order, each yielding null when the step before it is null. The side, order type
 * and price are fixed rather than read from the order.
 */
package trader.order.confirm;

import jclient.FixOrder;
import jclient.MarginBucket;
import jclient.MarketData;
import jclient.OrderContext;

import jfix.OrderPreviewResult;

class OrderDataAdapter implements WhatIfContext {
    final WhatIfDialog owner;
    
    private OrderDataAdapter(WhatIfDialog dialog) {
        owner = dialog;
    }

    @Override
    public FixOrder getOrder() {
        return WhatIfDialog.getActiveOrder(owner).getCurrentOrder();
    }

    @Override
    public OrderContext getAccount() {
        return getOrder() != null ? getOrder().getOrderContext() : null;
    }

    @Override
    public MarketData getMarket() {
        return getAccount() != null ? getAccount().getPriceFeed() : null;
    }

    @Override
    public MarginBucket getPosition() {
        return getAccount() != null ? getAccount().getMarginBucket() : null;
    }

    @Override
    public OrderContext getInstrument() {
        return getAccount();
    }

    @Override
    public boolean isConfirmed() {
        // Confirmed means only that the dialog holds a preview result.
        return getFixOrder() != null;
    }

    @Override
    public OrderPreviewResult getFixOrder() {
        return WhatIfDialog.getFixOrder(owner);
    }

    @Override
    public String getLabel() {
        return getOrder().getCurrency();
    }

    /**
     * isLimit and isBuy are fixed to true.
     */
    @Override
    public boolean isLimit() {
        return true;
    }

    @Override
    public boolean isBuy() {
        return true;
    }

    @Override
    public double getLimitPrice() {
        // Always Double.MAX_VALUE, the value CommissionPanel checks for as the no-price case.
        return Double.MAX_VALUE;
    }
    
    OrderDataAdapter(WhatIfDialog dialog, WhatIfWindowListener accessor) {
        this(dialog);
    }
}
