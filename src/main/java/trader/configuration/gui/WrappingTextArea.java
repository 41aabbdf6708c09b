/*
 * Message text area for MessagePanel. Its preferred size passes through ComponentFactory.fitHeight
 * with 12, matching PaddedLabel and MIN_SIZE.
 */
package trader.configuration.gui;

import java.awt.Dimension;

import javax.swing.JTextArea;

import trader.common.ComponentFactory;

class WrappingTextArea extends JTextArea {

    final MessagePanel owner;

    WrappingTextArea(MessagePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Dimension getPreferredSize() {
        return ComponentFactory.fitHeight(super.getPreferredSize(), 12);
    }
}
