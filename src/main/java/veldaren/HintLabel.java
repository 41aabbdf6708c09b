package veldaren;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * A small hint text. When a name is given and the owner listens for clicks (an
 * {@link java.awt.event.ActionListener}), the label shows a hand cursor and a click passes the
 * name to the owner as the action command.
 */
public class HintLabel extends JLabel {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final Object owner;

    public HintLabel(String text, String name, Object owner) {
        super(text == null ? "" : text);
        this.name = name;
        this.owner = owner;
        setFont(getFont().deriveFont(getFont().getSize2D() - 1f));
        setToolTipText(text);
        if (owner instanceof java.awt.event.ActionListener && name != null && name.length() > 0) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    ((java.awt.event.ActionListener) HintLabel.this.owner).actionPerformed(
                            new java.awt.event.ActionEvent(HintLabel.this, java.awt.event.ActionEvent.ACTION_PERFORMED, HintLabel.this.name));
                }
            });
        }
    }

    public String getHintName() {
        return name;
    }

    public Object getOwner() {
        return owner;
    }
}
