/*
 * Action listener that passes its panel to TimeSalesPanel.refresh every time an action event
 * fires.
 */
package chart.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {

    final TimeSalesPanel panel;

    RefreshListener(TimeSalesPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        TimeSalesPanel.refresh(panel);
    }

}
