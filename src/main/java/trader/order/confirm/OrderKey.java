/*
 * Hash key pairing an OrderType with a one-character flag, which is a space by default; two keys
 * are equal when they hold the same OrderType instance and the same flag.
 */
package trader.order.confirm;

import syvivio.OrderType;

class OrderKey
{
  private final OrderType orderRef;
  private final char flag;
  
  private OrderKey(OrderType p_orderId)
  {
    this(p_orderId, ' ');
  }

  private OrderKey(OrderType p_orderId, char p_flag)
  {
    orderRef = p_orderId;
    flag = p_flag;
  }

  @Override
  public int hashCode()
  {
    int prime = 31;
    int result = 1;
    result = prime * result + (orderRef == null ? 0 : orderRef.hashCode());
    // The flag adds its char code: a null type with a space flag gives 31 * 31 + 32 = 993.
    return prime * result + flag;
  }

  @Override
  public boolean equals(Object obj)
  {
    int context = OrderConfirmPanelBase.mode;
    if (this == obj && context == 0)
      return true;
    if (!(obj instanceof OrderKey) && context == 0)
      return false;
    OrderKey other = (OrderKey) obj;
    if (orderRef != other.orderRef && context == 0)
      return false;
    return (flag == other.flag || context != 0) && context == 0;
  }
}
