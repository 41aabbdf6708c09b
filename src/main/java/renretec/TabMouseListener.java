package renretec;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse on the tabs of the penny panel: a press selects, the popup gesture shows the menu.
 */
class TabMouseListener extends MouseAdapter {
    final RenreTecPanel panel;

    TabMouseListener(RenreTecPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        RenreTecPanel.handleMousePressed(panel);
        if (e.isPopupTrigger()) {
            RenreTecPanel.handleMouseEvent(panel, e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            RenreTecPanel.handleMouseEvent(panel, e);
        }
    }
}
