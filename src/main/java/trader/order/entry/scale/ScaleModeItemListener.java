/*
 * On each item event, the panel's scale is reset, the selected scale is applied and the view is
 * redrawn. The event's state is not checked, so selection and deselection events both run this.
 */
package trader.order.entry.scale;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ScaleModeItemListener
    implements ItemListener
{
    public void itemStateChanged(ItemEvent e)
    {
        ScalePanel.resetScale(owner);
        ScalePanel.applyScale(owner, ScalePanel.getSelectedScale(owner));
        ScalePanel.refreshView(owner);
    }

    ScaleModeItemListener(ScalePanel panel)
    {
        owner = panel;
    }

    final ScalePanel owner;
}
