package trader.order.confirm;

import jclient.MarginBucket;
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

  /** The contract the order is for. */
  OrderContext getInstrument();

  MarginBucket getPosition();

  MarketData getMarket();

  OrderPreviewResult getFixOrder();

  FixOrder getOrder();

  double getLimitPrice();

  String getLabel();

  boolean isLimit();

  boolean isBuy();

  /** True once the preview has answered (or was given with the window). */
  boolean isConfirmed();

}
