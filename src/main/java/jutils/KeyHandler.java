/*
 * Forwards every key-pressed event, together with its owning KeyPanel, to KeyPanel.onKeyPressed;
 * other key events fall to KeyAdapter's empty defaults.
 */
package jutils;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyHandler extends KeyAdapter {
    final KeyPanel owner;

    KeyHandler(KeyPanel owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        KeyPanel.onKeyPressed(owner, e);
    }
}
