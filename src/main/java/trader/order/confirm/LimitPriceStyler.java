package trader.order.confirm;

/**
 * Styles a value label of the confirmation panel for the order it shows.
 */
interface LimitPriceStyler
{
  void applyStyle(MessageLabel label);
}
