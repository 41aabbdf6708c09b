package pelbetec.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the state of the attached-stop box of an AutoStopPanel in its tooltip.
 */
class StopCheckListener implements ActionListener {

    private final AutoStopPanel panel;

    StopCheckListener(AutoStopPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        boolean on = AutoStopPanel.checkBoxOf(this.panel).isSelected();
        AutoStopPanel.checkBoxOf(this.panel).setToolTipText(on ? "Attach stop" : null);
        this.panel.revalidate();
    }
}
