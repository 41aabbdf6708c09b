package trader.order.entry.scale;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmActionListener
    implements ActionListener
{
    public void actionPerformed(ActionEvent actionevent)
    {
        ScalePanel scalepanel = owner;
        // When Flags.state is 0 and no scale is selected, the first combo entry is chosen before
        // confirm runs.
        if(Flags.state == 0)
        {
            if(ScalePanel.getScaleCombo(scalepanel).getSelectedItem() == null)
                ScalePanel.getScaleCombo(owner).select(0);
            scalepanel = owner;
        }
        scalepanel.confirm();
    }

    ConfirmActionListener(ScalePanel scalepanel)
    {
        owner = scalepanel;
    }

    final ScalePanel owner;
}
