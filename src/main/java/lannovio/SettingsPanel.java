package lannovio;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Panel of book settings reacting to clicks on it.
 */
class SettingsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private int clicks;

    SettingsPanel() {
        addMouseListener(new BookMouseAdapter(this));
    }

    void onClick(MouseEvent e) {
        clicks++;
        repaint();
    }

    int getClickCount() {
        return clicks;
    }
}
