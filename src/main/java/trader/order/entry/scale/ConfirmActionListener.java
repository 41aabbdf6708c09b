/*
 * Confirms the owning scale panel on an action event. When the scale combo has no selected item,
 * index 0 is selected first, so confirm runs with an entry chosen.
 */
package trader.order.entry.scale;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmActionListener
    implements ActionListener
{
    public void actionPerformed(ActionEvent e)
    {
        ScalePanel panel = owner;
        if(Flags.state == 0)
        {
            if(ScalePanel.getScaleCombo(panel).getSelectedItem() == null)
                ScalePanel.getScaleCombo(owner).select(0);
            panel = owner;
        }
        panel.confirm();
    }

    ConfirmActionListener(ScalePanel panel)
    {
        owner = panel;
    }

    final ScalePanel owner;
}
