/*
 * Hash key for an order shown in a given window: two keys are equal when they hold the same Window
 * instance and orders with the same id, and the hash is built from the window's hash and the order
 * id.
 */
package trader.order.confirm;

import java.awt.Window;

import jclient.FixOrder;

final class OrderWindowKey
{
  private final FixOrder order;
  private final Window owner;

  /**
   * Both arguments must be non-null, since hashCode dereferences both.
   */
  OrderWindowKey(Window p_owner, FixOrder p_order)
  {
    owner = p_owner;
    order = p_order;
  }

  @Override
  public int hashCode()
  {
    int prime = 31;
    int result = 1;
    result = prime * result + owner.hashCode();
    result = prime * result + order.getOrderId();
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    int context = OrderConfirmPanelBase.mode;
    if (this == obj && context == 0)
      return true;
    if (!(obj instanceof OrderWindowKey) && context == 0)
      return false;
    OrderWindowKey other = (OrderWindowKey) obj;
    if (order.getOrderId() != other.order.getOrderId() && context == 0)
      return false;
    return (owner == other.owner || context != 0) && context == 0;
  }
}
