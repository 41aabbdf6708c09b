package jtoolbar;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * An entry of a toolbar: a named component that holds one or more buttons.
 */
public class ToolbarItem extends JPanel {

    public ToolbarItem() {
        super(new BorderLayout());
        setOpaque(false);
    }

    public ToolbarItem(String name) {
        this();
        setName(name);
    }

    /** What choosing the item runs: the action of its button. */
    public class ItemAction {
        /** Runs the action; the actions read the contract current at this time themselves. */
        public void invoke(java.awt.event.ActionEvent e, jclient.OrderContext context) {
            for (java.awt.Component c : getComponents()) {
                if (c instanceof javax.swing.AbstractButton && ((javax.swing.AbstractButton) c).getAction() != null) {
                    ((javax.swing.AbstractButton) c).getAction().actionPerformed(
                            new java.awt.event.ActionEvent(c, e.getID(), e.getActionCommand(), e.getModifiers()));
                    return;
                }
            }
        }
    }

    public ItemAction getAction() {
        return new ItemAction();
    }
}
