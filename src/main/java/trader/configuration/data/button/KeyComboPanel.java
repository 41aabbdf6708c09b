/*
 * Single-line row showing a title label and a combo box of options for the selected key. The
 * constructor builds the combo from the options the source gives for that key's binding in the
 * owner's context. It stores the combo on the controller through setCombo, so other code reads it
 * from the controller rather than from this panel.
 */
package trader.configuration.data.button;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import trader.common.ComponentFactory;
import obtator.trader.common.tag.TagLabel;
import trader.common.tag.TagLabels;
import trader.configuration.data.OptionsSource;

class KeyComboPanel extends JPanel {

    final ButtonsController owner;

    public KeyComboPanel(ButtonsController owner, OptionsSource source) {
        super();
        this.owner = owner;
        // Building a new panel replaces whatever combo the controller held before.
        owner.setCombo(new JComboBox(source.getOptions(owner.getKeyManager().getKeyMap().getBindings().lookup(owner.getModel().getSelectedKey(), owner.getContext()))));
        ComponentFactory.applyStyle(owner.getCombo());
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        setBorder(TagLabels.SECTION_BORDER.getBorder());
        add(ComponentFactory.createSpacer());
        add(new TagLabel(TagLabels.TITLE_TAG));
        add(ComponentFactory.createSpacer());
        add(owner.getCombo());
        add(Box.createHorizontalGlue());
        ComponentFactory.applyStyle(this);
    }

    @Override
    public Dimension getMaximumSize() {
        Dimension size = super.getMaximumSize();
        size.setSize(size.width, getPreferredSize().height);
        return size;
    }
}
