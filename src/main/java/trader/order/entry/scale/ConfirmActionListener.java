package trader.order.entry.scale;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmActionListener
    implements ActionListener
{
    public void actionPerformed(ActionEvent actionevent)
    {
        ScaleEditorPanel scalepanel = owner;
        // When Flags.state is 0 and no scale is selected, the first combo entry is chosen before
        // confirm runs.
        if(Flags.state == 0)
        {
            if(ScaleEditorPanel.getScaleCombo(scalepanel).getSelectedItem() == null)
                ScaleEditorPanel.getScaleCombo(owner).select(0);
            scalepanel = owner;
        }
        scalepanel.confirm();
    }

    ConfirmActionListener(ScaleEditorPanel scalepanel)
    {
        owner = scalepanel;
    }

    final ScaleEditorPanel owner;
}
