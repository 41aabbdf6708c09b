/*
 * Builds a list over the given model with Add, Edit and Remove buttons, and routes all three
 * buttons through one forwarding listener. A handler that is an action listener receives every
 * click, re-sourced to the list. A dialog handler is shown for Add and Edit. Otherwise, Remove
 * deletes the selected row of a DefaultListModel itself.
 */
package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.ListModel;

import ji18n.Language;

/**
 * A list with Add, Edit and Remove buttons; the buttons hand the work to a handler (an action
 * listener, or a dialog over the same model that is shown).
 */
public class ListEditor {

    private final JList list;
    private final JButton addButton = new JButton(Language.translate("Add"));
    private final JButton editButton = new JButton(Language.translate("Edit"));
    private final JButton removeButton = new JButton(Language.translate("Remove"));

    public ListEditor(ListModel model, final Object handler) {
        list = new JList(model);
        // The commands are how the shared listener and the handler tell the three buttons apart.
        addButton.setActionCommand("add");
        editButton.setActionCommand("edit");
        removeButton.setActionCommand("remove");
        ActionListener forward = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // An action-listener handler takes all three commands and gets an event whose
                // source is the list, not the button, so it can read the selection from it.
                if (handler instanceof ActionListener) {
                    ((ActionListener) handler).actionPerformed(new ActionEvent(list, e.getID(), e.getActionCommand()));
                } else if (handler instanceof java.awt.Dialog && !"remove".equals(e.getActionCommand())) {
                    ((java.awt.Dialog) handler).setVisible(true);
                } else if ("remove".equals(e.getActionCommand()) && list.getModel() instanceof javax.swing.DefaultListModel
                        && list.getSelectedIndex() >= 0) {
                    ((javax.swing.DefaultListModel) list.getModel()).remove(list.getSelectedIndex());
                }
            }
        };
        addButton.addActionListener(forward);
        editButton.addActionListener(forward);
        removeButton.addActionListener(forward);
    }

    public JList getList() {
        return list;
    }

    public JButton getAddButton() {
        return addButton;
    }

    public JButton getEditButton() {
        return editButton;
    }

    public JButton getRemoveButton() {
        return removeButton;
    }
}
