package jclient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Read-only, scrollable text of a contract's description, shown in its own dialog of the owner
 * window.
 */
public class DescriptionPanel extends JPanel {
    private final Window owner;
    private final JTextArea text = new JTextArea(6, 40);

    public DescriptionPanel(Window owner) {
        super(new BorderLayout());
        this.owner = owner;
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        JScrollPane scroll = new JScrollPane(text);
        scroll.setPreferredSize(new Dimension(420, 160));
        add(scroll, BorderLayout.CENTER);
    }

    public Window getOwner() {
        return owner;
    }

    /** Shows the text from its start. */
    public void setDescription(String description) {
        text.setText(description == null ? "" : description);
        text.setCaretPosition(0);
    }
}
