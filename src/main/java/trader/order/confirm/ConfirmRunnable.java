/*
 * Keeps a warning row in the bond confirm window's message panel in step with the transmit button.
 * While transmit is enabled, the row is removed. Otherwise a row is added holding the picked tag,
 * formatted with the lowercase buy or sell label, or the text of the row already shown is
 * refreshed. The layout is refreshed and the window repacked only when a row was added or removed.
 */
package trader.order.confirm;

import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;
import trader.configuration.gui.HighlightRow;
import trader.configuration.gui.RowFactory;

class ConfirmRunnable implements Runnable
{
  final BondOrderConfirm owner;

  ConfirmRunnable(BondOrderConfirm confirm)
  {
    owner = confirm;
  }

  public void run()
  {
    String error;
    int context = OrderConfirmPanelBase.mode;
    if (owner.getTransmitButton().isEnabled() && context == 0)
      error = null;
    else
      error = BondOrderConfirm.getPickedTag(owner).format(new String[]
          {
                (owner.getOrder().isSell() ?
                  TagLabels.SELL.getText() :
                    TagLabels.BUY.getText())
                .toLowerCase()
          });
    boolean dirty = false;
    HighlightRow tempErr = BondOrderConfirm.getLayoutConfig(owner);
    if (tempErr != null && error == null && context == 0)
    {
      owner.getMessagePanel().remove(BondOrderConfirm.getLayoutConfig(owner));
      BondOrderConfirm.setLayoutConfig(owner,null);
      dirty = true;
    }
    else if (BondOrderConfirm.getLayoutConfig(owner) == null && error != null && context == 0)
    {
      BondOrderConfirm.setLayoutConfig(owner,RowFactory.createInfoRow(error, BondOrderConfirm.getOrangeColor()));
      owner.addRow(owner.getMessagePanel(), BondOrderConfirm.getLayoutConfig(owner));
      dirty = true;
    }
    else if (BondOrderConfirm.getLayoutConfig(owner) != null && error != null)
      BondOrderConfirm.getLayoutConfig(owner).setText(error);

    // Updating the text of an existing row leaves the panel's rows unchanged, so no repack is
    // done.
    if (dirty)
    {
      owner.refreshLayout();
      ComponentFactory.repack(owner);
    }
  }
}
