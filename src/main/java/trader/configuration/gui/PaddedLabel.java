/*
 * Title label for MessagePanel. Its minimum and preferred sizes both pass through
 * ComponentFactory.fitHeight with 12, the same value the message text area uses.
 */
package trader.configuration.gui;

import java.awt.Dimension;

import javax.swing.JLabel;

import trader.common.ComponentFactory;

class PaddedLabel extends JLabel {

    final MessagePanel owner;

    PaddedLabel(MessagePanel owner, String text, int align) {
        super(text, align);
        this.owner = owner;
    }

    @Override
    public Dimension getMinimumSize() {
        return ComponentFactory.fitHeight(super.getMinimumSize(), 12);
    }

    @Override
    public Dimension getPreferredSize() {
        return ComponentFactory.fitHeight(super.getPreferredSize(), 12);
    }
}
