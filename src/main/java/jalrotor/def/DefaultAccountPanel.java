/*
 * Configuration page for the default account: loadData fills the combo box with a blank entry and
 * the session's accounts and selects the saved default; saveData writes the choice back to the
 * settings.
 */
package jalrotor.def;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.configure.panels.generic.ConfigPanel;
import ji18n.Language;

/**
 * The account new orders and windows start with, chosen among the session's accounts; the blank
 * choice means the session's first account.
 */
public class DefaultAccountPanel extends ConfigPanel {

    private final JComboBox accounts = new JComboBox();

    public DefaultAccountPanel() {
        super();
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel(Language.translate("Default_Account")));
        row.add(accounts);
        add(row);
    }

    private MultiAccountDefault defaults() {
        return getClient().getSettings().getAccountDefParams();
    }

    @Override
    protected void loadData() {
        accounts.removeAllItems();
        // The blank first item stands for no fixed account.
        accounts.addItem("");
        for (String account : getClient().getAccounts()) {
            accounts.addItem(account);
        }
        // If the saved default is not among the session's accounts, the non-editable combo box
        // keeps its current item, the blank one.
        accounts.setSelectedItem(defaults().getDefaultAccount());
    }

    @Override
    protected void saveData(boolean confirmed) {
        // Nothing is stored unless confirmed; a null selection is stored as blank by
        // setDefaultAccount.
        if (confirmed) {
            defaults().setDefaultAccount((String) accounts.getSelectedItem());
        }
    }
}
