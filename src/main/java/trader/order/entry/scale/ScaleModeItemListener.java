package trader.order.entry.scale;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ScaleModeItemListener
    implements ItemListener
{
    /**
     * Resets before the newly selected scale is applied, then redraws the view.
     */
    public void itemStateChanged(ItemEvent itemevent)
    {
        ScaleEditorPanel.resetScale(owner);
        ScaleEditorPanel.applyScale(owner, ScaleEditorPanel.getSelectedScale(owner));
        ScaleEditorPanel.refreshView(owner);
    }

    ScaleModeItemListener(ScaleEditorPanel scalepanel)
    {
        owner = scalepanel;
    }

    final ScaleEditorPanel owner;
}
