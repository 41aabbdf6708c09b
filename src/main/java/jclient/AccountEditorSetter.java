package jclient;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

/**
 * Fills an account combo for editing: the accounts remembered, then the value edited selected.
 */
public class AccountEditorSetter {
    private final List<String> accounts;

    AccountEditorSetter(List<String> accounts) {
        this.accounts = new ArrayList<String>(accounts);
    }

    public void populate(JComboBox combo, Object value) {
        combo.removeAllItems();
        for (String account : accounts) {
            combo.addItem(account);
        }
        combo.setEditable(true);
        combo.setSelectedItem(value == null ? "" : value.toString());
    }
}
