package feature.configure.panels.custom.driver_panels;

import javax.swing.JButton;
import javax.swing.JPanel;

import trader.common.tag.FieldTag;

/**
 * A link that opens the layout customizer for one target field.
 */
class ActionOwner extends JPanel {

    /** The label of the field the link is for. */
    String target;

    ActionOwner(FieldTag target) {
        super();
        this.target = target.getLabel();
        setOpaque(false);
        add(new JButton(new ActionOpenHandler(this, target)));
    }
}
