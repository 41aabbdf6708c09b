/*
 * Action listener that, on any event, calls OrderFilterPanel.handleTrailingKeyEntered for its
 * panel and ignores the event itself.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener
{
    final OrderFilterPanel panel;
    
    ReloadListener(final OrderFilterPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        OrderFilterPanel.handleTrailingKeyEntered(this.panel);
    }
}
