package jclient;

import java.awt.Toolkit;

/**
 * Sounds of order events: a beep when an order is submitted, modified or cancelled, unless the
 * client runs without a display.
 */
public class SoundPlayer {
    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void playSubmit() {
        beep();
    }

    public void playModify() {
        beep();
    }

    public void playCancel() {
        beep();
    }

    private void beep() {
        if (enabled && !java.awt.GraphicsEnvironment.isHeadless()) {
            Toolkit.getDefaultToolkit().beep();
        }
    }
}
