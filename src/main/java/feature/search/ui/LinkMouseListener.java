/*
 * Mouse handler for a result link. A click fires the action, with the label as the source.
 * Entering or leaving the link swaps the hand cursor and the underlined text.
 */
package feature.search.ui;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Runs a link's action on click and underlines it with a hand cursor while hovered.
 */
class LinkMouseListener extends MouseAdapter {
    private final LinkLabel label;
    private final ActionListener action;

    LinkMouseListener(SearchResultsPanel panel, LinkLabel label, ActionListener action, Object unused) {
        this.label = label;
        this.action = action;
    }

    public void mouseClicked(MouseEvent e) {
        // A link without an action ignores clicks.
        if (action != null) {
            // The command is the label's current text, which while hovered is the underlined HTML
            // form.
            action.actionPerformed(new ActionEvent(label, ActionEvent.ACTION_PERFORMED, label.getText()));
        }
    }

    public void mouseEntered(MouseEvent e) {
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.setHover(true);
    }

    public void mouseExited(MouseEvent e) {
        label.setCursor(Cursor.getDefaultCursor());
        label.setHover(false);
    }
}
