package trader.order.confirm;

import jclient.PositionData;
import jclient.OrderContext;
import jclient.FixOrder;
import jclient.MarketData;

import jfix.OrderPreviewResult;

/**
 * Read-only view of the order, account, position, market and preview data that the what-if panels
 * receive through setContext.
 */
public interface WhatIfContext
{
  OrderContext getAccount();

  PositionData getPosition();

  MarketData getMarket();

  OrderPreviewResult getFixOrder();

  FixOrder getOrder();

  double getLimitPrice();

  String getLabel();

  boolean isLimit();

  boolean isBuy();

}
