package jalrotor;

/**
 * One update of an account: its values as they came from the server.
 */
public class AccountUpdate {
    private final String account;
    private final AccountValue[] values;

    public AccountUpdate(String account, AccountValue[] values) {
        this.account = account;
        this.values = values == null ? new AccountValue[0] : values.clone();
    }

    public String getAccount() {
        return account;
    }

    public AccountValue[] getValues() {
        return values.clone();
    }

    /** The value of a tag, null when the update has none. */
    public AccountValue get(String tag) {
        for (AccountValue v : values) {
            if (tag.equals(v.getTag())) {
                return v;
            }
        }
        return null;
    }
}
