/*
 * Makes a label that looks like a link and opens a page of the user's guide when clicked.
 */
package jhelp;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * A "Help" link that shows a page of the user's guide.
 */
public final class HelpLink {

    private HelpLink() {
    }

    public static Component create(final String id) {
        // The anchor's href is empty; the label text is the "Help" entry of the language bundles,
        // and clicks are handled by the listener below, not by the HTML.
        JLabel link = new JLabel("<html><a href=\"\">" + ji18n.LanguageBundles.getString("Help") + "</a></html>");
        link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Each click opens the page again through the shared HelpManager.
                HelpManager.getInstance().showTopic(id);
            }
        });
        return link;
    }
}
