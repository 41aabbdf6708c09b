package jclient;

/**
 * The account, or the account group, a page trades for.
 */
public class AccountSelection {
    private final String account;
    private final String group;

    private AccountSelection(String account, String group) {
        this.account = account;
        this.group = group;
    }

    public static AccountSelection forAccount(String account) {
        return new AccountSelection(account, null);
    }

    public static AccountSelection forGroup(String group) {
        return new AccountSelection(null, group);
    }

    public boolean isGroup() {
        return group != null;
    }

    public String getGroup() {
        return group;
    }

    public String getAccount() {
        return account;
    }

    /** The single account chosen, as a list; a group names no single account, so its list is empty. */
    public jfa.groups.ListOfAccts accounts() {
        jfa.groups.ListOfAccts list = new jfa.groups.ListOfAccts();
        if (account != null) list.add(account);
        return list;
    }

    public String toString() {
        return isGroup() ? group : String.valueOf(account);
    }
}
