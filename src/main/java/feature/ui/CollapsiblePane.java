/*
 * Shows a content component under a toggle header. setExpanded keeps the header's selected state
 * and the content's visibility together, and both the click handler and callers use it. The pane
 * starts expanded with the content visible.
 */
package feature.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * A pane whose header button shows or hides the content below it.
 */
public class CollapsiblePane extends JPanel {

    private final Header header;
    private final Component content;

    public CollapsiblePane(String title, Component content) {
        super(new BorderLayout());
        this.content = content;
        this.header = new Header(title);
        add(header, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
    }

    public Header getHeader() {
        return header;
    }

    /** The header: a toggle that expands or collapses the pane. */
    public class Header extends JToggleButton {

        Header(String title) {
            // Starts selected to match the content, which is visible when it is added.
            super(title, true);
            addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The toggle has already flipped its selection on the click, so its new state
                    // is passed on to show or hide the content.
                    setExpanded(isSelected());
                }
            });
        }

        public void setExpanded(boolean expanded) {
            setSelected(expanded);
            content.setVisible(expanded);
            // Revalidating the outer pane lets the layout take back or give out the hidden
            // content's space.
            CollapsiblePane.this.revalidate();
        }
    }
}
