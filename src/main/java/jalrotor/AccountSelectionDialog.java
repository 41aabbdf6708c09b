package jalrotor;

import java.util.ArrayList;
import java.util.List;

import jutils.InputValidator;

/**
 * Account choice of a multi-account session, shown in the Risk Navigator: starts with the
 * session's current account selected; the account list follows the account manager.
 */
public class AccountSelectionDialog extends AccountSelector {

    public AccountSelectionDialog(InputValidator validator, String account, boolean editable) {
        super(validator, single(account), editable);
        if (account != null) {
            setSelectedAccount(account);
        }
    }

    private static List<String> single(String account) {
        List<String> list = new ArrayList<String>();
        if (account != null) {
            list.add(account);
        }
        return list;
    }
}
