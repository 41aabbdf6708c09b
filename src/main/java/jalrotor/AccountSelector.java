/*
 * Shows an "Account:" label beside a combo box of account names and reads the chosen or typed
 * account back. setAccounts swaps in a new model but keeps the earlier selection, and
 * getSelectedAccount trims the text and passes it through the validator.
 */
package jalrotor;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.InputValidator;

/**
 * "Account:" label with a combo box of the session's accounts. When editable, a typed account is
 * taken only if the validator accepts it.
 */
public class AccountSelector extends JPanel {
    private final InputValidator validator;
    private final JComboBox combo = new JComboBox();

    public AccountSelector(InputValidator validator, List<String> accounts, boolean editable) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        // A null validator falls back to InputValidator.DEFAULT, so getSelectedAccount can call
        // accepts without a null check.
        this.validator = validator == null ? InputValidator.DEFAULT : validator;
        combo.setEditable(editable);
        setAccounts(accounts);
        add(new JLabel("Account:"));
        add(combo);
    }

    public void setAccounts(List<String> accounts) {
        // The selection is read before the model is replaced: with B selected and a new list A, B,
        // C, B stays selected; a list without B leaves the new model's own selection.
        Object selected = combo.getSelectedItem();
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        if (accounts != null) {
            for (String a : accounts) {
                model.addElement(a);
            }
        }
        combo.setModel(model);
        if (selected != null && model.getIndexOf(selected) >= 0) {
            combo.setSelectedItem(selected);
        }
    }

    public List<String> getAccounts() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            list.add(String.valueOf(combo.getItemAt(i)));
        }
        return list;
    }

    /** The selected or typed account, null when none or when the validator rejects it. */
    public String getSelectedAccount() {
        // An editable box reads the editor's text, so an account typed but not yet committed is
        // returned.
        Object item = combo.isEditable() ? combo.getEditor().getItem() : combo.getSelectedItem();
        if (item == null) {
            return null;
        }
        String account = item.toString().trim();
        return account.length() > 0 && validator.accepts(account) ? account : null;
    }

    public void setSelectedAccount(String account) {
        combo.setSelectedItem(account);
    }

    public JComboBox getComboBox() {
        return combo;
    }
}
