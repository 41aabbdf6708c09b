/*
 * Stacks the rows the model supplies from top to bottom, with spacers between them: name, key,
 * type, action, icon, text and options. Each row's build is called once, at construction.
 */
package trader.configuration.data.button;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.common.ComponentFactory;

class ShortcutButtonsPanel extends JPanel {

    final ButtonsModel owner;

    public ShortcutButtonsPanel(ButtonsModel owner) {
        super();
        this.owner = owner;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(owner.getNameRow().build());
        add(ComponentFactory.createSpacer());
        add(owner.getKeyRow().build());
        add(ComponentFactory.createSpacer());
        add(owner.getTypeRow().build());
        add(ComponentFactory.createSpacer());
        add(owner.getActionRow().build());
        add(ComponentFactory.createSpacer());
        add(owner.getIconRow().build());
        add(ComponentFactory.createSpacer());
        add(owner.getTextRow().build());
        // The wider gap sets the options row apart from the rows above it.
        add(ComponentFactory.createWideSpacer());
        add(owner.getOptionsRow().build());
        add(ComponentFactory.createSpacer());
        // Glue takes up the spare height so the rows stay packed at the top.
        add(Box.createVerticalGlue());
    }
}
