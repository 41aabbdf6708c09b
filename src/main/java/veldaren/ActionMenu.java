/*
 * Wraps a field tag in a menu titled with the tag's text and keeps the tag for callers to read
 * back.
 */
package veldaren;

import javax.swing.JMenu;

import trader.common.tag.FieldTag;

/**
 * A menu titled by a field tag.
 */
public class ActionMenu extends JMenu {
    private static final long serialVersionUID = 1L;

    private final FieldTag tag;

    public ActionMenu(FieldTag tag) {
        super(tag.getText());
        this.tag = tag;
    }

    public FieldTag getTag() {
        return tag;
    }
}
