/*
 * Italicizes a confirm message label when LimitPriceHolder reports that the order's type carries a
 * limit price.
 */
package trader.order.confirm;

import norrivio.attribs.holder.LimitPriceHolder;

import java.awt.Font;

import jclient.FixOrder;

class LimitPriceStyler2 implements LimitPriceStyler
{
  final FixOrder order;
  final OrderConfirmPanel2 owner;

  LimitPriceStyler2(OrderConfirmPanel2 owner, FixOrder p_order)
  {
    this.owner = owner;
    order = p_order;
  }

  public void applyStyle(MessageLabel p_label)
  {
    if (LimitPriceHolder.hasLimitPrice(order.getOrderType()))
    {
      Font font = p_label.getFont();
      // ORing in ITALIC keeps any style already set, so a bold font becomes bold italic.
      p_label.setFont(font.deriveFont(font.getStyle() | Font.ITALIC));
    }
  }
}
