package ixnorel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jfa.MapListModel;

/**
 * Modal dialog that adds, edits and removes the entries of a list model. A list editor forwards its
 * add/edit/remove buttons here (actionPerformed, with the list as source); the entry text is typed
 * into a field and stored in the model when OK is pressed, after which onOk is called.
 */
public class GenericDialog extends JDialog implements ActionListener {
    private static final long serialVersionUID = 1L;

    private final MapListModel model;
    private final JTextField field = new JTextField(25);
    private int editIndex = -1;

    public GenericDialog(MapListModel model) {
        this.model = model;
        setModal(true);
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                store();
                setVisible(false);
                onOk();
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                store();
                setVisible(false);
                onOk();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(field, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    public MapListModel getModel() {
        return model;
    }

    /** "add" opens the dialog empty, "edit" with the selected entry, "remove" drops the selected entry. */
    public void actionPerformed(ActionEvent e) {
        int selected = e.getSource() instanceof JList ? ((JList) e.getSource()).getSelectedIndex() : -1;
        String command = e.getActionCommand();
        if ("remove".equals(command)) {
            if (selected >= 0) {
                model.remove(selected);
            }
            return;
        }
        if ("edit".equals(command)) {
            if (selected < 0) {
                return;
            }
            editIndex = selected;
            Object value = model.getElementAt(selected);
            field.setText(value == null ? "" : value.toString());
        } else {
            editIndex = -1;
            field.setText("");
        }
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    private void store() {
        String text = field.getText().trim();
        if (text.length() == 0) {
            return;
        }
        if (editIndex >= 0 && editIndex < model.getSize()) {
            model.set(editIndex, text);
        } else {
            model.add(text);
        }
    }

    /** Called after OK stored the entry. */
    public void onOk() {
    }
}
