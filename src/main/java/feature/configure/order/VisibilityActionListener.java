/*
 * Shows or hides the owner tab panel's details section to match its visibility option.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VisibilityActionListener
    implements ActionListener
{
    VisibilityActionListener(OrderTabPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The checkbox state is read when the action fires, so visibility follows the option's
        // current value.
        OrderTabPanel.getDetailsPanel(owner).setVisible(owner.getVisibilityOption().isChecked());
    }

    final OrderTabPanel owner;
}
