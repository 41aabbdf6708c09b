package jutils;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

/**
 * A panel that hands the keys pressed in it to its key listeners.
 */
public class KeyPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public KeyPanel() {
        setFocusable(true);
        addKeyListener(new KeyHandler(this));
    }

    /** Called for every key pressed; subclasses react in keyPressed. */
    protected void keyPressed(KeyEvent e) {
    }

    static void onKeyPressed(KeyPanel panel, KeyEvent e) {
        panel.keyPressed(e);
    }

    public KeyListener[] handlers() {
        return getKeyListeners();
    }
}
