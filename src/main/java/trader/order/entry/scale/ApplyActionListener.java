package trader.order.entry.scale;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener
    implements ActionListener
{
    /**
     * Stores the selected scale and writes its result into the order's scale settings. All changes
     * sit between beginUpdate and endUpdate, so keep new steps inside that bracket.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        PriceScale pricescale = ScaleEditorPanel.getSelectedScale(owner);
        ScaleEditorPanel.storeScale(owner, pricescale);
        ScaleEditorPanel.beginUpdate(owner);
        ScaleEditorPanel.getOrderModel(owner).getScaleSettings().apply(pricescale.createResult(ScaleEditorPanel.getScaleStart(owner.getTicket()), ScaleEditorPanel.getScaleEnd(owner.getTicket())), owner.getTicket().getOrderType());
        ScaleEditorPanel.applyScale(owner, pricescale);
        ScaleEditorPanel.refreshView(owner);
        ScaleEditorPanel.endUpdate(owner);
    }

    ApplyActionListener(ScaleEditorPanel scalepanel)
    {
        owner = scalepanel;
    }

    final ScaleEditorPanel owner;
}
