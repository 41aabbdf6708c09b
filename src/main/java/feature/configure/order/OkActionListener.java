/*
 * Handles the OK action of an order form panel.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener
    implements ActionListener
{
    OkActionListener(OrderFormPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event)
    {
        // Values are applied before the form is finished, so finishing sees the applied state.
        OrderFormPanel.apply(owner);
        OrderFormPanel.finish(owner);
    }

    final OrderFormPanel owner;
}
