/*
 * Applies the scale picked in the panel when an action fires. It stores the scale, writes the
 * scale's result into the order model's scale settings and then redraws the panel.
 */
package trader.order.entry.scale;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener
    implements ActionListener
{
    public void actionPerformed(ActionEvent e)
    {
        PriceScale scale = ScalePanel.getSelectedScale(owner);
        ScalePanel.storeScale(owner, scale);
        // The settings write, applyScale and refreshView all run between beginUpdate and
        // endUpdate.
        ScalePanel.beginUpdate(owner);
        // The result spans the ticket's scale start to scale end and is applied for the ticket's
        // order type.
        ScalePanel.getOrderModel(owner).getScaleSettings().apply(scale.createResult(ScalePanel.getScaleStart(owner.getTicket()), ScalePanel.getScaleEnd(owner.getTicket())), owner.getTicket().getOrderType());
        ScalePanel.applyScale(owner, scale);
        ScalePanel.refreshView(owner);
        ScalePanel.endUpdate(owner);
    }

    ApplyActionListener(ScalePanel panel)
    {
        owner = panel;
    }

    final ScalePanel owner;
}
