/*
 * Marks the panel's order editor as modified whenever a character is typed; keys that produce no
 * character fire no keyTyped.
 */
package trader.order.entry.scale;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ScaleKeyTypedHandler extends KeyAdapter {
    final ScalePanel panel;

    ScaleKeyTypedHandler(ScalePanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        ScalePanel.getOrderEditor(panel).getChangeTracker().markModified();
    }
}
