package jclient;

import javax.swing.SwingUtilities;

/**
 * Passes text from any thread to its panel, through a StringUpdateTask on the event thread.
 */
class TextUpdater {
    final TextPanel panel;

    TextUpdater(TextPanel panel) {
        this.panel = panel;
    }

    void update(String text) {
        SwingUtilities.invokeLater(new StringUpdateTask(this, text));
    }
}
